package com.welnotix.keyboard.keyboardtheme.remi.view.activity.main

import kotlinx.coroutines.flow.FlowCollector

class ActivityOnReadyFlowCollector : FlowCollector<Any?> {
    // Events are only consumed; nothing reacts to them here, as with the banner's collector.
    override suspend fun emit(value: Any?) {
    }
}
