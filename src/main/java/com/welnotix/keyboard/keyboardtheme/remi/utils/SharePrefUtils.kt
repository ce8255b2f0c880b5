package com.welnotix.keyboard.keyboardtheme.remi.utils

import android.content.Context
import android.content.SharedPreferences

/** The app's default preferences, which the keyboard reads too. */
object SharePrefUtils {

    @JvmStatic
    fun getDefaultSharedPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

    @JvmStatic
    fun getRated(context: Context): Boolean = getDefaultSharedPreferences(context).getBoolean("rated", false)

    @JvmStatic
    fun rated(context: Context) {
        getDefaultSharedPreferences(context).edit().putBoolean("rated", true).apply()
    }
}
