/*
 * Wraps a flow of untyped values as a Flow<Nothing> that can never deliver a value; collecting it
 * just runs source through a BannerVoidCollector until source ends.
 */
package com.welnotix.app.adslovin.ads.helpers.banner

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BannerVoidFlow(
    private val source: Flow<Any?>
) : Flow<Nothing> {
    override suspend fun collect(collector: FlowCollector<Nothing>) {
        source.collect(BannerVoidCollector(
            collector
        ))
    }

}
