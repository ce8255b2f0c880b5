/*
 * Nullable interstitial items go from upstream into a LoadMaxInterstitialFilterCollector made for
 * each collect, and only what it emits reaches downstream.
 */
package com.welnotix.app.adslovin.ads.helpers.interstitial

import com.welnotix.app.adslovin.ads.items.ApplovinInterstitialItem

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoadMaxInterstitialFilterFlow(private val upstream: Flow<ApplovinInterstitialItem?>) :
    Flow<ApplovinInterstitialItem?> {

    override suspend fun collect(collector: FlowCollector<ApplovinInterstitialItem?>) {
        upstream.collect(LoadMaxInterstitialFilterCollector(collector = collector))
    }
}
