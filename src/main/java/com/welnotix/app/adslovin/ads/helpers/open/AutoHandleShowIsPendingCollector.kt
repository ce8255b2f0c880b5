/*
 * Maps each upstream value, which must be an ApplovinAppOpenState, to its isPending() result and
 * emits that Boolean.
 */
package com.welnotix.app.adslovin.ads.helpers.open

import kotlinx.coroutines.flow.FlowCollector

class AutoHandleShowIsPendingCollector<T>(private val collector: FlowCollector<Boolean>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val state = value as ApplovinAppOpenState
        collector.emit(state.isPending())
    }

}
