/*
 * Wraps a downstream collector so that an upstream flow of type T delivers only banner events
 * matching the configured key.
 */
package com.welnotix.app.adslovin.ads.helpers.banner

import com.welnotix.app.adslovin.ads.ApplovinConfig
import com.welnotix.app.adslovin.ads.events.ApplovinBannerEvent

import kotlinx.coroutines.flow.FlowCollector

internal class BannerEventFilterCollector<T>(
    private val collector: FlowCollector<ApplovinBannerEvent>,
    private val config: ApplovinConfig.Banner,
) : FlowCollector<T> {
    // Passes on only the events that belong to this banner's key.
    override suspend fun emit(value: T) {
        // Each value must be an ApplovinBannerEvent; any other value throws ClassCastException.
        val event = value as ApplovinBannerEvent
        if (event.key == config.key) collector.emit(event)
    }
}
