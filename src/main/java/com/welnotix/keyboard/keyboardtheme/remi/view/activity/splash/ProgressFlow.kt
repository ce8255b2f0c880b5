package com.welnotix.keyboard.keyboardtheme.remi.view.activity.splash

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each splash state to its progress value.
 */
internal class ProgressFlow(private val flow: Flow<SplashState>) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        flow.collect { state -> collector.emit(state.progress) }
    }
}
