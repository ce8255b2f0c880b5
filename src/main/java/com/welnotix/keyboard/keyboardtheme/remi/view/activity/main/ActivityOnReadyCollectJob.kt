/*
 * Collects the flow into a new ActivityOnReadyFlowCollector, suspending until the flow ends or is
 * cancelled.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity.main

import kotlinx.coroutines.flow.Flow

class ActivityOnReadyCollectJob(private val flow: Flow<Any?>) {
    suspend fun run() {
        flow.collect(ActivityOnReadyFlowCollector())
    }
}
