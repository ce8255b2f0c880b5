package com.welnotix.keyboard.keyboardtheme.remi.utils

import android.util.TypedValue
import android.view.View
import android.widget.TextView

fun TextView.setSize(size: Int) {
    setTextSize(TypedValue.COMPLEX_UNIT_SP, size.toFloat())
}

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

fun View.show(isShow: Boolean) {
    if (isShow) show() else hide()
}
