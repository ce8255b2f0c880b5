package com.welnotix.app.adslovin.ads.helpers.nativead

import com.welnotix.app.adslovin.ads.items.ApplovinNativeItem
import kotlinx.coroutines.flow.FlowCollector

// Maps each native item to nothing: the collector receives no value.
class MappedNativeFlowCollector<T>(
    private val collector: FlowCollector<Void>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        value as ApplovinNativeItem
    }
}
