/*
 * Emits Unit downstream for each state that allows the next screen, and drops the rest.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity.splash

import kotlinx.coroutines.flow.FlowCollector

class AwaitCanNextScreenFlowCollector<T>(
        private val collector: FlowCollector<Unit>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Any value that is not a SplashState fails this cast.
        if ((value as SplashState).canNextScreen) {
            collector.emit(Unit)
        }
    }
}
