/*
 * Keeps one AppLovin MAX banner view per config key in a state-flow map and turns a request to
 * show a banner into a flow of listener events. showMaxBannerFlow reruns on each value of the
 * premium state flow: it creates or reuses the banner item, starts or stops loading and auto
 * refresh, then merges this key's listener events with a flow that places the loaded view into the
 * container. Listener callbacks write load state back into the map through updateBannerAdsItem,
 * and destroyBannerAds detaches, destroys and drops the item.
 */
package com.welnotix.app.adslovin.ads.helpers.banner

import android.graphics.Color
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import com.applovin.sdk.AppLovinSdkUtils
import com.welnotix.app.adslovin.ads.ApplovinConfig
import com.welnotix.app.adslovin.ads.events.ApplovinBannerEvent
import com.welnotix.app.adslovin.ads.helpers.initialization.ApplovinInitializationHelper
import com.welnotix.app.adslovin.ads.items.ApplovinBannerItem
import com.welnotix.app.adslovin.ktx.logMessage
import javax.inject.Inject
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

class ApplovinBannerHelperImpl @Inject constructor(
    private val applovinInitializationHelper: ApplovinInitializationHelper
) : ApplovinBannerHelper {

    /**
     * Holds an immutable map that is replaced as a whole on every change, so collectors receive a
     * new value per update; entries are keyed by config.key.
     */
    internal val applovinBannersState: MutableStateFlow<Map<String, ApplovinBannerItem>> by lazy {
        MutableStateFlow(emptyMap())
    }

    internal val applovinBanners: Map<String, ApplovinBannerItem> get() = applovinBannersState.value

    /**
     * Copies the map, calls create only when the key is absent, then writes the copy back; when
     * the key already existed the copy equals the old map, so the state flow emits nothing new.
     */
    internal fun getOrPutBannerAds(key: String, create: () -> ApplovinBannerItem): ApplovinBannerItem {
        return applovinBanners.toMutableMap().let { result1 ->
            result1.getOrPut(key) { create() }.also {
                applovinBannersState.value = result1
            }
        }
    }

    /*
     * Removes the banner item stored under the given key from the banners state.
     * */
    private fun removeBannerAds(key: String) {
        // Writes back a filtered copy even when the key is absent, which leaves collectors with an
        // equal map and no new emission.
        applovinBannersState.value = applovinBanners.filter { it.key != key }
    }

    /**
     * The update runs only for an existing key, and a null result skips the assignment so the item
     * stays unchanged; for example, a load callback arriving after destroyBannerAds removed the
     * key changes nothing.
     */
    internal fun updateBannerAdsItem(key: String, update: ApplovinBannerItem.() -> ApplovinBannerItem?) {
        val result = applovinBanners.toMutableMap()
        result[key]?.let { item ->
            result[key] = item.update() ?: return@let
        }
        applovinBannersState.value = result
    }

    /**
     * With no replay, one extra slot and DROP_OLDEST, tryEmit from the SDK callbacks never
     * suspends or fails, but events emitted while nobody collects are lost.
     */
    internal val bannerEventShared: MutableSharedFlow<ApplovinBannerEvent> by lazy {
        MutableSharedFlow<ApplovinBannerEvent>(
            extraBufferCapacity = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )
    }

    /**
     * Every callback is tagged with the given key, so collectors can tell banners apart; the view
     * is returned for chaining.
     */
    internal fun MaxAdView.handleListener(key: String): MaxAdView {
        setListener(object : MaxAdViewAdListener {

            override fun onAdExpanded(ad: MaxAd) {
                bannerEventShared.tryEmit(ApplovinBannerEvent.AdExpanded(key))
            }

            override fun onAdCollapsed(ad: MaxAd) {
                bannerEventShared.tryEmit(ApplovinBannerEvent.AdCollapsed(key))
            }

            override fun onAdLoaded(ad: MaxAd) {
                bannerEventShared.tryEmit(ApplovinBannerEvent.AdLoaded(key))
                // The event is emitted before the map is updated, so an event collector may run
                // before the item shows Loaded.
                updateBannerAdsItem(key) {
                    copy(loadState = ApplovinBannerItem.LoadState.Loaded, isPreviouslyLoaded = true)
                }
            }

            override fun onAdDisplayed(ad: MaxAd) {
                bannerEventShared.tryEmit(ApplovinBannerEvent.AdDisplayed(key))
            }

            override fun onAdHidden(ad: MaxAd) {
                bannerEventShared.tryEmit(ApplovinBannerEvent.AdHidden(key))
            }

            override fun onAdClicked(ad: MaxAd) {
                bannerEventShared.tryEmit(ApplovinBannerEvent.AdClicked(key))
            }

            override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                // Here the failed state is stored first, then the event is emitted.
                updateBannerAdsItem(key) { copy(loadState = ApplovinBannerItem.LoadState.LoadFailed) }
                bannerEventShared.tryEmit(ApplovinBannerEvent.AdLoadFailed(key, error.message.orEmpty()))
            }

            override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                bannerEventShared.tryEmit(ApplovinBannerEvent.AdDisplayFailed(key, error.message.orEmpty()))
            }
        })
        setRevenueListener(object : MaxAdRevenueListener {
            override fun onAdRevenuePaid(ad: MaxAd) {
                bannerEventShared.tryEmit(ApplovinBannerEvent.AdRevenuePaid(key))
            }
        })
        return this
    }

    override fun showMaxBannerFlow(config: ApplovinConfig.Banner, container: ViewGroup): Flow<ApplovinBannerEvent> {
        return applovinInitializationHelper
            .initializedWithPremiumStateFlow
            .flatMapLatest { isPremium ->
                val needDisplayAd: Boolean = config.isEnable && !isPremium
                // needDisplayAd is false when the config is disabled or the user is premium; for
                // isEnable true and isPremium true it is false, and the banner is stopped and
                // destroyed below.
                logMessage(this, "loadBannerAdsFlow isPremium: $isPremium ${config.key}")

                // The view is built only on the first pass for a key: listener attached, full
                // width, 90 dp high on tablets and 50 dp otherwise, black background, and loadAd
                // when display is needed.
                val bannerItem: ApplovinBannerItem = getOrPutBannerAds(config.key) {
                    MaxAdView(config.adUnitId).let { result -> result.handleListener(config.key) }
                        .apply {
                            val isTablet = AppLovinSdkUtils.isTablet(context)
                            val heightPx: Int = AppLovinSdkUtils.dpToPx(context, if (isTablet) 90 else 50)
                            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, heightPx)
                            setBackgroundColor(Color.BLACK)
                            if (needDisplayAd) {
                                logMessage(this, "loadBannerAdsFlow loadAd 1 ${config.key}")
                                loadAd()
                            }
                        }
                        .let { result -> ApplovinBannerItem(config, result, needDisplayAd) }
                }

                if (needDisplayAd) {
                    logMessage(this, "loadBannerAdsFlow startAutoRefresh ${config.key}")
                    // The first displaying pass loads and records isLoadCalled; later passes load
                    // again only when needReload is set.
                    if (!bannerItem.isLoadCalled) {
                        logMessage(this, "loadBannerAdsFlow loadAd 2 ${config.key}")
                        bannerItem.maxAdView.loadAd()
                        updateBannerAdsItem(config.key) { copy(isLoadCalled = true) }
                    } else if (bannerItem.needReload) {
                        logMessage(this, "loadBannerAdsFlow loadAd 3 ${config.key}")
                        bannerItem.maxAdView.loadAd()
                    }
                    // Auto refresh is started on every pass that needs display.
                    bannerItem.maxAdView.startAutoRefresh()
                }
                else {
                    logMessage(this, "loadBannerAdsFlow stopAutoRefresh ${config.key}")
                    bannerItem.maxAdView.stopAutoRefresh()
                    // Removing the item here means the next pass that needs display builds a fresh
                    // view through getOrPutBannerAds.
                    destroyBannerAds(config)
                }

                if (needDisplayAd == false) {
                    // The container is only ever hidden here; showing it again is left to the
                    // actions in the flow below.
                    container.isVisible = false
                }

                // Banner item for this config, turned into load events and placed into the container.
                val bannerItemFlow: Flow<ApplovinBannerItem> =
                    BannerKeyFlow(
                        applovinBannersState,
                        config
                    )
                // Both distinctUntilChanged stages drop repeated equal values, so the visibility
                // and add actions run only on change; onStart and onCompletion run when collection
                // begins and ends, including when flatMapLatest cancels this inner flow.
                val bannerLoadedEventFlow = BannerViewFlow(
                    BannerItemFilterFlow(bannerItemFlow)
                        .distinctUntilChanged()
                        .onEach(
                            BannerVisibilityAction(
                                container,
                                needDisplayAd,
                                this,
                                config
                            )
                        )
                )
                    .distinctUntilChanged()
                    .onEach(AddBannerAction(container, this, config))
                    .onStart(AddLoadedBannerOnStart(this, config, container))
                    .onCompletion(ClearBannerOnCompletion(config, container))

                // Listener events for this config.
                val bannerEventFlow = BannerEventFilterFlow(
                    bannerEventShared,
                    config
                )
                    .onEach { event ->
                        logMessage(this, "loadBannerAdsFlow event: $event")
                    }

                // A new premium value cancels this merged flow and builds a new one, so only the
                // latest pipeline runs.
                return@flatMapLatest merge(
                    bannerEventFlow,
                    BannerVoidFlow(bannerLoadedEventFlow)
                )
            }
    }

    override fun destroyBannerAds(config: ApplovinConfig.Banner) {
        applovinBanners[config.key]?.let { item ->
            logMessage(this, "destroyBannerAds: $item")
            // The view is removed from its parent only when that parent is a ViewGroup, before the
            // view is destroyed.
            item.maxAdView.parent?.let {
                (it as? ViewGroup)?.removeView(item.maxAdView)
            }
            item.maxAdView.destroy()
        }
        // This runs even when no item exists, and then leaves the map unchanged.
        removeBannerAds(config.key)
    }
}
