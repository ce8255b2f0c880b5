package com.welnotix.keyboard.keyboardtheme.remi.view.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.withStarted
import kotlinx.coroutines.CoroutineScope

/**
 * Runs the rewarded-ad callback once the activity is at least STARTED.
 */
internal class ShowRewardedAdsWhenStarted(
    private val activity: ComponentActivity,
    private val done: () -> Unit
) {
    suspend fun run(scope: CoroutineScope): Unit =
        activity.lifecycle.withStarted { ShowRewardedAdsDone(scope, done)() }
}
