/*
 * Maps banner items to their ad views for the wrapped collector.
 */
package com.welnotix.app.adslovin.ads.helpers.banner

import com.applovin.mediation.ads.MaxAdView
import com.welnotix.app.adslovin.ads.items.ApplovinBannerItem

import kotlinx.coroutines.flow.FlowCollector

class BannerViewCollector<T>(
    private val collector: FlowCollector<MaxAdView>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        (value as ApplovinBannerItem).let {
            (if (it.isPreviouslyLoaded) it.maxAdView else null)?.let {
                collector.emit(it)
            }
        }
    }
}
