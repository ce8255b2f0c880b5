/*
 * Wraps a source flow so that each collection routes its values through ConfigMapNotNullCollector,
 * yielding only the ad item stored under the config's key.
 */
package com.welnotix.app.adslovin.ads.helpers.nativead

import com.welnotix.app.adslovin.ads.ApplovinConfig
import com.welnotix.app.adslovin.ads.items.ApplovinNativeItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ConfigMapNotNullFlow(
    private val source: Flow<Any?>,
    private val config: ApplovinConfig.Native,
) : Flow<ApplovinNativeItem> {
    override suspend fun collect(collector: FlowCollector<ApplovinNativeItem>) {
        source.collect(
            ConfigMapNotNullCollector(collector, config)
        )
    }
}
