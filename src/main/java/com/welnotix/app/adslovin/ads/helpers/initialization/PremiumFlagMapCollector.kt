package com.welnotix.app.adslovin.ads.helpers.initialization

import kotlinx.coroutines.flow.FlowCollector

/**
 * Here is where we transform the state that was required for initialization (internal),
 * into something that the client needs
 */
class PremiumFlagMapCollector<T>(private val downstream: FlowCollector<Boolean>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        val applovinState = value as ApplovinState
        val newValue = applovinState.isPremium
        downstream.emit(newValue)
    }
}
