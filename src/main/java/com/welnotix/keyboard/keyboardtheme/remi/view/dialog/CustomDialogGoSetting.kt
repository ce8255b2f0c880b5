package com.welnotix.keyboard.keyboardtheme.remi.view.dialog

import android.app.Activity
import android.app.Dialog
import android.widget.TextView
import com.welnotix.keyboard.keyboardtheme.R

/** Asks the user to grant a permission in the app's system settings; Go runs [onGo]. */
class CustomDialogGoSetting(activity: Activity, private val onGo: () -> Unit) : Dialog(activity) {

    private val tvText: TextView

    init {
        setContentView(R.layout.dialog_go_setting)
        tvText = findViewById(R.id.tv_text)
        findViewById<TextView>(R.id.btn_go).setOnClickListener {
            dismiss()
            onGo()
        }
    }

    fun setText(text: String) {
        tvText.text = text
    }
}
