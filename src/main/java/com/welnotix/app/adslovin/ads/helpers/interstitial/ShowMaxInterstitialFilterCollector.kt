/*
 * Holds back any present item that is not yet USED and forwards the rest to the wrapped collector.
 */
package com.welnotix.app.adslovin.ads.helpers.interstitial

import com.welnotix.app.adslovin.ads.items.ApplovinInterstitialItem

import kotlinx.coroutines.flow.FlowCollector

class ShowMaxInterstitialFilterCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Null survives this nullable cast; a non-null value of another type throws
        // ClassCastException.
        val item = value as ApplovinInterstitialItem?
        // Only a missing or already used item passes.
        if (item != null && item.loadState != ApplovinInterstitialItem.LoadState.USED) {
        } else {
            collector.emit(value)
        }
    }
}
