/*
 * View extensions for click debouncing and for reading string resources through the view's
 * Context.
 */
package com.welnotix.app.base.ktx

import android.os.SystemClock
import android.view.View
import androidx.annotation.StringRes

private const val SINGLE_CLICK_INTERVAL = 500L

// Click listener that ignores a second click within SINGLE_CLICK_INTERVAL ms.
fun View.onSingleClickListener(action: () -> Unit) {
    // Held in the listener's closure, so each call keeps its own timer.
    var lastClickTime = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        // For example, with clicks at 1000 and 1300 ms elapsed, the second is dropped because 300
        // < 500, and a click at 1500 runs.
        if (now - lastClickTime >= SINGLE_CLICK_INTERVAL) {
            lastClickTime = now
            action()
        }
    }
}

fun View.getString(@StringRes stringRes: Int): String = context.getString(stringRes)
