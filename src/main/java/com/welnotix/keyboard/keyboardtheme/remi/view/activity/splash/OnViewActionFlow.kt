/*
 * Narrows a stream of splash actions to OnView ones; each collection collects the source anew and
 * forwards matches unchanged and in order, while null and other actions are skipped.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity.splash

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OnViewActionFlow(private val flow: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        flow.collect(InitHandleOnViewCollector(collector))
    }

    // Passes on only OnView actions
    class InitHandleOnViewCollector(private val collector: FlowCollector<Any?>) :
        FlowCollector<Any?> {

        override suspend fun emit(value: Any?) {
            if (value is SplashAction.OnView) collector.emit(value)
        }
    }
}
