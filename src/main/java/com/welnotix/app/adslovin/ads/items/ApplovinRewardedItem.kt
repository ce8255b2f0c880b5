/*
 * Holds one rewarded ad with its config, load state and granted reward; needLoad reads config and
 * state to decide whether a new load should start.
 */
package com.welnotix.app.adslovin.ads.items

import com.applovin.mediation.ads.MaxRewardedAd
import com.welnotix.app.adslovin.ads.ApplovinConfig

data class ApplovinRewardedItem(
    val config: ApplovinConfig.Rewarded,
    val maxRewardedAd: MaxRewardedAd,
    val loadState: LoadState = LoadState.NONE,
    val userRewarded: UserRewardedItem? = null
) {
    enum class LoadState {
        NONE, LOADING, LOADED, FAILED, USED
    }

    /**
     * A disabled config never loads, and NONE always does. LOADING and LOADED wait, while FAILED
     * or USED reload only if isCanReload is true.
     */
    val needLoad: Boolean
        get() {
            if (!config.isEnable) return false
            return when (loadState) {
                LoadState.NONE -> true
                LoadState.LOADING -> false
                LoadState.LOADED -> false
                LoadState.FAILED -> config.isCanReload
                LoadState.USED -> config.isCanReload
            }
        }
}
