/*
 * Notice dialog with a single OK button that only dismisses it; the message is set through setTxt
 * after construction, and nothing is reported back to the caller.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.dialog

import android.app.Dialog
import android.content.Context
import android.widget.TextView
import com.welnotix.keyboard.keyboardtheme.R

/** Tells that an item cannot be deleted (it is in use). */
class CustomDeleteErrorDialog(context: Context) : Dialog(context) {

    private val tvText: TextView

    init {
        setContentView(R.layout.dialog_delete_error)
        tvText = findViewById(R.id.tv_text)
        findViewById<TextView>(R.id.btn_ok).setOnClickListener { dismiss() }
    }

    fun setTxt(text: String) {
        tvText.text = text
    }
}
