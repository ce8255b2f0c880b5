/*
 * Turns a flow of key-to-item maps into single nullable rewarded items. Each map goes to a
 * ShowMaxRewardedMapCollector built with the downstream collector and config, which decides what
 * to emit.
 */
package com.welnotix.app.adslovin.ads.helpers.rawarded

import com.welnotix.app.adslovin.ads.ApplovinConfig
import com.welnotix.app.adslovin.ads.items.ApplovinRewardedItem

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ShowMaxRewardedMapFlow(private val flow: Flow<Map<String, ApplovinRewardedItem?>>, private val config: ApplovinConfig.Rewarded) : Flow<ApplovinRewardedItem?> {

    override suspend fun collect(collector: FlowCollector<ApplovinRewardedItem?>) {
        flow.collect(ShowMaxRewardedMapCollector(collector, config))
    }

}
