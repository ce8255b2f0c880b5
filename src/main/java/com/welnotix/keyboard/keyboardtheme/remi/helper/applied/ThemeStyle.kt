/*
 * Because the class is sealed, a when expression over it can be exhaustive with the four
 * item-wrapping cases and None, without an else; each data class compares by its item.
 */
package com.welnotix.keyboard.keyboardtheme.remi.helper.applied

import com.welnotix.keyboard.keyboardtheme.remi.model.itemTheme.ItemThemeColor
import com.welnotix.keyboard.keyboardtheme.remi.model.itemTheme.ItemThemeCustom
import com.welnotix.keyboard.keyboardtheme.remi.model.itemTheme.ItemThemeDownload
import com.welnotix.keyboard.keyboardtheme.remi.model.itemTheme.ItemThemeLed

/** The applied theme: Constant.STYLE_THEME and the item stored for that style. */
sealed class ThemeStyle {
    data class Color(val item: ItemThemeColor) : ThemeStyle()
    data class Led(val item: ItemThemeLed) : ThemeStyle()
    data class Custom(val item: ItemThemeCustom) : ThemeStyle()
    data class Download(val item: ItemThemeDownload) : ThemeStyle()
    /**
     * Stands for no style stored, no item stored for it, or an item that could not be parsed.
     */
    object None : ThemeStyle()
}
