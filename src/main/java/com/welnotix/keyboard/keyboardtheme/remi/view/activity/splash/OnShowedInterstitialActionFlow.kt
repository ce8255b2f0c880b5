/*
 * Filters a flow of splash actions down to OnShowedInterstitial: each collection subscribes to the
 * source afresh, and every other value, null included, is dropped before it reaches the downstream
 * collector.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity.splash

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OnShowedInterstitialActionFlow(private val flow: Flow<Any?>) :
    Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        flow.collect(InitHandleOnViewInterstitialCollector(collector))
    }

    // Passes on only OnShowedInterstitial actions
    class InitHandleOnViewInterstitialCollector(private val collector: FlowCollector<Any?>) :
        FlowCollector<Any?> {

        override suspend fun emit(value: Any?) {
            if (value is SplashAction.OnShowedInterstitial) collector.emit(value)
        }
    }
}
