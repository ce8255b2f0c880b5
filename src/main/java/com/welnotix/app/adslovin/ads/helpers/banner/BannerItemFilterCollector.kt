/*
 * Wraps a downstream collector so that an upstream flow of type T skips banner items still in the
 * Loading state.
 */
package com.welnotix.app.adslovin.ads.helpers.banner

import com.welnotix.app.adslovin.ads.items.ApplovinBannerItem

import kotlinx.coroutines.flow.FlowCollector

internal class BannerItemFilterCollector<T>(
    private val collector: FlowCollector<ApplovinBannerItem>,
) : FlowCollector<T> {
    // Passes on every item that is not currently loading.
    override suspend fun emit(value: T) {
        // Values that are not an ApplovinBannerItem throw ClassCastException here.
        val item = value as ApplovinBannerItem
        if (item.loadState != ApplovinBannerItem.LoadState.Loading) collector.emit(value = item)
    }
}
