/*
 * Holds one banner view with its config and load progress. needReload is true only when a load was
 * requested, no earlier load succeeded, and the last attempt failed.
 */
package com.welnotix.app.adslovin.ads.items

import com.applovin.mediation.ads.MaxAdView
import com.welnotix.app.adslovin.ads.ApplovinConfig

data class ApplovinBannerItem(
    val config: ApplovinConfig,
    val maxAdView: MaxAdView,
    val isLoadCalled: Boolean = false,
    val loadState: LoadState = LoadState.Loading,
    val isPreviouslyLoaded: Boolean = false,
) {
    sealed interface LoadState {
        data object Loading : LoadState
        data object Loaded : LoadState
        data object LoadFailed : LoadState
    }

    val needReload: Boolean
        get() = isLoadCalled && !isPreviouslyLoaded && loadState is LoadState.LoadFailed
}
