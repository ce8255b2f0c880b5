package com.welnotix.keyboard.keyboardtheme.remi.view.activity.settings

import androidx.activity.ComponentActivity
import androidx.lifecycle.withStarted
import kotlinx.coroutines.CoroutineScope

class DoneWhenStarted(
    private val activity: ComponentActivity,
    private val done: () -> Unit
) : suspend (CoroutineScope) -> Unit {

    // Runs done once the activity has reached at least the STARTED state
    override suspend fun invoke(scope: CoroutineScope) {
        activity.lifecycle.withStarted { done() }
    }
}
