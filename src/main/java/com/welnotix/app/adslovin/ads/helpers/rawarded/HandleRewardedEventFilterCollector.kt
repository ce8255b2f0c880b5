/*
 * Narrows a stream of rewarded ad events to the one configured ad, passing only matching events to
 * the wrapped collector.
 */
package com.welnotix.app.adslovin.ads.helpers.rawarded

import com.welnotix.app.adslovin.ads.ApplovinConfig
import com.welnotix.app.adslovin.ads.events.ApplovinRewardedEvent

import kotlinx.coroutines.flow.FlowCollector

class HandleRewardedEventFilterCollector(private val collector: FlowCollector<ApplovinRewardedEvent>, private val config: ApplovinConfig.Rewarded) : FlowCollector<ApplovinRewardedEvent> {

    override suspend fun emit(value: ApplovinRewardedEvent) {

        // Events with any other key are dropped, and nothing is emitted for them.
        if(value.key == config.key) {
            collector.emit(value)
        }
    }

}
