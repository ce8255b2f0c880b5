/*
 * Holds one app-open ad with its config, load state and show-failure flag as vals, so a changed
 * state needs copy(). needLoad works out from the config and state whether a new load should
 * start.
 */
package com.welnotix.app.adslovin.ads.items

import com.applovin.mediation.ads.MaxAppOpenAd
import com.welnotix.app.adslovin.ads.ApplovinConfig

data class ApplovinAppOpenItem(
    val config: ApplovinConfig.AppOpen,
    val maxAppOpenAd: MaxAppOpenAd,
    val loadState: LoadState = LoadState.NONE,
    val isShowFailed: Boolean = false,
) {
    enum class LoadState {
        NONE, LOADING, LOADED, FAILED, USED
    }

    val needLoad: Boolean
        get() {
            if (!config.isEnable) return false

            return when (loadState) {
                LoadState.NONE -> true
                LoadState.LOADING -> false
                LoadState.LOADED -> false
                // FAILED and USED both reload only when the config allows it; a disabled config
                // returns false before this point in every state.
                LoadState.FAILED -> config.isCanReload
                LoadState.USED -> config.isCanReload
            }
        }
}
