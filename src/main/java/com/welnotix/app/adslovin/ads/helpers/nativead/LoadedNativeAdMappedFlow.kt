/*
 * Exposes the loaded native ad of each source item as a cold flow. Each collect subscribes to the
 * source anew through LoadedNativeAdMapCollector, and null values are kept.
 */
package com.welnotix.app.adslovin.ads.helpers.nativead

import com.welnotix.app.adslovin.ads.items.ApplovinNativeItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class LoadedNativeAdMappedFlow(
    private val source: Flow<ApplovinNativeItem>,
) : Flow<ApplovinNativeItem.LoadedNativeAd?> {
    override suspend fun collect(collector: FlowCollector<ApplovinNativeItem.LoadedNativeAd?>) {
        source.collect(
            LoadedNativeAdMapCollector(collector)
        )
    }
}
