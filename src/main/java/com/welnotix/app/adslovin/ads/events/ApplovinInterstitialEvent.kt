/*
 * Models interstitial ad events as a sealed set keyed by a string, so a when over them can be
 * exhaustive without an else branch.
 */
package com.welnotix.app.adslovin.ads.events

sealed interface ApplovinInterstitialEvent {
    val key: String

    data class AdLoaded(override val key: String) : ApplovinInterstitialEvent

    /**
     * Load and display failures alone carry an error text.
     */
    data class AdLoadFailed(
        override val key: String,
        val error: String
    ) : ApplovinInterstitialEvent

    data class AdDisplayed(override val key: String) : ApplovinInterstitialEvent

    data class AdDisplayFailed(
        override val key: String,
        val error: String
    ) : ApplovinInterstitialEvent

    data class AdHidden(override val key: String) : ApplovinInterstitialEvent

    data class AdClicked(override val key: String) : ApplovinInterstitialEvent
}
