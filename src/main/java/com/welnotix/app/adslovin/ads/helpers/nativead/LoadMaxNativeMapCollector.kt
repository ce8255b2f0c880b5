/*
 * Turns each emitted map of native ad items into the single item stored under this config's key,
 * and passes that item downstream.
 */
package com.welnotix.app.adslovin.ads.helpers.nativead

import com.welnotix.app.adslovin.ads.ApplovinConfig
import com.welnotix.app.adslovin.ads.items.ApplovinNativeItem

import kotlinx.coroutines.flow.FlowCollector

class LoadMaxNativeMapCollector(
    private val collector: FlowCollector<ApplovinNativeItem?>,
    private val config: ApplovinConfig.Native
) : FlowCollector<Map<String, ApplovinNativeItem?>> {
    override suspend fun emit(value: Map<String, ApplovinNativeItem?>) {
        // A map without the key yields null, which is emitted rather than skipped.
        collector.emit(value[config.key])
    }
}
