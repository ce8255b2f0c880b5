/*
 * Picks the configured ad's entry from each emitted map of rewarded items and hands it to the
 * wrapped collector used on the show path.
 */
package com.welnotix.app.adslovin.ads.helpers.rawarded

import com.welnotix.app.adslovin.ads.ApplovinConfig
import com.welnotix.app.adslovin.ads.items.ApplovinRewardedItem

import kotlinx.coroutines.flow.FlowCollector

class ShowMaxRewardedMapCollector(private val collector: FlowCollector<ApplovinRewardedItem?>, private val config: ApplovinConfig.Rewarded) : FlowCollector<Map<String, ApplovinRewardedItem?>> {

    override suspend fun emit(value: Map<String, ApplovinRewardedItem?>) {
        // A missing key emits null, as does a null entry.
        collector.emit(value[config.key])
    }

}
