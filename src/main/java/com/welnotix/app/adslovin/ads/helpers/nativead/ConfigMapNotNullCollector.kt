/*
 * Selects the entry under the config's key from each emitted map and forwards it only when present
 * and non-null.
 */
package com.welnotix.app.adslovin.ads.helpers.nativead

import com.welnotix.app.adslovin.ads.ApplovinConfig
import com.welnotix.app.adslovin.ads.items.ApplovinNativeItem
import kotlinx.coroutines.flow.FlowCollector

internal class ConfigMapNotNullCollector<T>(
    private val collector: FlowCollector<ApplovinNativeItem>,
    private val config: ApplovinConfig.Native,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        value.run {
            // Non-map values throw ClassCastException here.
            this as Map<String, ApplovinNativeItem?>
            get(config.key)?.let { collector.emit(it) }
        }
    }
}
