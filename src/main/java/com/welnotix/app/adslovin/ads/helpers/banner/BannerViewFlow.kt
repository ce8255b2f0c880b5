/*
 * Adapts a flow of untyped values to a flow of MaxAdView. Every collect feeds source into a fresh
 * BannerViewCollector wrapping the downstream collector.
 */
package com.welnotix.app.adslovin.ads.helpers.banner

import com.applovin.mediation.ads.MaxAdView

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BannerViewFlow(
    private val source: Flow<Any?>
) : Flow<MaxAdView> {
    override suspend fun collect(collector: FlowCollector<MaxAdView>) {
        source.collect(BannerViewCollector(
            collector
        ))
    }

}
