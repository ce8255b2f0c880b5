/*
 * Forwards a state downstream only when isInitialized is true, as
 * AwaitForInitializationFilterCollector does; values that are not ApplovinState fail the cast.
 */
package com.welnotix.app.adslovin.ads.helpers.initialization

import kotlinx.coroutines.flow.FlowCollector

class PremiumStateFilterCollector<T>(private val downstream: FlowCollector<T>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        val applovinState = value as ApplovinState
        if (applovinState.isInitialized) {
            downstream.emit(value)
        }
    }
}
