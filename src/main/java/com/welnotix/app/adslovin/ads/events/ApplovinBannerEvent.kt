/*
 * Models banner ad events as a sealed set sharing a string key, so a when can cover every case
 * exhaustively; unlike the interstitial set, it adds collapse, expand and revenue cases.
 */
package com.welnotix.app.adslovin.ads.events

sealed interface ApplovinBannerEvent {
    val key: String

    data class AdLoaded(override val key: String) : ApplovinBannerEvent
    /**
     * Only the two failure cases carry an error string.
     */
    data class AdLoadFailed(override val key: String, val error: String) : ApplovinBannerEvent
    data class AdDisplayed(override val key: String) : ApplovinBannerEvent
    data class AdDisplayFailed(override val key: String, val error: String) : ApplovinBannerEvent
    data class AdHidden(override val key: String) : ApplovinBannerEvent
    data class AdClicked(override val key: String) : ApplovinBannerEvent
    data class AdCollapsed(override val key: String) : ApplovinBannerEvent
    data class AdExpanded(override val key: String) : ApplovinBannerEvent
    data class AdRevenuePaid(override val key: String) : ApplovinBannerEvent
}
