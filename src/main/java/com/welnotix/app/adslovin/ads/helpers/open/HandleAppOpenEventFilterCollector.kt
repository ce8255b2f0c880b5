/*
 * Forwards only app-open events whose key equals the configured AppOpen key, and silently drops
 * events for other keys.
 */
package com.welnotix.app.adslovin.ads.helpers.open

import com.welnotix.app.adslovin.ads.ApplovinConfig
import com.welnotix.app.adslovin.ads.events.ApplovinAppOpenEvent
import kotlinx.coroutines.flow.FlowCollector

class HandleAppOpenEventFilterCollector<T>(
    private val collector: FlowCollector<T>,
    private val config: ApplovinConfig.AppOpen,
) : FlowCollector<T> {

    /**
     * A value that is not an ApplovinAppOpenEvent fails the cast instead of being skipped;
     * matching values are emitted unchanged.
     */
    override suspend fun emit(value: T) {
        (value as ApplovinAppOpenEvent)
            .takeIf { it.key == config.key }
            ?.let { collector.emit(value) }
    }
}
