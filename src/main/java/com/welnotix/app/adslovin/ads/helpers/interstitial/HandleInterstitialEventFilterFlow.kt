/*
 * A cold flow of interstitial events. Each collect subscribes to upstream once and hands every
 * event to a new HandleInterstitialEventFlowFilterCollector that holds the downstream collector
 * and the config, so no state is shared between collections.
 */
package com.welnotix.app.adslovin.ads.helpers.interstitial

import com.welnotix.app.adslovin.ads.ApplovinConfig
import com.welnotix.app.adslovin.ads.events.ApplovinInterstitialEvent

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HandleInterstitialEventFilterFlow(private val upstream: Flow<ApplovinInterstitialEvent>,
                                        private val config: ApplovinConfig.Interstitial) : Flow<ApplovinInterstitialEvent> {

    override suspend fun collect(collector: FlowCollector<ApplovinInterstitialEvent>) {
        upstream.collect(HandleInterstitialEventFlowFilterCollector(collector = collector,
                                                                               config = config))
    }
}
