/*
 * Replaces each incoming state with its isPremium Boolean before emitting it downstream; every
 * value passes and none is filtered.
 */
package com.welnotix.app.adslovin.ads.helpers.initialization

import kotlinx.coroutines.flow.FlowCollector

class PremiumStateMapCollector<T>(private val downstream: FlowCollector<Boolean>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        val applovinState = value as ApplovinState
        val newValue = applovinState.isPremium
        downstream.emit(newValue)
    }
}
