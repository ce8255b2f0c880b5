/*
 * Declares the operations for rewarded ads, all keyed by an ApplovinConfig.Rewarded: suspending
 * load and show calls, a non-suspending preload, and a Flow of ApplovinRewardedEvent values.
 */
package com.welnotix.app.adslovin.ads.helpers.rawarded

import android.app.Activity
import com.welnotix.app.adslovin.ads.ApplovinConfig
import com.welnotix.app.adslovin.ads.events.ApplovinRewardedEvent
import com.welnotix.app.adslovin.ads.items.UserRewardedItem
import kotlinx.coroutines.flow.Flow

interface ApplovinRewardedHelper {

    suspend fun loadMaxRewarded(
        config: ApplovinConfig.Rewarded
    ): Boolean

    /**
     * A null result means the show call yielded no UserRewardedItem.
     */
    suspend fun showMaxRewarded(
        config: ApplovinConfig.Rewarded,
        activity: Activity
    ): UserRewardedItem?

    fun preloadMaxRewarded(
        config: ApplovinConfig.Rewarded
    )

    fun handleRewardedEventFlow(
        config: ApplovinConfig.Rewarded
    ): Flow<ApplovinRewardedEvent>

}
