package com.welnotix.keyboard.keyboardtheme.remi.view.activity

import androidx.lifecycle.withStarted
import kotlinx.coroutines.CoroutineScope

/**
 * Runs [DownloadCompletedAction] once the activity is at least STARTED.
 */
internal class DownloadCompletedWhenStarted(
    private val activity: CustomActivity
) {
    suspend fun run(scope: CoroutineScope): Unit =
        activity.lifecycle.withStarted { DownloadCompletedAction(scope, activity)() }
}
