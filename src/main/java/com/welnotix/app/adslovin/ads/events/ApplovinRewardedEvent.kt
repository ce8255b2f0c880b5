/*
 * Closed set of rewarded ad events covering load, display, reward, click and hide outcomes;
 * sealed, so a when can cover them without else.
 */
package com.welnotix.app.adslovin.ads.events

sealed interface ApplovinRewardedEvent {
    val key: String

    data class AdLoaded(override val key: String) : ApplovinRewardedEvent
    data class AdLoadFailed(override val key: String, val error: String) : ApplovinRewardedEvent
    data class AdDisplayed(override val key: String) : ApplovinRewardedEvent
    data class AdDisplayFailed(override val key: String, val error: String) : ApplovinRewardedEvent
    /**
     * Only case carrying reward data, as an amount and its label.
     */
    data class UserRewarded(override val key: String, val amount: Int, val label: String) : ApplovinRewardedEvent
    data class AdHidden(override val key: String) : ApplovinRewardedEvent
    data class AdClicked(override val key: String) : ApplovinRewardedEvent
}
