/*
 * Acts as a no-argument callback that starts CustomActivity through MainActivity's launcher each
 * time it is invoked.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity.main

import android.content.Intent
import com.welnotix.keyboard.keyboardtheme.remi.view.activity.CustomActivity
import kotlinx.coroutines.CoroutineScope

class NativeToCustomLauncher(
    private val scope: CoroutineScope,
    private val activity: MainActivity
) : Function0<Unit> {
    override fun invoke() {
        activity.launcher.launch(Intent(activity, CustomActivity::class.java))
    }
}
