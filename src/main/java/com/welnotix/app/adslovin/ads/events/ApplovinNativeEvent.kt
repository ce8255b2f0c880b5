/*
 * Closed set of native ad events; being sealed, a when over them can be exhaustive without an else
 * branch.
 */
package com.welnotix.app.adslovin.ads.events

sealed interface ApplovinNativeEvent {
    /**
     * Every case carries this key, so events can be grouped by it alone.
     */
    val key: String

    data class NativeAdLoaded(override val key: String) : ApplovinNativeEvent
    data class NativeAdLoadFailed(override val key: String, val error: String) : ApplovinNativeEvent
    data class NativeAdClicked(override val key: String) : ApplovinNativeEvent
    data class NativeAdExpired(override val key: String) : ApplovinNativeEvent
    data class AdRevenuePaid(override val key: String) : ApplovinNativeEvent
}
