/*
 * Forwards native ad items to the wrapped collector, dropping any whose load state is LOADING.
 */
package com.welnotix.app.adslovin.ads.helpers.nativead

import com.welnotix.app.adslovin.ads.items.ApplovinNativeItem

import kotlinx.coroutines.flow.FlowCollector

class LoadMaxNativeFilterCollector(
    private val collector: FlowCollector<ApplovinNativeItem?>
) : FlowCollector<ApplovinNativeItem?> {
    override suspend fun emit(value: ApplovinNativeItem?) {
        // A null item is forwarded, because the safe call gives null, which never equals LOADING.
        if (value?.loadState != ApplovinNativeItem.LoadState.LOADING) {
            collector.emit(value)
        }
    }
}
