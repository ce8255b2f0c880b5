/*
 * Yes/No dialog that dismisses itself and then reports the choice through a Listener; the
 * secondary constructor wraps a plain lambda as onDiscard and also sets cancelability.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.dialog

import android.app.Dialog
import android.content.Context
import android.widget.TextView
import com.welnotix.keyboard.keyboardtheme.R

/** Asks before unsaved work is thrown away: Yes discards, No keeps the screen. */
class CustomDiscardDialog(context: Context, private val listener: Listener) : Dialog(context) {

    interface Listener {
        fun onDiscard() {}

        /**
         * By default Yes forwards to onDiscard, so a listener can override just onDiscard;
         * overriding onChooseYes replaces that forwarding.
         */
        fun onChooseYes() {
            onDiscard()
        }

        fun onChooseNo() {}
    }

    constructor(context: Context, onDiscard: () -> Unit, cancelable: Boolean) : this(context, object : Listener {
        override fun onDiscard() = onDiscard()
    }) {
        // Runs after the init block has set the layout and listeners; with false, back and outside
        // taps no longer close the dialog, so only Yes or No close it from the user's side.
        setCancelable(cancelable)
    }

    private val tvTitle: TextView
    private val tvText: TextView

    init {
        setContentView(R.layout.dialog_discard)
        tvTitle = findViewById(R.id.tv_title)
        tvText = findViewById(R.id.tv_text)
        findViewById<TextView>(R.id.btn_yes).setOnClickListener {
            dismiss()
            listener.onChooseYes()
        }
        findViewById<TextView>(R.id.btn_no).setOnClickListener {
            dismiss()
            listener.onChooseNo()
        }
    }

    fun setTextTitle(title: String) {
        tvTitle.text = title
    }

    fun setText(text: String) {
        tvText.text = text
    }
}
