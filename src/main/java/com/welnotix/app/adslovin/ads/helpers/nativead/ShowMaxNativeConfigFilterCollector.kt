/*
 * Passes native ad events downstream only when their key matches the configured native placement's
 * key, and silently drops all others.
 */
package com.welnotix.app.adslovin.ads.helpers.nativead

import com.welnotix.app.adslovin.ads.ApplovinConfig
import com.welnotix.app.adslovin.ads.events.ApplovinNativeEvent

import kotlinx.coroutines.flow.FlowCollector

class ShowMaxNativeConfigFilterCollector(
    private val collector: FlowCollector<ApplovinNativeEvent>,
    private val config: ApplovinConfig.Native
) : FlowCollector<ApplovinNativeEvent> {
    override suspend fun emit(value: ApplovinNativeEvent) {
        // Keys are compared with equality, not identity.
        if (value.key == config.key) {
            collector.emit(value)
        }
    }
}
