package com.welnotix.app.adslovin.ads.helpers.open

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each app open state to its pending flag.
 */
class AutoHandleShowIsPendingFlow(private val source: Flow<ApplovinAppOpenState?>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(AutoHandleShowIsPendingCollector(collector))
    }
}
