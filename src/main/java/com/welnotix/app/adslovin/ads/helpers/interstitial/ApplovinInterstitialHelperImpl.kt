/*
 * Loads and shows AppLovin MAX interstitial ads, one per config key, and tracks each ad's load
 * state in a StateFlow map. Loading goes through checkCurrentStateAndLoadAds, which creates the
 * item and its listener once, marks it LOADING and calls loadAd. The listener callbacks then move
 * the state to LOADED or USED and broadcast an event. The suspending load and show calls do not
 * take callbacks; they wait for the first map state whose entry for the key has left LOADING, or
 * LOADED for show. Loading waits for SDK initialization before any ad object is created.
 */
package com.welnotix.app.adslovin.ads.helpers.interstitial

import android.app.Activity
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import com.welnotix.app.adslovin.ads.ApplovinConfig
import com.welnotix.app.adslovin.ads.events.ApplovinInterstitialEvent
import com.welnotix.app.adslovin.ads.helpers.initialization.ApplovinInitializationHelper
import com.welnotix.app.adslovin.ads.items.ApplovinInterstitialItem
import com.welnotix.app.adslovin.ktx.logMessage
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class ApplovinInterstitialHelperImpl @Inject constructor(
    private val applovinInitializationHelper: ApplovinInitializationHelper,
) : ApplovinInterstitialHelper {
    /**
     * Preloads run in this scope rather than the caller's, so they continue after the calling
     * coroutine returns.
     */
    private val coroutineScope by lazy {
        CoroutineScope(Dispatchers.IO)
    }

    /**
     * Entries are only added, in checkCurrentStateAndLoadAds, and the shown code never removes
     * them.
     */
    private val applovinIntersState by lazy {
        MutableStateFlow<Map<String, ApplovinInterstitialItem>>(emptyMap())
    }

    /**
     * Buffer capacity 1 with DROP_OLDEST makes tryEmit succeed without suspending, so listener
     * callbacks never block. With no collector, emitted events are simply dropped.
     */
    private val intersEventShared by lazy {
        MutableSharedFlow<ApplovinInterstitialEvent>(
            extraBufferCapacity = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST,
        )
    }

    /**
     * Changes only an existing entry: a missing key, or an updateFunction returning null, makes
     * the update return the original state unchanged. StateFlow.update may retry under contention,
     * so updateFunction can run more than once.
     */
    private fun updateIntersItemState(
        key: String,
        updateFunction: (ApplovinInterstitialItem) -> ApplovinInterstitialItem?,
    ) {
        applovinIntersState.update { state ->
            state.toMutableMap().apply {
                this[key]?.let { item ->
                    this[key] = updateFunction(item) ?: return@update state
                }
            }
        }
    }

    private fun handleListener(
        maxInterstitialAd: MaxInterstitialAd,
        config: ApplovinConfig.Interstitial,
    ): MaxInterstitialAd =
        maxInterstitialAd.apply {
            // Each callback writes the new state before emitting its event, so a collector
            // reacting to an event already sees the updated state.
            setListener(object : MaxAdListener {
                override fun onAdLoaded(ad: MaxAd) {
                    updateIntersItemState(key = config.key) {
                        it.copy(
                            loadState = ApplovinInterstitialItem.LoadState.LOADED,
                        )
                    }
                    intersEventShared.tryEmit(
                        ApplovinInterstitialEvent.AdLoaded(
                            key = config.key,
                        ),
                    )
                }

                override fun onAdDisplayed(ad: MaxAd) {
                    intersEventShared.tryEmit(
                        ApplovinInterstitialEvent.AdDisplayed(
                            key = config.key,
                        ),
                    )
                }

                // After the ad closes, the entry becomes USED and a new load starts, so a later
                // show can find a LOADED ad.
                override fun onAdHidden(ad: MaxAd) {
                    updateIntersItemState(key = config.key) {
                        it.copy(
                            loadState = ApplovinInterstitialItem.LoadState.USED,
                        )
                    }
                    preloadMaxInterstitial(config)
                    intersEventShared.tryEmit(
                        ApplovinInterstitialEvent.AdHidden(
                            key = config.key,
                        ),
                    )
                }

                override fun onAdClicked(ad: MaxAd) {
                    intersEventShared.tryEmit(
                        ApplovinInterstitialEvent.AdClicked(
                            key = config.key,
                        ),
                    )
                }

                // A failed load becomes USED rather than staying LOADING, which releases
                // loadMaxInterstitial's wait with false. No reload starts here; the next load or
                // show call retries.
                override fun onAdLoadFailed(
                    adUnitId: String,
                    error: MaxError,
                ) {
                    updateIntersItemState(key = config.key) {
                        it.copy(
                            loadState = ApplovinInterstitialItem.LoadState.USED,
                        )
                    }

                    intersEventShared.tryEmit(
                        ApplovinInterstitialEvent.AdLoadFailed(
                            key = config.key,
                            error = error.message.orEmpty(),
                        ),
                    )
                }

                // isShowFailed is what makes the waiting showMaxInterstitial return false instead
                // of true.
                override fun onAdDisplayFailed(
                    ad: MaxAd,
                    error: MaxError,
                ) {
                    updateIntersItemState(key = config.key) {
                        it.copy(
                            loadState = ApplovinInterstitialItem.LoadState.USED,
                            isShowFailed = true,
                        )
                    }
                    preloadMaxInterstitial(config)

                    intersEventShared.tryEmit(
                        ApplovinInterstitialEvent.AdDisplayFailed(
                            key = config.key,
                            error = error.message.orEmpty(),
                        ),
                    )
                }
            })
        }

    /**
     * Returns true only when the key's state settles on LOADED. For example, USED goes to LOADING
     * and then LOADED, and the call returns true; a failed load goes from LOADING to USED and
     * returns false.
     */
    override suspend fun loadMaxInterstitial(config: ApplovinConfig.Interstitial): Boolean {
        applovinInitializationHelper.awaitForInitialization()
        logMessage("loadMaxInterstitial ${config.key}")

        checkCurrentStateAndLoadAds(config)
        // Wait until the ad has left the loading state
        return applovinIntersState
            .map { it[config.key] }
            .filter { it?.loadState != ApplovinInterstitialItem.LoadState.LOADING }
            .first()
            .let {
                it?.loadState == ApplovinInterstitialItem.LoadState.LOADED
            }
            .also {
                logMessage("loadMaxInterstitial result ${config.key}: $it")
            }
    }

    /**
     * The lock makes the lookup, creation and LOADING switch atomic, so concurrent calls for one
     * key create a single MaxInterstitialAd and call loadAd at most once while it is LOADING.
     */
    @Synchronized
    private fun checkCurrentStateAndLoadAds(interstitial: ApplovinConfig.Interstitial) {
        val item =
            applovinIntersState.value[interstitial.key]
                ?: ApplovinInterstitialItem(
                    config = interstitial,
                    maxInterstitialAd =
                        handleListener(
                            MaxInterstitialAd(interstitial.adUnitId),
                            interstitial,
                        ),
                ).also { item ->
                    applovinIntersState.update { state ->
                        state.toMutableMap().apply {
                            this[interstitial.key] = item
                        }
                    }
                }

        // For premium users, no load happens and the state is left unchanged, so the waiting
        // caller gets whatever state the item already has.
        if (!applovinInitializationHelper.isPremium && item.needLoad) {
            updateIntersItemState(interstitial.key) {
                it.copy(
                    loadState = ApplovinInterstitialItem.LoadState.LOADING,
                )
            }

            logMessage("loadMaxInterstitial loadAd ${interstitial.key}")
            // LOADING is set before loadAd, so a fast onAdLoaded callback overwrites it with
            // LOADED instead of being overwritten back to LOADING.
            item.maxInterstitialAd.loadAd()
        }
    }

    /**
     * Fire-and-forget: the call returns at once, and the result of the load is discarded.
     */
    override fun preloadMaxInterstitial(config: ApplovinConfig.Interstitial) {
        logMessage("preloadMaxInterstitial ${config.key}")
        coroutineScope.launch {
            loadMaxInterstitial(config)
        }
    }

    override suspend fun showMaxInterstitial(
        config: ApplovinConfig.Interstitial,
        activity: Activity,
    ): Boolean {
        logMessage("showMaxInterstitial ${config.key}")
        // The preload starts first, so an ad is prepared for a later call even when this call
        // returns false.
        preloadMaxInterstitial(config)

        val item =
            applovinIntersState.value[config.key]
                ?.takeIf {
                    // Returns false without showing when there is no entry for the key, the config
                    // is disabled, the user is premium, or the ad is not LOADED.
                    config.isEnable &&
                        !applovinInitializationHelper.isPremium &&
                        it.loadState == ApplovinInterstitialItem.LoadState.LOADED
                } ?: return false.also {
                logMessage("showMaxInterstitial ${config.key}: NOT SHOW")
            }

        if (item.maxInterstitialAd.isReady) {
            logMessage("showMaxInterstitial ${config.key}: showAd")
            // Clears any earlier failure flag, so a past failure cannot make this show report
            // false.
            updateIntersItemState(config.key) { it.copy(isShowFailed = false) }
            item.maxInterstitialAd.showAd(activity)
        } else {
            // The SDK reports not ready even though the state is LOADED. Marking the entry USED
            // and failed releases the wait below immediately with false.
            updateIntersItemState(config.key) {
                it.copy(
                    loadState = ApplovinInterstitialItem.LoadState.USED,
                    isShowFailed = true,
                )
            }
            preloadMaxInterstitial(config)
        }

        // Wait until the shown ad is no longer in the loaded state; it was shown unless its display failed
        return applovinIntersState
            .map { it[config.key] }
            .filter { it?.loadState != ApplovinInterstitialItem.LoadState.LOADED }
            .first()
            .let {
                // A normal close leaves USED with isShowFailed false, which gives true. A display
                // failure sets isShowFailed, which gives false. LOADING from the follow-up preload
                // also passes the filter.
                it != null && !it.isShowFailed
            }
            .also {
                logMessage("showMaxInterstitial ${config.key} - Result: $it")
            }
    }

    /**
     * Gives each caller the events for one key only. Collectors receive only events emitted after
     * they start collecting, because nothing is replayed.
     */
    override fun handleInterstitialEventFlow(config: ApplovinConfig.Interstitial): Flow<ApplovinInterstitialEvent> =
        intersEventShared
            .filter { it.key == config.key }
            .onEach {
                logMessage("handleInterstitialEventFlow event $it")
            }
}
