/*
 * Wraps a downstream flow collector and forwards only interstitial events whose key matches the
 * configured placement, dropping every other event silently.
 */
package com.welnotix.app.adslovin.ads.helpers.interstitial

import com.welnotix.app.adslovin.ads.ApplovinConfig
import com.welnotix.app.adslovin.ads.events.ApplovinInterstitialEvent

import kotlinx.coroutines.flow.FlowCollector

class HandleInterstitialEventFlowFilterCollector<T>(private val collector: FlowCollector<T>,
                                                    private val config: ApplovinConfig.Interstitial) : FlowCollector<T> {

    /**
     * A value that is not an ApplovinInterstitialEvent fails this cast with ClassCastException.
     */
    override suspend fun emit(value: T) {
        // Only the events of this placement's key pass.
        if ((value as ApplovinInterstitialEvent).key == config.key) {
            collector.emit(value)
        }
    }
}
