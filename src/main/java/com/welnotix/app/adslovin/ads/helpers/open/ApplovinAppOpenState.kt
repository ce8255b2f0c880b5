/*
 * Immutable snapshot of app-open ad state: items keyed by string, a set of pending keys, an
 * enabled flag and an optional app-open config.
 */
package com.welnotix.app.adslovin.ads.helpers.open

import com.welnotix.app.adslovin.ads.ApplovinConfig
import com.welnotix.app.adslovin.ads.items.ApplovinAppOpenItem

data class ApplovinAppOpenState(
    val appOpenItems: Map<String, ApplovinAppOpenItem> = mapOf(),
    val pendingState: Set<String> = setOf(),
    val enable: Boolean = false,
    val waitPreLoadConfig: ApplovinConfig.AppOpen? = null
) {
    /**
     * True while any key is in pendingState; an empty set means nothing is pending.
     */
    fun isPending(): Boolean = pendingState.isNotEmpty()
}
