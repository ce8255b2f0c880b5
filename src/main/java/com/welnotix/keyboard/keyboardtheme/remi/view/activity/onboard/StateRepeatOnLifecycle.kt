/*
 * Runs StateCollectLatest only while the owner is at least the given lifecycle state, restarting
 * it on each return; start suspends until the owner is destroyed.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity.onboard

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class StateRepeatOnLifecycle(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<Boolean>,
    private val activity: OnboardActivity
) {
    suspend fun start() = owner.repeatOnLifecycle(state) {
        StateCollectLatest(flow, activity).start()
    }
}
