/*
 * Turns a flow of untyped values into a flow of banner items. Each collect feeds source into a new
 * BannerKeyCollector built from the downstream collector and config; the items come from what it
 * emits.
 */
package com.welnotix.app.adslovin.ads.helpers.banner

import com.welnotix.app.adslovin.ads.ApplovinConfig
import com.welnotix.app.adslovin.ads.items.ApplovinBannerItem

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BannerKeyFlow(
    private val source: Flow<Any?>,
    private val config: ApplovinConfig.Banner
) : Flow<ApplovinBannerItem> {
    override suspend fun collect(collector: FlowCollector<ApplovinBannerItem>) {
        source.collect(BannerKeyCollector(
            collector,
            config
        ))
    }

}
