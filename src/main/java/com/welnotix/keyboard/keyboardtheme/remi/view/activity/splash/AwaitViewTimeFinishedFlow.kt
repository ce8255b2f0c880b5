package com.welnotix.keyboard.keyboardtheme.remi.view.activity.splash

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AwaitViewTimeFinishedFlow(private val flow: Flow<SplashState>) :
    Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        flow.collect(AwaitViewTimeFinishedCollector(collector))
    }

    // Emits Unit only once the view time has finished and the onboard native ad is loaded
    class AwaitViewTimeFinishedCollector(private val collector: FlowCollector<Unit>) :
        FlowCollector<SplashState> {

        override suspend fun emit(value: SplashState) {
            if (value.finishViewTime && value.isLoadedOnboardNative) collector.emit(Unit)
        }
    }
}
