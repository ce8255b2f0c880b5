/*
 * Tracks unlocked colour and LED themes, downloaded themes and the applied theme, writing to the
 * preferences from SharePrefUtils.getDefaultSharedPreferences. Lists are kept as JSON strings, and
 * each add reads the list first and writes only an absent value. Every flow wraps the matching
 * read with valueFlow on those preferences. The applied theme is rebuilt from a style key plus the
 * JSON item stored for that style.
 */
package com.welnotix.keyboard.keyboardtheme.remi.helper.applied

import android.content.Context
import com.welnotix.app.base.ktx.toJSon
import com.welnotix.app.base.ktx.toObject
import com.welnotix.app.base.ktx.toObjects
import com.welnotix.keyboard.keyboardtheme.remi.model.itemTheme.ItemThemeColor
import com.welnotix.keyboard.keyboardtheme.remi.model.itemTheme.ItemThemeCustom
import com.welnotix.keyboard.keyboardtheme.remi.model.itemTheme.ItemThemeDownload
import com.welnotix.keyboard.keyboardtheme.remi.model.itemTheme.ItemThemeLed
import com.welnotix.keyboard.keyboardtheme.remi.utils.Constant
import com.welnotix.keyboard.keyboardtheme.remi.utils.SharePrefUtils
import com.welnotix.keyboard.keyboardtheme.remi.utils.valueFlow
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class ThemeAppliedHelperImpl @Inject constructor(
    @ApplicationContext private val context: Context
) : ThemeAppliedHelper {

    private val prefs get() = SharePrefUtils.getDefaultSharedPreferences(context)

    /**
     * A key never written, or JSON that toObjects returns as null, reads as an empty list.
     */
    private fun readIds(key: String): List<Int> = prefs.getString(key, null)?.toObjects<Int>().orEmpty()

    private fun addId(key: String, id: Int) {
        val ids = readIds(key)
        // With [3, 5] stored, adding 5 writes nothing and adding 7 writes [3, 5, 7]; apply saves
        // to disk in the background.
        if (id !in ids) prefs.edit().putString(key, (ids + id).toJSon()).apply()
    }

    override fun getListThemeColorUnlock(): List<Int> = readIds(COLOR_UNLOCK)

    override fun getListThemeColorUnlockFlow(): Flow<List<Int>> = prefs.valueFlow { listThemeColorUnlock }

    override fun addThemeColorUnlocked(id: Int) = addId(COLOR_UNLOCK, id)

    override fun getListThemeLedUnlock(): List<Int> = readIds(LED_UNLOCK)

    override fun getListThemeLedUnlockFlow(): Flow<List<Int>> = prefs.valueFlow { listThemeLedUnlock }

    override fun addThemeLedUnlocked(id: Int) = addId(LED_UNLOCK, id)

    override fun getListThemeDownloaded(): List<String> = SharePrefUtils.getListThemeDownloaded(context)

    override fun getListThemeDownloadedFlow(): Flow<List<String>> = prefs.valueFlow { listThemeDownloaded }

    override fun addThemeDownloaded(name: String) {
        // Reads the current downloaded list, so a name already present causes no write.
        val names = listThemeDownloaded
        if (name !in names) {
            prefs.edit().putString(SharePrefUtils.LIST_THEME_DOWNLOADED, (names + name).toJSon()).apply()
        }
    }

    override fun getStyleThemeFlow(): Flow<ThemeStyle> = prefs.valueFlow { styleTheme() }

    private fun styleTheme(): ThemeStyle {
        val style = prefs.getString(Constant.STYLE_THEME, null)
        // Step one picks the JSON key for the stored style; an unknown or missing style, or no
        // JSON under its key, yields None.
        val json = when (style) {
            Constant.STYLE_THEME_COLOR -> prefs.getString(Constant.ITEM_THEME_COLOR, null)
            Constant.STYLE_THEME_LED -> prefs.getString(Constant.ITEM_THEME_LED, null)
            Constant.STYLE_THEME_CUSTOM -> prefs.getString(Constant.ITEM_THEME_CUSTOM, null)
            Constant.STYLE_THEME_DOWNLOAD -> prefs.getString(Constant.ITEM_THEME_DOWNLOAD, null)
            else -> null
        } ?: return ThemeStyle.None
        // Step two parses the JSON into the style's item type. The else arm is reached only by
        // STYLE_THEME_DOWNLOAD, since other styles have already returned, and a null parse also
        // yields None.
        return when (style) {
            Constant.STYLE_THEME_COLOR -> json.toObject<ItemThemeColor>()?.let { ThemeStyle.Color(it) }
            Constant.STYLE_THEME_LED -> json.toObject<ItemThemeLed>()?.let { ThemeStyle.Led(it) }
            Constant.STYLE_THEME_CUSTOM -> json.toObject<ItemThemeCustom>()?.let { ThemeStyle.Custom(it) }
            else -> json.toObject<ItemThemeDownload>()?.let { ThemeStyle.Download(it) }
        } ?: ThemeStyle.None
    }

    private companion object {
        /**
         * Separate keys keep colour and LED ids apart, so unlocking colour id 4 does not unlock
         * LED 4.
         */
        const val COLOR_UNLOCK = "listThemeColorUnlock"
        const val LED_UNLOCK = "listThemeLedUnlock"
    }
}
