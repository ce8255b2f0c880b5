/*
 * Each collect hands every upstream app open event to a new HandleAppOpenEventFilterCollector
 * built with the downstream collector and config; only what that collector emits reaches
 * downstream.
 */
package com.welnotix.app.adslovin.ads.helpers.open

import com.welnotix.app.adslovin.ads.ApplovinConfig
import com.welnotix.app.adslovin.ads.events.ApplovinAppOpenEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HandleAppOpenEventFilterFlow(
    private val upstream: Flow<ApplovinAppOpenEvent>,
    private val config: ApplovinConfig.AppOpen,
) : Flow<ApplovinAppOpenEvent> {
    override suspend fun collect(collector: FlowCollector<ApplovinAppOpenEvent>) {
        upstream.collect(HandleAppOpenEventFilterCollector(collector, config))
    }
}
