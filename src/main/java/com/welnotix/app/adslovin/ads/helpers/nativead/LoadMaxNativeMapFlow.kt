/*
 * Turns a flow of key-to-item maps into single nullable native items. Each map goes to a
 * LoadMaxNativeMapCollector built with the downstream collector and config, which decides what to
 * emit.
 */
package com.welnotix.app.adslovin.ads.helpers.nativead

import com.welnotix.app.adslovin.ads.ApplovinConfig
import com.welnotix.app.adslovin.ads.items.ApplovinNativeItem

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoadMaxNativeMapFlow(
    private val upstream: Flow<Map<String, ApplovinNativeItem?>>,
    private val config: ApplovinConfig.Native
) : Flow<ApplovinNativeItem?> {
    override suspend fun collect(collector: FlowCollector<ApplovinNativeItem?>) {
        upstream.collect(LoadMaxNativeMapCollector(collector, config))
    }
}
