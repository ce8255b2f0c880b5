package com.welnotix.keyboard.keyboardtheme.remi.utils

import android.content.Context
import android.content.SharedPreferences
import com.welnotix.app.base.ktx.toJSon
import com.welnotix.app.base.ktx.toObjects
import com.welnotix.keyboard.keyboardtheme.remi.model.itemTheme.ItemThemeDownload
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

/** The app's default preferences, which the keyboard reads too. */
object SharePrefUtils {

    /** Names of the catalogue themes downloaded into the app's store (JSON list). */
    const val LIST_THEME_DOWNLOADED = "listThemeDownloaded"

    @JvmStatic
    fun getDefaultSharedPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

    @JvmStatic
    fun getRated(context: Context): Boolean = getDefaultSharedPreferences(context).getBoolean("rated", false)

    @JvmStatic
    fun rated(context: Context) {
        getDefaultSharedPreferences(context).edit().putBoolean("rated", true).apply()
    }

    @JvmStatic
    fun getListThemeDownloaded(context: Context): List<String> =
        getDefaultSharedPreferences(context).getString(LIST_THEME_DOWNLOADED, null)?.toObjects<String>().orEmpty()

    /** File name of the keyboard's font: an asset font or one downloaded into the store's font folder. */
    @JvmStatic
    fun getCurrentFont(context: Context?): String =
        context?.let { getDefaultSharedPreferences(it).getString("current_font", null) } ?: DEFAULT_FONT

    @JvmStatic
    fun saveFont(name: String, context: Context) {
        getDefaultSharedPreferences(context).edit().putString("current_font", name).apply()
    }

    const val DEFAULT_FONT = "SF-Pro-Display-Regular.otf"
    /** Applies a downloaded theme: the keyboard reads it from ITEM_THEME_DOWNLOAD with STYLE_THEME_DOWNLOAD. */
    @JvmStatic
    fun notifyThemeChange(item: ItemThemeDownload?, context: Context) {
        getDefaultSharedPreferences(context).edit()
            .putString(Constant.ITEM_THEME_DOWNLOAD, item?.toJSon())
            .putString(Constant.STYLE_THEME, Constant.STYLE_THEME_DOWNLOAD)
            .commit()
        MyLocalBroadcast.notifyThemeChanged(context)
    }
}

/** A value read from these preferences now and again after each change to them. */
fun <T> SharedPreferences.valueFlow(read: () -> T): Flow<T> = callbackFlow {
    val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, _ -> trySend(read()) }
    registerOnSharedPreferenceChangeListener(listener)
    send(read())
    awaitClose { unregisterOnSharedPreferenceChangeListener(listener) }
}.distinctUntilChanged()
