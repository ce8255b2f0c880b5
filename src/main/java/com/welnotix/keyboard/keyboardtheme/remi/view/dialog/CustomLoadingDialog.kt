package com.welnotix.keyboard.keyboardtheme.remi.view.dialog

import android.app.Dialog
import android.content.Context
import android.widget.TextView
import com.welnotix.keyboard.keyboardtheme.R

/** A spinner with a line of text, shown while something loads or applies. */
class CustomLoadingDialog(context: Context) : Dialog(context) {

    private val tvLoading: TextView

    init {
        setContentView(R.layout.dialog_loading)
        tvLoading = findViewById(R.id.tv_loading)
    }

    fun setTextView(text: String) {
        tvLoading.text = text
    }
}
