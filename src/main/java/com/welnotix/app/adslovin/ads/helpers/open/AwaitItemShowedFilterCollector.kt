/*
 * Filters a stream of nullable app-open items by dropping every present item whose loadState is
 * not USED.
 */
package com.welnotix.app.adslovin.ads.helpers.open

import com.welnotix.app.adslovin.ads.items.ApplovinAppOpenItem
import kotlinx.coroutines.flow.FlowCollector

class AwaitItemShowedFilterCollector<T>(
    private val collector: FlowCollector<T>,
) : FlowCollector<T> {

    /**
     * Values that are not ApplovinAppOpenItem or null fail the cast before any filtering.
     */
    override suspend fun emit(value: T) {
        // Only missing items and items already used are passed on.
        (value as ApplovinAppOpenItem?)
            ?.takeIf { it.loadState != ApplovinAppOpenItem.LoadState.USED }
            ?.let { return }
        collector.emit(value)
    }
}
