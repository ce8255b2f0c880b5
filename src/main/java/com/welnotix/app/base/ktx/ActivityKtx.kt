/*
 * Hides the soft keyboard and clears focus. Any exception is swallowed, and the result is then
 * null.
 */
package com.welnotix.app.base.ktx

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager

fun View.hideKeyboardSync() = runCatching {
    ((this.context.getSystemService(Context.INPUT_METHOD_SERVICE)) as? InputMethodManager)?.hideSoftInputFromWindow(this.windowToken, 0)
    clearFocus()
}.getOrNull()

/**
 * If nothing has focus, this uses a new View of this activity instead.
 */
fun Activity.hideKeyboardSync() = runCatching {
    (this.currentFocus ?: View(this)).hideKeyboardSync()
    // This keeps the keyboard hidden when the window gains focus later.
    window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
    this.currentFocus?.clearFocus()
}.getOrNull()
