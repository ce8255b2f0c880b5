/*
 * Maps each emitted ApplovinAppOpenState to the item under key; a missing key forwards null, which
 * AwaitItemShowedFilterCollector then passes on.
 */
package com.welnotix.app.adslovin.ads.helpers.open

import com.welnotix.app.adslovin.ads.items.ApplovinAppOpenItem
import kotlinx.coroutines.flow.FlowCollector

class AwaitItemShowedMapCollector<T>(
    private val collector: FlowCollector<ApplovinAppOpenItem?>,
    private val key: String,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        collector.emit((value as ApplovinAppOpenState).appOpenItems[key])
    }
}
