/*
 * Nullable rewarded items go from upstream into a LoadMaxRewardedFilterCollector made for each
 * collect; only what it emits reaches downstream.
 */
package com.welnotix.app.adslovin.ads.helpers.rawarded

import com.welnotix.app.adslovin.ads.items.ApplovinRewardedItem

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoadMaxRewardedFilterFlow(private val flow: Flow<ApplovinRewardedItem?>) : Flow<ApplovinRewardedItem?> {

    override suspend fun collect(collector: FlowCollector<ApplovinRewardedItem?>) {
        flow.collect(LoadMaxRewardedFilterCollector(collector))
    }

}
