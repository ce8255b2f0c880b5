/*
 * Manages AppLovin MAX app-open ads per config key, holding each ad, its load state and the gating
 * flags in one MutableStateFlow. Loading waits for SDK initialization, creates the MaxAppOpenAd
 * with its listener if no item exists yet and then suspends until the listener moves the item out
 * of LOADING. Showing proceeds only for a LOADED item and suspends until the listener moves it out
 * of LOADED, so the ad callbacks drive both suspending calls. Preloads requested before
 * enableAppOpenAd are parked and replayed by it, and pending-state strings pause the automatic
 * show on foreground activities.
 */
package com.welnotix.app.adslovin.ads.helpers.open

import android.app.Activity
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAppOpenAd
import com.welnotix.app.adslovin.ads.ApplovinConfig
import com.welnotix.app.adslovin.ads.events.ApplovinAppOpenEvent
import com.welnotix.app.adslovin.ads.helpers.initialization.ApplovinInitializationHelper
import com.welnotix.app.adslovin.ads.items.ApplovinAppOpenItem
import com.welnotix.app.adslovin.helper.activities.ActivitiesStateHelper
import com.welnotix.app.adslovin.ktx.logMessage
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch

class ApplovinAppOpenHelperImpl @Inject constructor(
    private val applovinInitializationHelper: ApplovinInitializationHelper,
    internal val activitiesStateHelper: ActivitiesStateHelper,
) : ApplovinAppOpenHelper {

    // ================================================================================================================================
    //                                                  VARIABLES
    // ================================================================================================================================

    private val coroutineScope by lazy {
        // Scope for preloads launched from non-suspending callers such as listener callbacks and
        // enableAppOpenAd; the work runs on the IO dispatcher and is not awaited by anyone.
        CoroutineScope(Dispatchers.IO)
    }

    /**
     * This state is read by both await functions and the auto-show flow, and every change goes
     * through update. That way, concurrent listener callbacks and loads don't overwrite each
     * other's fields.
     */
    private val applovinAppOpenState by lazy {
        MutableStateFlow(ApplovinAppOpenState())
    }

    private val openAppEventShared by lazy {
        // With no replay and one extra slot that drops the oldest value, tryEmit in the listener
        // never suspends. Events emitted while no collector is subscribed are lost.
        MutableSharedFlow<ApplovinAppOpenEvent>(
            extraBufferCapacity = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )
    }

    // ================================================================================================================================
    //                                                  PUBLIC SUSPENDED
    // ================================================================================================================================

    override suspend fun loadMaxAppOpen(config: ApplovinConfig.AppOpen): Boolean {

        @Synchronized
        fun checkCurrentStateAndLoadAds(config: ApplovinConfig.AppOpen) {
            val currentState = applovinAppOpenState.value
            // Reuses the stored item for the key. A missing item is created with its listener
            // attached and stored, so later calls load and show the same MaxAppOpenAd.
            val currentConfig = currentState.appOpenItems[config.key] ?: ApplovinAppOpenItem(
                config = config,
                maxAppOpenAd = MaxAppOpenAd(config.adUnitId).handleListener(config)
            ).putToState()

            // For premium users or items that need no load, the state is left as it is.
            // awaitItemLoaded then returns at once with whether the item is already LOADED, unless
            // an earlier call left it LOADING.
            if (!applovinInitializationHelper.isPremium && currentConfig.needLoad) {
                // Set to LOADING before loadAd so that awaitItemLoaded waits; onAdLoaded or
                // onAdLoadFailed later replaces it with LOADED or USED.
                updateAppOpenItemState(key = config.key) {
                    it.copy(loadState = ApplovinAppOpenItem.LoadState.LOADING)
                }
                logMessage("loadMaxAppOpen loadAd ${config.key}")
                currentConfig.maxAppOpenAd.loadAd()

            }
        }

        // Loading must not start before the SDK has finished initializing.
        applovinInitializationHelper.awaitForInitialization()
        logMessage("loadMaxAppOpen ${config.key}")
        checkCurrentStateAndLoadAds(config)
        val isLoaded = awaitItemLoaded(config.key)
        logMessage("loadMaxAppOpen ${config.key} - Result: $isLoaded")
        return isLoaded
    }

    override fun preloadMaxAppOpen(config: ApplovinConfig.AppOpen) {

        coroutineScope.launch {
            if (applovinAppOpenState.value.enable) {
                logMessage("preloadMaxAppOpen ${config.key}")
                loadMaxAppOpen(config)
            } else {
                // Only one config is parked; a later call made while disabled replaces an earlier
                // one.
                applovinAppOpenState.update {
                    it.copy(waitPreLoadConfig = config)
                }
                // enabled meanwhile, after enableAppOpenAd read no config to preload
                if (applovinAppOpenState.value.enable) loadMaxAppOpen(config)
            }
        }
    }

    override suspend fun showMaxAppOpen(config: ApplovinConfig.AppOpen, activity: Activity): Boolean {
        logMessage("showMaxAppOpen ${config.key}")
        // The preload runs asynchronously and is not awaited, so an item that is not yet LOADED
        // still makes this call return false; the preload only gets an ad loading for later shows.
        preloadMaxAppOpen(config)
        val currentState = applovinAppOpenState.value
        // Null when the config is disabled, the user is premium, no item exists or the item is not
        // LOADED; then false is returned without waiting.
        val currentItem = currentState.appOpenItems[config.key]?.takeIf {
            config.isEnable
                    && !applovinInitializationHelper.isPremium
                    && it.loadState == ApplovinAppOpenItem.LoadState.LOADED
        }

        return if (currentItem != null) {
            if (currentItem.maxAppOpenAd.isReady) {
                logMessage("showMaxAppOpen ${config.key}: showAd")
                // Clears a failure flag left by an earlier show, so that awaitItemShowed reports
                // only this attempt.
                updateAppOpenItemState(key = config.key) { it.copy(isShowFailed = false) }
                currentItem.maxAppOpenAd.showAd()
            } else {
                // A LOADED ad that isn't ready is discarded as USED with isShowFailed, so
                // awaitItemShowed below returns false at once and a new load is started.
                updateAppOpenItemState(key = config.key) {
                    it.copy(loadState = ApplovinAppOpenItem.LoadState.USED, isShowFailed = true)
                }
                preloadMaxAppOpen(config)
            }
            // Waits for onAdHidden, which gives true, or onAdDisplayFailed, which gives false;
            // both move the item out of LOADED.
            val result = awaitItemShowed(config.key)
            logMessage("showMaxAppOpen ${config.key}: result $result")
            return result
        } else {
            logMessage("showMaxAppOpen ${config.key}: NOT SHOW")
            false
        }
    }

    // ================================================================================================================================
    //                                                  PRIVATE FUNCTIONS
    // ================================================================================================================================

    // Suspends until the item for the key has finished loading
    private suspend fun awaitItemLoaded(key: String): Boolean {
        val item = applovinAppOpenState
            .map { it.appOpenItems[key] }
            .filter { it?.loadState != ApplovinAppOpenItem.LoadState.LOADING }
            .first()
        // A key with no item passes the filter as null and yields false. Example: if the item is
        // LOADING and onAdLoaded sets LOADED, first() resumes with true; if onAdLoadFailed sets
        // USED instead, the result is false.
        return item?.loadState == ApplovinAppOpenItem.LoadState.LOADED
    }

    // Suspends until the item for the key is no longer waiting to be shown; it was shown unless its display failed
    private suspend fun awaitItemShowed(key: String): Boolean {
        val item = applovinAppOpenState
            .map { it.appOpenItems[key] }
            .filter { it?.loadState != ApplovinAppOpenItem.LoadState.LOADED }
            .first()
        return item != null && !item.isShowFailed
    }

    private fun updateAppOpenItemState(key: String, updateFunction: (ApplovinAppOpenItem) -> ApplovinAppOpenItem?) {
        // MutableStateFlow.update may rerun the lambda when updates contend, so updateFunction
        // must not have side effects. A missing key or a null result leaves the map entry
        // unchanged.
        applovinAppOpenState.update { state ->
            val appOpenItems = state.appOpenItems.toMutableMap()
            appOpenItems[key]?.let(updateFunction)?.let {
                appOpenItems[key] = it
            }
            state.copy(appOpenItems = appOpenItems)
        }
    }

    /**
     * Replaces any item already stored under the same key, then returns the receiver so it can be
     * used inline.
     */
    private fun ApplovinAppOpenItem.putToState(): ApplovinAppOpenItem {
        val item = this
        applovinAppOpenState.update { state ->
            val appOpenItems = state.appOpenItems.toMutableMap()
            appOpenItems[item.config.key] = item
            state.copy(appOpenItems = appOpenItems)
        }
        return item
    }

    private fun MaxAppOpenAd.handleListener(config: ApplovinConfig.AppOpen): MaxAppOpenAd {
        // Every callback keys its state change and event by the config captured here, so one
        // listener serves exactly one config key.
        setListener(object : MaxAdListener {
            override fun onAdLoaded(ad: MaxAd) {
                updateAppOpenItemState(key = config.key) {
                    it.copy(loadState = ApplovinAppOpenItem.LoadState.LOADED)
                }
                // The state changes before the event is emitted, so a collector reacting to
                // AdLoaded finds the item already LOADED.
                openAppEventShared.tryEmit(ApplovinAppOpenEvent.AdLoaded(key = config.key))
            }

            override fun onAdDisplayed(ad: MaxAd) {
                openAppEventShared.tryEmit(ApplovinAppOpenEvent.AdDisplayed(key = config.key))
            }

            override fun onAdHidden(ad: MaxAd) {
                updateAppOpenItemState(key = config.key) {
                    // USED ends awaitItemShowed with true, because isShowFailed was cleared before
                    // showAd. The preload then fetches the next ad.
                    it.copy(loadState = ApplovinAppOpenItem.LoadState.USED)
                }
                preloadMaxAppOpen(config)
                openAppEventShared.tryEmit(ApplovinAppOpenEvent.AdHidden(key = config.key))
            }

            override fun onAdClicked(ad: MaxAd) {
                openAppEventShared.tryEmit(ApplovinAppOpenEvent.AdClicked(key = config.key))
            }

            override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                updateAppOpenItemState(key = config.key) {
                    // USED without isShowFailed ends awaitItemLoaded with false. No reload is
                    // started here.
                    it.copy(loadState = ApplovinAppOpenItem.LoadState.USED)
                }
                openAppEventShared.tryEmit(
                    ApplovinAppOpenEvent.AdLoadFailed(
                        key = config.key,
                        error = error.message.orEmpty()
                    )
                )
            }

            override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                updateAppOpenItemState(key = config.key) {
                    // The failure flag makes awaitItemShowed return false; the preload then
                    // replaces the spent ad.
                    it.copy(loadState = ApplovinAppOpenItem.LoadState.USED, isShowFailed = true)
                }
                preloadMaxAppOpen(config)
                openAppEventShared.tryEmit(
                    ApplovinAppOpenEvent.AdDisplayFailed(
                        key = config.key,
                        error = error.message.orEmpty()
                    )
                )
            }
        })
        return this
    }


    // ================================================================================================================================
    //                                                  PUBLIC FUNCTIONS
    // ================================================================================================================================

    override fun handleAppOpenEventFlow(config: ApplovinConfig.AppOpen): Flow<ApplovinAppOpenEvent> {
        // All configs share one event stream; filtering by key gives each caller only the events
        // of its own ad.
        return openAppEventShared
            .filter { it.key == config.key }
            .onEach {
                logMessage("handleAppOpenEventFlow event $it")
            }
    }

    override fun enableAppOpenAd() {
        // updateAndGet sets enable and reads the parked config in one atomic step. The parked
        // config is not cleared afterwards.
        val preLoadConfig = applovinAppOpenState.updateAndGet {
            it.copy(enable = true)
        }.waitPreLoadConfig
        preLoadConfig?.run {
            preloadMaxAppOpen(this)
        }
    }

    override fun autoHandleShowAppOpenAdFlow(config: ApplovinConfig.AppOpen): Flow<Boolean> {
        // Nothing is emitted until enable is set. After that, the value is true only while no
        // pending state is held. distinctUntilChanged stops item updates from restarting the inner
        // flow.
        return applovinAppOpenState
            .mapNotNull { state -> state.pendingState.isEmpty().takeIf { state.enable } }
            .distinctUntilChanged()
            .flatMapLatest { canShow ->
                if (canShow) {
                    // Each emitted activity triggers a show attempt. flatMapLatest cancels this
                    // collection, including a show still in progress, when canShow turns false.
                    // Example: addPendingState("dialog") on an empty set emits false, and
                    // removePendingState("dialog") restarts it.
                    AutoHandleForegroundActivityFlow(activitiesStateHelper.activitiesStateEventFlow)
                        .map { activity -> showMaxAppOpen(config, activity) }
                } else {
                    flowOf(false)
                }
            }
            .onEach {
                logMessage("autoHandleShowAppOpenAdFlow ${config.key} - isShow $it ")
            }
    }

    /**
     * A held pending state only stops automatic shows in autoHandleShowAppOpenAdFlow; direct
     * showMaxAppOpen calls don't check it.
     */
    override fun addPendingState(state: String) {
        applovinAppOpenState.update {
            it.copy(pendingState = it.pendingState + state)
        }
    }

    override fun removePendingState(state: String) {
        applovinAppOpenState.update {
            it.copy(pendingState = it.pendingState - state)
        }
    }

}
