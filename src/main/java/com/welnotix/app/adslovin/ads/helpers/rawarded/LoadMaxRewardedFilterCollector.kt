/*
 * Forwards rewarded items to the wrapped collector unless they are still loading, so downstream
 * only sees settled states.
 */
package com.welnotix.app.adslovin.ads.helpers.rawarded

import com.welnotix.app.adslovin.ads.items.ApplovinRewardedItem

import kotlinx.coroutines.flow.FlowCollector

class LoadMaxRewardedFilterCollector(private val collector: FlowCollector<ApplovinRewardedItem?>) : FlowCollector<ApplovinRewardedItem?> {

    override suspend fun emit(value: ApplovinRewardedItem?) {

        // A null item passes through: the safe call yields null, which is not LOADING.
        if(value?.loadState != ApplovinRewardedItem.LoadState.LOADING) {
            collector.emit(value)
        }
    }

}
