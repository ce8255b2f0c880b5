/*
 * Reduces each emitted map of placement items to the one stored under the configured key and
 * passes that item, possibly null, to the wrapped collector.
 */
package com.welnotix.app.adslovin.ads.helpers.interstitial

import com.welnotix.app.adslovin.ads.ApplovinConfig
import com.welnotix.app.adslovin.ads.items.ApplovinInterstitialItem

import kotlinx.coroutines.flow.FlowCollector

class ShowMaxInterstitialMapCollector(private val collector: FlowCollector<ApplovinInterstitialItem?>,
                                      private val config: ApplovinConfig.Interstitial) : FlowCollector<Map<String, ApplovinInterstitialItem?>> {

    override suspend fun emit(value: Map<String, ApplovinInterstitialItem?>) {
        // Example: with a map holding only key "a" and config.key "b", the lookup yields null and
        // null is emitted.
        val item = value[config.key]
        collector.emit(item)
    }
}
