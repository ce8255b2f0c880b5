package com.welnotix.app.adslovin.ads.helpers.rawarded

import com.welnotix.app.adslovin.ads.items.ApplovinRewardedItem

import kotlinx.coroutines.flow.FlowCollector

class ShowMaxRewardedFilterCollector(private val collector: FlowCollector<ApplovinRewardedItem?>) : FlowCollector<ApplovinRewardedItem?> {

    override suspend fun emit(value: ApplovinRewardedItem?) {

        // Only passes items that are gone or already used
        if(value == null || value.loadState == ApplovinRewardedItem.LoadState.USED) {
            collector.emit(value)
        }
    }

}
