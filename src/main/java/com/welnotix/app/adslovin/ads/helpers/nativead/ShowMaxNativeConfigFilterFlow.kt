/*
 * Each collect passes every upstream native event to a new ShowMaxNativeConfigFilterCollector
 * built with the downstream collector and the config; only what that collector emits reaches
 * downstream.
 */
package com.welnotix.app.adslovin.ads.helpers.nativead

import com.welnotix.app.adslovin.ads.ApplovinConfig
import com.welnotix.app.adslovin.ads.events.ApplovinNativeEvent

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ShowMaxNativeConfigFilterFlow(
    private val upstream: Flow<ApplovinNativeEvent>,
    private val config: ApplovinConfig.Native
) : Flow<ApplovinNativeEvent> {
    override suspend fun collect(collector: FlowCollector<ApplovinNativeEvent>) {
        upstream.collect(ShowMaxNativeConfigFilterCollector(collector, config))
    }
}
