/*
 * Consumes a flow of ad views as a terminal sink: each value is cast to MaxAdView and discarded.
 */
package com.welnotix.app.adslovin.ads.helpers.banner

import com.applovin.mediation.ads.MaxAdView

import kotlinx.coroutines.flow.FlowCollector

class BannerVoidCollector<T>(
    private val collector: FlowCollector<Nothing>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        (value as MaxAdView).let {
            // Do Nothing
        }
    }
}
