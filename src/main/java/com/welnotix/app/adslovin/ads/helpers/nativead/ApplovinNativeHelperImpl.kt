/*
 * Loads native ads and shows them in a container, keeping one ApplovinNativeItem per config key in
 * a shared state map. loadMaxNative waits for SDK initialization, creates the item and its loader
 * on first use and starts a load when needed. It then reports whether the first item passing
 * LoadMaxNativeFilterFlow is LOADED. Loader callbacks update the map and publish events on a
 * shared flow. showMaxNativeFlow combines the map, those events and a show-time countdown,
 * rebuilding them on each premium-state change, and destroyNativeAds drops a key.
 */
package com.welnotix.app.adslovin.ads.helpers.nativead

import android.view.ViewGroup
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.welnotix.app.adslovin.ads.ApplovinConfig
import com.welnotix.app.adslovin.ads.events.ApplovinNativeEvent
import com.welnotix.app.adslovin.ads.helpers.initialization.ApplovinInitializationHelper
import com.welnotix.app.adslovin.ads.items.ApplovinNativeItem
import com.welnotix.app.adslovin.ktx.logMessage
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ApplovinNativeHelperImpl @Inject constructor(
    private val applovinInitializationHelper: ApplovinInitializationHelper,
) : ApplovinNativeHelper {
    /**
     * The IO scope is created lazily; preloads launched here run independently of any caller's
     * scope.
     */
    private val coroutineScope by lazy {
        CoroutineScope(Dispatchers.IO)
    }

    /**
     * Every change builds a new map instead of mutating the current one, because StateFlow emits
     * only a value that differs from the previous one by equals. The map is internal so that
     * TimeForShowTransform can read it.
     */
    internal val applovinNativeState by lazy {
        MutableStateFlow<Map<String, ApplovinNativeItem>>(emptyMap())
    }

    /**
     * tryEmit never suspends here. With one extra buffer slot and DROP_OLDEST, a new event
     * replaces the oldest unread one when a subscriber lags, and with no subscribers the event is
     * dropped.
     */
    private val nativeEventShared by lazy {
        MutableSharedFlow<ApplovinNativeEvent>(
            extraBufferCapacity = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST,
        )
    }

    /**
     * Changes the item for key atomically. A missing key leaves the map as it is, and a null
     * result from updateFunction aborts through return@update state, so null means no change
     * rather than removal.
     */
    private fun updateNativeItemState(
        key: String,
        updateFunction: (ApplovinNativeItem) -> ApplovinNativeItem?,
    ) {
        // update retries its lambda when another thread changes the state first, so updateFunction
        // can run more than once for one call.
        applovinNativeState.update { state ->
            state.toMutableMap().apply {
                this[key]?.let { item ->
                    this[key] = updateFunction(item) ?: return@update state
                }
            }
        }
    }

    /**
     * Attaches ad and revenue listeners to the loader and returns the same loader; every callback
     * reports under the config.key captured here.
     */
    private fun handleListener(
        maxNativeAdLoader: MaxNativeAdLoader,
        config: ApplovinConfig.Native,
    ): MaxNativeAdLoader =
        maxNativeAdLoader.apply {
            setNativeAdListener(object : MaxNativeAdListener() {
                // A null nativeAdView leaves loadedMaxNativeAd null even though loadState becomes
                // LOADED.
                override fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, ad: MaxAd) {
                    updateNativeItemState(config.key) {
                        // The item's previous ad is destroyed before it is replaced; this call
                        // sits inside the update lambda, so a retried update would repeat it.
                        it.destroyNativeAd()
                        // timeForShow resets to config.minTimeForShow, the value
                        // TimeForShowTransform later counts down from.
                        it.copy(
                            loadState = ApplovinNativeItem.LoadState.LOADED,
                            timeForShow = config.minTimeForShow,
                            loadedMaxNativeAd = nativeAdView?.let { view -> ApplovinNativeItem.LoadedNativeAd(view, ad) },
                        )
                    }
                    // The event goes out after the map already shows LOADED.
                    nativeEventShared.tryEmit(ApplovinNativeEvent.NativeAdLoaded(key = config.key))
                }

                override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
                    // Only loadState changes, so any previously loaded ad stays in the item.
                    updateNativeItemState(config.key) {
                        it.copy(loadState = ApplovinNativeItem.LoadState.FAILED)
                    }
                    nativeEventShared.tryEmit(
                        ApplovinNativeEvent.NativeAdLoadFailed(key = config.key, error = error.message.orEmpty()),
                    )
                }

                override fun onNativeAdClicked(ad: MaxAd) {
                    nativeEventShared.tryEmit(ApplovinNativeEvent.NativeAdClicked(key = config.key))
                }

                override fun onNativeAdExpired(ad: MaxAd) {
                    // Expiry marks the item ENDED; the stored ad is not destroyed here.
                    updateNativeItemState(config.key) {
                        it.copy(loadState = ApplovinNativeItem.LoadState.ENDED)
                    }
                    nativeEventShared.tryEmit(ApplovinNativeEvent.NativeAdExpired(key = config.key))
                }
            })
            setRevenueListener(object : MaxAdRevenueListener {
                override fun onAdRevenuePaid(ad: MaxAd) {
                    nativeEventShared.tryEmit(ApplovinNativeEvent.AdRevenuePaid(key = config.key))
                }
            })
        }

    /**
     * Returns at once, and the Boolean that loadMaxNative returns is discarded.
     */
    override fun preloadMaxNative(config: ApplovinConfig.Native) {
        logMessage("preloadMaxNative ${config.key}")
        coroutineScope.launch {
            loadMaxNative(config)
        }
    }

    override suspend fun loadMaxNative(config: ApplovinConfig.Native): Boolean {
        // No loader is created or used before the SDK reports that it is initialized.
        applovinInitializationHelper.awaitForInitialization()
        logMessage("loadMaxNative ${config.key}")

        // Runs under the instance monitor, so concurrent loads for one key share the item and
        // loader the first call creates.
        checkCurrentStateAndLoadAds(config)
        // Wait until the ad has left the loading state
        return LoadMaxNativeFilterFlow(
            LoadMaxNativeMapFlow(applovinNativeState, config),
        )
            .first()
            .let { it?.loadState == ApplovinNativeItem.LoadState.LOADED }
            .also { logMessage("loadMaxNative result ${config.key}: $it") }
    }

    /**
     * Besides the lock, the map writes here go through StateFlow.update, which keeps them atomic
     * against listener updates.
     */
    @Synchronized
    private fun checkCurrentStateAndLoadAds(config: ApplovinConfig.Native) {
        // The first call for a key builds the item with a loader wired by handleListener and
        // stores it; later calls reuse it.
        val item = applovinNativeState.value[config.key]
            ?: ApplovinNativeItem(
                config = config,
                maxNativeAdLoader = handleListener(MaxNativeAdLoader(config.adUnitId), config),
            ).also { item ->
                applovinNativeState.update { state ->
                    state.toMutableMap().apply { this[config.key] = item }
                }
            }

        // Premium users never start a load. Otherwise needLoad decides, and LOADING is stored
        // before loadAd, so readers of the map see a load in progress before any callback arrives.
        if (!applovinInitializationHelper.isPremium && item.needLoad) {
            updateNativeItemState(config.key) {
                it.copy(loadState = ApplovinNativeItem.LoadState.LOADING)
            }
            logMessage("loadMaxNative loadAd ${config.key}")
            // The result arrives asynchronously through the listener set in handleListener.
            item.maxNativeAdLoader.loadAd(null)
        }
    }

    override fun showMaxNativeFlow(config: ApplovinConfig.Native, container: ViewGroup): Flow<ApplovinNativeEvent> {
        // distinctUntilChanged drops repeats of the same loaded ad, so the view is not re-added
        // for unrelated state changes.
        val nativeLoadedFlow = LoadedNativeAdMappedFlow(ConfigMapNotNullFlow(applovinNativeState, config))
            .distinctUntilChanged()
            .onEach { ad ->
                // The loaded ad's view goes into the container, in place of what it held.
                if (ad != null && ad.maxNativeAdView.parent != container) {
                    (ad.maxNativeAdView.parent as? ViewGroup)?.removeView(ad.maxNativeAdView)
                    // The view was detached from its old parent just above because addView throws
                    // for a child that still has one.
                    container.removeAllViews()
                    container.addView(ad.maxNativeAdView)
                }
            }
        // transformLatest cancels a running countdown when a new value arrives. Each remaining
        // value is written back to timeForShow, so a restarted countdown continues from what is
        // left.
        val timeForShowFlow = nativeLoadedFlow
            .transformLatest(TimeForShowTransform(config, this))
            .onEach { remaining -> updateNativeItemState(config.key) { it.copy(timeForShow = remaining) } }
        // Events from the shared flow pass through ShowMaxNativeConfigFilterCollector with this
        // config.
        val nativeEventFlow = ShowMaxNativeConfigFilterFlow(nativeEventShared, config)
        // The completion handler gets the cause, which is null on a normal end.
        val shownNativeFlow = nativeLoadedFlow.onCompletion { onNativeLoadedFlowCompletion(it, config, container) }

        // Each premium-state emission cancels the flow built for the previous value;
        // FlatMapLatestTransform builds the new one from the three flows, and filterIsInstance
        // keeps only ApplovinNativeEvent values.
        return applovinInitializationHelper
            .initializedWithPremiumStateFlow
            .flatMapLatest { isPremium ->
                flow {
                    FlatMapLatestTransform(config, shownNativeFlow, nativeEventFlow, timeForShowFlow, this@ApplovinNativeHelperImpl, container)
                        .transform(this, isPremium)
                }
            }
            .filterIsInstance<ApplovinNativeEvent>()
    }

    /**
     * A missing key gives false.
     */
    override fun availableNative(config: ApplovinConfig.Native): Boolean =
        applovinNativeState.value[config.key]?.available == true

    override fun destroyNativeAds(config: ApplovinConfig.Native) {
        applovinNativeState.value[config.key]?.let { item ->
            logMessage("destroyNativeAds: $item")
            // The stored ad is destroyed before its key is removed; then the next loadMaxNative
            // for this config builds a new item and loader.
            item.destroyNativeAd()
        }
        // filterKeys returns a new map, so the StateFlow sees a changed value.
        applovinNativeState.update { state -> state.filterKeys { it != config.key } }
    }
}
