/*
 * Nullable native items go from upstream into a ShowMaxNativeFilterCollector made for each
 * collect; only what it emits reaches downstream.
 */
package com.welnotix.app.adslovin.ads.helpers.nativead

import com.welnotix.app.adslovin.ads.items.ApplovinNativeItem

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ShowMaxNativeFilterFlow(
    private val upstream: Flow<ApplovinNativeItem?>
) : Flow<ApplovinNativeItem?> {
    override suspend fun collect(collector: FlowCollector<ApplovinNativeItem?>) {
        upstream.collect(ShowMaxNativeFilterCollector(collector))
    }
}
