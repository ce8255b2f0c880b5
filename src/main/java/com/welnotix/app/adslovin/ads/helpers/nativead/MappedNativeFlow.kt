/*
 * Wraps a flow of native ad items as a Flow<Void>. Each collection hands the downstream collector,
 * wrapped in MappedNativeFlowCollector, to the upstream flow.
 */
package com.welnotix.app.adslovin.ads.helpers.nativead

import com.welnotix.app.adslovin.ads.items.ApplovinNativeItem

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappedNativeFlow(private val upstream: Flow<ApplovinNativeItem>) : Flow<Void> {

    override suspend fun collect(collector: FlowCollector<Void>) {
        upstream.collect(MappedNativeFlowCollector(collector))
    }
}
