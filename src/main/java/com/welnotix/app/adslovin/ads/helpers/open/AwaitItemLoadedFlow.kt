/*
 * Nullable app open items go from source into an AwaitItemLoadedCollector made for each collect;
 * only what it emits reaches downstream.
 */
package com.welnotix.app.adslovin.ads.helpers.open

import com.welnotix.app.adslovin.ads.items.ApplovinAppOpenItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AwaitItemLoadedFlow(private val source: Flow<ApplovinAppOpenItem?>) : Flow<ApplovinAppOpenItem?> {
    override suspend fun collect(collector: FlowCollector<ApplovinAppOpenItem?>) {
        source.collect(AwaitItemLoadedCollector(collector))
    }
}
