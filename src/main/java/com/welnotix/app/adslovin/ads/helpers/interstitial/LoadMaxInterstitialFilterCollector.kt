/*
 * Forwards each interstitial item downstream unless it is in the LOADING state, so null items and
 * every other state pass.
 */
package com.welnotix.app.adslovin.ads.helpers.interstitial

import com.welnotix.app.adslovin.ads.items.ApplovinInterstitialItem

import kotlinx.coroutines.flow.FlowCollector

class LoadMaxInterstitialFilterCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // A null value stays null here, and the safe call makes the comparison false.
        val item = value as ApplovinInterstitialItem?
        if (item?.loadState == ApplovinInterstitialItem.LoadState.LOADING) {
        } else {
            collector.emit(value)
        }
    }
}
