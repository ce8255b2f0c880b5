package com.welnotix.keyboard.keyboardtheme.remi.utils

import android.content.ComponentName
import android.content.Context
import android.provider.Settings

/** Whether the system's default input method is this app's keyboard. */
fun isDefaultKeyboard(context: Context): Boolean {
    val id = Settings.Secure.getString(context.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD) ?: return false
    return ComponentName.unflattenFromString(id)?.packageName == context.packageName
}
