/*
 * Each collect runs upstream once through a fresh BannerItemFilterCollector wrapping the
 * downstream collector; only what that collector emits reaches downstream.
 */
package com.welnotix.app.adslovin.ads.helpers.banner

import com.welnotix.app.adslovin.ads.items.ApplovinBannerItem

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class BannerItemFilterFlow(
    private val upstream: Flow<ApplovinBannerItem>,
) : Flow<ApplovinBannerItem> {
    override suspend fun collect(collector: FlowCollector<ApplovinBannerItem>) =
        upstream.collect(BannerItemFilterCollector(collector))
}
