/*
 * Turns a flow of key-to-item maps into a flow of single nullable interstitial items. Each
 * upstream map goes to a LoadMaxInterstitialMapCollector built with the downstream collector and
 * config, and that collector chooses what to emit.
 */
package com.welnotix.app.adslovin.ads.helpers.interstitial

import com.welnotix.app.adslovin.ads.ApplovinConfig
import com.welnotix.app.adslovin.ads.items.ApplovinInterstitialItem

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoadMaxInterstitialMapFlow(private val upstream: Flow<Map<String, ApplovinInterstitialItem?>>,
                             private val config: ApplovinConfig.Interstitial) : Flow<ApplovinInterstitialItem?> {

    override suspend fun collect(collector: FlowCollector<ApplovinInterstitialItem?>) {
        upstream.collect(LoadMaxInterstitialMapCollector(collector = collector,
                                                                    config = config))
    }
}
