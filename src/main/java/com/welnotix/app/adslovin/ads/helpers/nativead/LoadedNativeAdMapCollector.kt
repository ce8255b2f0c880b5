/*
 * Maps each item to its loadedMaxNativeAd after casting the value to ApplovinNativeItem. A null
 * loaded ad is forwarded as null rather than dropped.
 */
package com.welnotix.app.adslovin.ads.helpers.nativead

import com.welnotix.app.adslovin.ads.items.ApplovinNativeItem
import kotlinx.coroutines.flow.FlowCollector

internal class LoadedNativeAdMapCollector<T>(
    private val collector: FlowCollector<ApplovinNativeItem.LoadedNativeAd?>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        value.run {
            this as ApplovinNativeItem
            collector.emit(
                loadedMaxNativeAd
            )
        }
    }

}
