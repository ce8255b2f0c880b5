/*
 * Loads and shows AppLovin MAX rewarded ads, keeping one item per config key in a state map and
 * broadcasting listener callbacks as events. loadMaxRewarded waits for SDK initialization, creates
 * the ad and its listener on first use, starts a load, then suspends on a flow over the state map
 * until a result appears. The listener writes load state and rewards into that map, emits events
 * on a shared flow, and starts a background reload after an ad is hidden or fails to display.
 * showMaxRewarded clears the last reward, shows a loaded ad, then suspends until a reward result
 * can be read from the same map.
 */
package com.welnotix.app.adslovin.ads.helpers.rawarded

import android.app.Activity
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd
import com.welnotix.app.adslovin.ads.ApplovinConfig
import com.welnotix.app.adslovin.ads.events.ApplovinRewardedEvent
import com.welnotix.app.adslovin.ads.helpers.initialization.ApplovinInitializationHelper
import com.welnotix.app.adslovin.ads.items.ApplovinRewardedItem
import com.welnotix.app.adslovin.ads.items.UserRewardedItem
import com.welnotix.app.adslovin.ktx.logMessage
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ApplovinRewardedHelperImpl @Inject constructor(
    private val applovinInitializationHelper: ApplovinInitializationHelper
) : ApplovinRewardedHelper {

    /**
     * preloadMaxRewarded launches into this scope, so callbacks and callers can start a load
     * without suspending.
     */
    private val coroutineScope by lazy { CoroutineScope(Dispatchers.IO) }

    /**
     * Maps config key to its item; an entry is added on the first load for a key, and nothing here
     * removes one.
     */
    private val applovinRewardedState: MutableStateFlow<Map<String, ApplovinRewardedItem>> by lazy {
        MutableStateFlow(mapOf())
    }

    /**
     * Events emitted with no collector are lost, because replay is 0. The one-slot buffer with
     * DROP_OLDEST lets tryEmit from listener callbacks succeed without suspending, at the cost of
     * dropping the older event when collectors lag.
     */
    private val rewardedEventShared: MutableSharedFlow<ApplovinRewardedEvent> by lazy {
        MutableSharedFlow(
            replay = 0,
            extraBufferCapacity = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST,
        )
    }

    /**
     * Applies updateFunction to the item for adKey on a copied map. A missing key, or a null
     * result from the function, leaves the item unchanged. StateFlow.update may retry under
     * contention, so the function can run more than once.
     */
    private fun updateRewardedItemState(
        adKey: String,
        updateFunction: (ApplovinRewardedItem) -> ApplovinRewardedItem?
    ) {
        applovinRewardedState.update {
            val newMap = it.toMutableMap()
            val currentItem = newMap[adKey]
            if (currentItem != null) {
                val newItem = updateFunction(currentItem)
                if (newItem != null) {
                    newMap[adKey] = newItem
                }
            }

            newMap
        }
    }

    private fun handleListener(
        rewardedAdParam: MaxRewardedAd,
        rewardedConfig: ApplovinConfig.Rewarded
    ): MaxRewardedAd {
        // The listener captures rewardedConfig, so every callback updates and reports under that
        // config's key, whichever ad fires it.
        rewardedAdParam.setListener(object : MaxRewardedAdListener {
            override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
                // The reward is stored on the item so that showMaxRewarded can return it. A null
                // label is stored and emitted as an empty string.
                updateRewardedItemState(rewardedConfig.key) {
                    it.copy(
                        userRewarded = UserRewardedItem(
                            amount = reward.amount,
                            label = reward.label ?: "",
                        )
                    )
                }
                rewardedEventShared.tryEmit(
                    ApplovinRewardedEvent.UserRewarded(
                        key = rewardedConfig.key,
                        amount = reward.amount,
                        label = reward.label ?: ""
                    )
                )
            }

            override fun onAdLoaded(ad: MaxAd) {
                updateRewardedItemState(rewardedConfig.key) {
                    it.copy(loadState = ApplovinRewardedItem.LoadState.LOADED)
                }
                rewardedEventShared.tryEmit(ApplovinRewardedEvent.AdLoaded(key = rewardedConfig.key))
            }

            override fun onAdDisplayed(p0: MaxAd) {
                rewardedEventShared.tryEmit(ApplovinRewardedEvent.AdDisplayed(key = rewardedConfig.key))
            }

            override fun onAdClicked(p0: MaxAd) {
                rewardedEventShared.tryEmit(ApplovinRewardedEvent.AdClicked(key = rewardedConfig.key))
            }

            // A failed load is recorded as USED, the same state as a consumed ad. loadMaxRewarded
            // then reports false, because its result needs LOADED.
            override fun onAdLoadFailed(p0: String, p1: MaxError) {
                updateRewardedItemState(rewardedConfig.key) {
                    it.copy(loadState = ApplovinRewardedItem.LoadState.USED)
                }
                rewardedEventShared.tryEmit(
                    ApplovinRewardedEvent.AdLoadFailed(
                        key = rewardedConfig.key,
                        error = p1.message ?: "",
                    )
                )
            }

            // The item is marked USED before the reload starts, so that load sees a consumed ad
            // rather than the failed one still marked LOADED.
            override fun onAdDisplayFailed(p0: MaxAd, p1: MaxError) {
                updateRewardedItemState(rewardedConfig.key) {
                    it.copy(loadState = ApplovinRewardedItem.LoadState.USED)
                }
                preloadMaxRewarded(rewardedConfig)
                rewardedEventShared.tryEmit(
                    ApplovinRewardedEvent.AdDisplayFailed(
                        key = rewardedConfig.key,
                        error = p1.message ?: "",
                    )
                )
            }

            // Closing the ad consumes it. Marking it USED first and then preloading refills the
            // slot for the next show.
            override fun onAdHidden(p0: MaxAd) {
                updateRewardedItemState(rewardedConfig.key) {
                    it.copy(loadState = ApplovinRewardedItem.LoadState.USED)
                }
                preloadMaxRewarded(rewardedConfig)
                rewardedEventShared.tryEmit(ApplovinRewardedEvent.AdHidden(key = rewardedConfig.key))
            }
        })
        return rewardedAdParam
    }

