/*
 * Models the outcomes an app-open ad reports; each event carries a key, and the two failure cases
 * also carry an error string.
 */
package com.welnotix.app.adslovin.ads.events

/**
 * The interface is not sealed, so a when over these events needs an else branch.
 */
interface ApplovinAppOpenEvent {

    val key: String

    data class AdClicked(override val key: String) : ApplovinAppOpenEvent
    data class AdDisplayed(override val key: String) : ApplovinAppOpenEvent
    data class AdHidden(override val key: String) : ApplovinAppOpenEvent
    data class AdLoaded(override val key: String) : ApplovinAppOpenEvent
    data class AdLoadFailed(override val key: String, val error: String) : ApplovinAppOpenEvent
    data class AdDisplayFailed(override val key: String, val error: String) : ApplovinAppOpenEvent

}
