/*
 * Forwards native ad items downstream only once loading has ended, as LOADED or FAILED, and
 * swallows every other load state.
 */
package com.welnotix.app.adslovin.ads.helpers.nativead

import com.welnotix.app.adslovin.ads.items.ApplovinNativeItem

import kotlinx.coroutines.flow.FlowCollector

class ShowMaxNativeFilterCollector(
    private val collector: FlowCollector<ApplovinNativeItem?>
) : FlowCollector<ApplovinNativeItem?> {
    override suspend fun emit(value: ApplovinNativeItem?) {
        // Requires a non-null item, because the !! assertion throws NullPointerException on null
        // before the state check.
        if (value!!.loadState in listOf(
                ApplovinNativeItem.LoadState.LOADED,
                ApplovinNativeItem.LoadState.FAILED
            )
        ) {
            collector.emit(value)
        }
    }
}
