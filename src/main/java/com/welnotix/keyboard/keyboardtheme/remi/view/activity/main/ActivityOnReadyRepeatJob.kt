/*
 * Starts collecting the flow through ActivityOnReadyCollectJob each time the owner reaches the
 * given lifecycle state, and cancels that collection when the lifecycle drops below it; run
 * suspends until the owner is destroyed.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity.main

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class ActivityOnReadyRepeatJob(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<Any?>
) {
    suspend fun run() {
        owner.repeatOnLifecycle(state) {
            ActivityOnReadyCollectJob(flow).run()
        }
    }
}
