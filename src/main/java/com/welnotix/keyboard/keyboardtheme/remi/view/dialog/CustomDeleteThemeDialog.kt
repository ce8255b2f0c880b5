/*
 * Confirmation dialog that reuses the same delete layout as CustomDeleteDialog, with the message
 * set through setTextView after construction.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.dialog

import android.app.Dialog
import android.content.Context
import android.widget.TextView
import com.welnotix.keyboard.keyboardtheme.R
import com.welnotix.keyboard.keyboardtheme.remi.callback.DeleteCallback

/** Asks before deleting a saved theme: Yes runs the callback, No only closes. */
class CustomDeleteThemeDialog(context: Context, private val callback: DeleteCallback) : Dialog(context) {

    private val tvText: TextView

    init {
        setContentView(R.layout.dialog_delete)
        tvText = findViewById(R.id.tv_text)
        findViewById<TextView>(R.id.btn_yes).setOnClickListener {
            // Dismissed before the callback runs, so onDelete starts its work with the
            // confirmation already closed and can open another dialog of its own.
            dismiss()
            callback.onDelete()
        }
        findViewById<TextView>(R.id.btn_no).setOnClickListener { dismiss() }
    }

    fun setTextView(text: String) {
        tvText.text = text
    }
}
