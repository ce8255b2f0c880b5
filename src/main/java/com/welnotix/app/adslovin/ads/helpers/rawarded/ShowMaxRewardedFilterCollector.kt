package com.welnotix.app.adslovin.ads.helpers.rawarded

import com.welnotix.app.adslovin.ads.items.ApplovinRewardedItem

import kotlinx.coroutines.flow.FlowCollector

class ShowMaxRewardedFilterCollector(private val collector: FlowCollector<ApplovinRewardedItem?>) : FlowCollector<ApplovinRewardedItem?> {

    override suspend fun emit(value: ApplovinRewardedItem?) {

        // Passes items that are gone or no longer loaded (used, or already reloading after use)
        if(value == null || value.loadState != ApplovinRewardedItem.LoadState.LOADED) {
            collector.emit(value)
        }
    }

}
