package com.welnotix.keyboard.keyboardtheme.remi.view.activity

import androidx.lifecycle.withStarted
import kotlinx.coroutines.CoroutineScope

/**
 * Starts the download of an unlocked item once the activity is at least STARTED.
 */
internal class UnlockItemDownloadWhenStarted(
    private val activity: CustomActivity,
    private val url: String,
    private val name: String,
    private val position: Int
) {
    suspend fun run(scope: CoroutineScope): Unit =
        activity.lifecycle.withStarted {
            UnlockItemDownloadAction(
                scope,
                activity,
                url,
                name,
                position
            )()
        }
}