//=========================================================================Load

    override suspend fun loadMaxRewarded(config: ApplovinConfig.Rewarded): Boolean {
        // Creating the entry and starting the load happen under @Synchronized.
        @Synchronized
        fun checkCurrentStateAndLoadAds(rewardedConfig: ApplovinConfig.Rewarded) {
            // On the first call for a key, a MaxRewardedAd is obtained for the ad unit, the
            // listener is attached and the new item is inserted. Later calls reuse that entry.
            var currentItem = applovinRewardedState.value[rewardedConfig.key]
            if (currentItem == null) {
                val maxRewardedAd = MaxRewardedAd.getInstance(rewardedConfig.adUnitId)

                val rewardedAd = handleListener(maxRewardedAd, rewardedConfig)
                val newItem = ApplovinRewardedItem(
                    rewardedConfig,
                    maxRewardedAd = rewardedAd,
                )
                applovinRewardedState.update {
                    it.toMutableMap().also { newMap ->
                        newMap[rewardedConfig.key] = newItem
                    }
                }
                currentItem = newItem
            }

            // Premium users never start a load. The state becomes LOADING before loadAd, so the
            // listener's later LOADED or USED update follows it.
            if (!applovinInitializationHelper.isPremium && currentItem.needLoad) {
                updateRewardedItemState(rewardedConfig.key) {
                    it.copy(loadState = ApplovinRewardedItem.LoadState.LOADING)
                }
                logMessage(this, "loadMaxRewarded loadAd ${rewardedConfig.key}")
                currentItem.maxRewardedAd.loadAd()
            }
        }

        // Waits for SDK initialization before any MaxRewardedAd is created or loaded.
        applovinInitializationHelper.awaitForInitialization()
        logMessage(this, "loadMaxRewarded ${config.key}")

        checkCurrentStateAndLoadAds(config)

        // True only when the first item emitted by the filtered flow has state LOADED. A null item
        // or any other state gives false.
        val result = LoadMaxRewardedFilterFlow(
            LoadMaxRewardedMapFlow(applovinRewardedState, config)
        ).first()?.loadState == ApplovinRewardedItem.LoadState.LOADED
        logMessage(this, "loadMaxRewarded result ${config.key}: $result")
        return result
    }

    /**
     * Runs loadMaxRewarded in the background. Its Boolean result is discarded.
     */
    override fun preloadMaxRewarded(config: ApplovinConfig.Rewarded) {
        coroutineScope.launch {
            loadMaxRewarded(config)
        }
    }

//=========================================================================Show

    override suspend fun showMaxRewarded(
        config: ApplovinConfig.Rewarded,
        activity: Activity
    ): UserRewardedItem? {
        logMessage(this, "showMaxRewarded ${config.key}")
        // Clearing the previous reward means that a show where no reward is granted cannot return
        // an earlier reward.
        updateRewardedItemState(config.key) { it.copy(userRewarded = null) }

        // Starts a background load, which also creates the entry if this key has none yet.
        preloadMaxRewarded(config)
        // An ad is shown only if the config is enabled, the user is not premium and the item is
        // LOADED. Otherwise the method returns null at once.
        val rewardedItem = applovinRewardedState.value[config.key]?.takeIf {
            config.isEnable &&
                    !applovinInitializationHelper.isPremium &&
                    it.loadState == ApplovinRewardedItem.LoadState.LOADED
        }

        if (rewardedItem != null) {
            // If the SDK says the ad is not ready even though the item is LOADED, the item is
            // marked USED and no ad is shown.
            if (rewardedItem.maxRewardedAd.isReady) {
                logMessage(this, "showMaxRewarded ${config.key}: showAd")
                rewardedItem.maxRewardedAd.showAd(activity)
            } else {
                updateRewardedItemState(config.key) {
                    it.copy(loadState = ApplovinRewardedItem.LoadState.USED)
                }
            }

            // Suspends until the filtered flow emits, then returns the reward written by
            // onUserRewarded, or null if none was set after the reset above.
            val result = ShowMaxRewardedFilterFlow(
                ShowMaxRewardedMapFlow(applovinRewardedState, config)
            ).first()?.userRewarded

            logMessage(this, "showMaxRewarded ${config.key} - Result: $result")
            return result
        }

        logMessage(this, "showMaxRewarded ${config.key}: NOT SHOW")
        return null
    }

//=========================================================================Listener

    override fun handleRewardedEventFlow(config: ApplovinConfig.Rewarded): Flow<ApplovinRewardedEvent> {
        // Gives callers only the events for this config's key, logging each one as it passes.
        return HandleRewardedEventFilterFlow(rewardedEventShared, config).onEach {
            logMessage(this, "handleRewardedEventFlow event $it")
        }
    }
}
