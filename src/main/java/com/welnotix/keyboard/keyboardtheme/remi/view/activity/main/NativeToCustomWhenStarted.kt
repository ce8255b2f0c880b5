package com.welnotix.keyboard.keyboardtheme.remi.view.activity.main

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.lifecycle.withStarted
import com.welnotix.keyboard.keyboardtheme.remi.view.activity.CustomActivity

class NativeToCustomWhenStarted(private val componentActivity: ComponentActivity, private val activity: MainActivity) {
    suspend fun run() {
        // Runs once the lifecycle is at least STARTED; throws if it is already destroyed
        componentActivity.withStarted {
            activity.launcher.launch(Intent(activity, CustomActivity::class.java))
        }
    }
}
