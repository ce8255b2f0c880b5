/*
 * Turns each OnView action into a time counter flow, started from the current viewTime and
 * isViewing, and emits all of it.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity.splash

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class TimeCounterTransform(
    private val viewModel: SplashViewModel
) : suspend (FlowCollector<Any?>, Any?) -> Unit {
    // Switches to a fresh time counter for every OnView action
    override suspend fun invoke(collector: FlowCollector<Any?>, value: Any?) {
        // Any other value throws ClassCastException, so the source must be filtered first.
        val view = value as SplashAction.OnView
        collector.emitAll(viewModel.timeCounterFlow(viewModel.stateValue.viewTime, view.isViewing))
    }
}
