/*
 * A cold flow of banner events. Each collect passes every upstream event to a new
 * BannerEventFilterCollector, built around the downstream collector and the banner config, which
 * decides what reaches downstream.
 */
package com.welnotix.app.adslovin.ads.helpers.banner

import com.welnotix.app.adslovin.ads.ApplovinConfig
import com.welnotix.app.adslovin.ads.events.ApplovinBannerEvent

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class BannerEventFilterFlow(
    private val upstream: Flow<ApplovinBannerEvent>,
    private val config: ApplovinConfig.Banner,
) : Flow<ApplovinBannerEvent> {
    override suspend fun collect(collector: FlowCollector<ApplovinBannerEvent>) =
        upstream.collect(BannerEventFilterCollector(collector, config))
}
