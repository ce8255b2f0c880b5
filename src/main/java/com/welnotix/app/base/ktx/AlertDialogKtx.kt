/*
 * Shows an AlertDialog with OK and Cancel buttons. Each button runs its optional callback, and
 * either button dismisses the dialog.
 */
package com.welnotix.app.base.ktx

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog

/**
 * The icon may be null, which leaves the dialog without an icon.
 */
fun Context.showAlert(icon: Drawable? = null, title: String, content: String, yesClick: (() -> Unit)? = null, noClick: (() -> Unit)? = null) {
    AlertDialog.Builder(this)
        .setTitle(title)
        .setMessage(content)
        .setPositiveButton(android.R.string.ok) { _, _ ->
            yesClick?.invoke()
        }
        .setNegativeButton(android.R.string.cancel) { _, _ ->
            noClick?.invoke()
        }
        .setIcon(icon)
        .show()
}

/**
 * This resolves both string resources first and then delegates to the other overload without an
 * icon. An invalid resource id throws before any dialog is shown.
 */
fun Context.showAlert(@StringRes titleRes: Int, @StringRes contentRes: Int, yesClick: (() -> Unit)? = null, noClick: (() -> Unit)? = null) {
    val title = this.getString(titleRes)
    val content = this.getString(contentRes)
    showAlert(title = title, content = content, yesClick = yesClick, noClick = noClick)
}
