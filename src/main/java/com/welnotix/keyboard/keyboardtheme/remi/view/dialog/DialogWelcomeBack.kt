/*
 * Reward dialog that cannot be cancelled by back or outside taps, which leaves the claim button as
 * the user's only control.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.dialog

import android.app.Activity
import android.app.Dialog
import android.widget.TextView
import com.welnotix.keyboard.keyboardtheme.R
import com.welnotix.keyboard.keyboardtheme.remi.callback.SimpleClick

/** The daily reward: the claim button runs the callback. */
class DialogWelcomeBack(activity: Activity) : Dialog(activity) {

    private var callback: SimpleClick? = null

    init {
        setContentView(R.layout.dialog_welcome_back)
        setCancelable(false)
        // There is no dismiss here: the dialog stays open until the callback or the caller closes
        // it, and a tap before setCallback does nothing.
        findViewById<TextView>(R.id.btn_claim).setOnClickListener { callback?.onClick() }
    }

    fun setCallback(callback: SimpleClick) {
        this.callback = callback
    }
}
