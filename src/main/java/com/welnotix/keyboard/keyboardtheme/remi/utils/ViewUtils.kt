package com.welnotix.keyboard.keyboardtheme.remi.utils

import android.graphics.Bitmap
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import com.canhub.cropper.CropImageView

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

/** Shows [bitmap] in the crop view, keeping the crop window the user chose (setImageBitmap resets it). */
fun CropImageView.setImageKeepingCrop(bitmap: Bitmap?) {
    val rect = cropRect
    setImageBitmap(bitmap)
    cropRect = rect
}
