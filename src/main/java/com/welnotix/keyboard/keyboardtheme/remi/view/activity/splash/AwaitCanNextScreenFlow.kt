/*
 * Turns a SplashState flow into a Unit flow: each collection wraps the caller's collector, so only
 * states allowing the next screen reach it.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity.splash

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AwaitCanNextScreenFlow(
        private val flow: Flow<SplashState>
) : Flow<Unit> {
    override suspend fun collect(
            collector: FlowCollector<Unit>
    ) {
        val collectorAwaitBack = AwaitCanNextScreenFlowCollector<SplashState>(
                collector = collector
        )
        flow.collect(collectorAwaitBack)
    }
}
