/*
 * Each collect hands every upstream rewarded event to a new HandleRewardedEventFilterCollector
 * built with the downstream collector and config, which decides what reaches downstream.
 */
package com.welnotix.app.adslovin.ads.helpers.rawarded

import com.welnotix.app.adslovin.ads.ApplovinConfig
import com.welnotix.app.adslovin.ads.events.ApplovinRewardedEvent

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HandleRewardedEventFilterFlow(private val flow: Flow<ApplovinRewardedEvent>, private val config: ApplovinConfig.Rewarded) : Flow<ApplovinRewardedEvent> {

    override suspend fun collect(collector: FlowCollector<ApplovinRewardedEvent>) {
        flow.collect(HandleRewardedEventFilterCollector(collector, config))
    }

}
