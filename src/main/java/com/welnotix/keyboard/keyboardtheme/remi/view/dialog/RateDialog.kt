package com.welnotix.keyboard.keyboardtheme.remi.view.dialog

import android.app.Dialog
import android.content.Context
import android.widget.TextView
import com.welnotix.app.base.ktx.openRateApp
import com.welnotix.keyboard.keyboardtheme.R
import com.welnotix.keyboard.keyboardtheme.remi.utils.SharePrefUtils

/**
 * Asks the user to rate the app. Rating opens the store page, remembers that the user rated and
 * calls the callback. With [onExit] (leaving the app) the other choice is "Exit" and runs it.
 */
class RateDialog(context: Context) : Dialog(context) {

    fun interface Callback {
        fun onRated()
    }

    private var callback: Callback? = null
    private var onExit: (() -> Unit)? = null

    constructor(context: Context, onExit: () -> Unit) : this(context) {
        this.onExit = onExit
        findViewById<TextView>(R.id.btn_later).setText(R.string.exit)
    }

    init {
        setContentView(R.layout.dialog_rate)
        findViewById<TextView>(R.id.btn_rate).setOnClickListener {
            dismiss()
            context.openRateApp(context.packageName)
            SharePrefUtils.rated(context)
            callback?.onRated()
        }
        findViewById<TextView>(R.id.btn_later).setOnClickListener {
            dismiss()
            onExit?.invoke()
        }
    }

    fun setCallback(callback: Callback) {
        this.callback = callback
    }
}
