/*
 * Turns a flow of app open states into nullable items. Each state goes to an
 * AwaitItemLoadedMapCollector built with the downstream collector and the key.
 */
package com.welnotix.app.adslovin.ads.helpers.open

import com.welnotix.app.adslovin.ads.items.ApplovinAppOpenItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AwaitItemLoadedMapFlow(
    private val upstream: Flow<ApplovinAppOpenState>,
    private val key: String,
) : Flow<ApplovinAppOpenItem?> {
    override suspend fun collect(collector: FlowCollector<ApplovinAppOpenItem?>) {
        upstream.collect(AwaitItemLoadedMapCollector(collector, key))
    }
}
