/*
 * Holds every setting of a theme built in the custom editor as nullable strings and plain ints,
 * which stay null or 0 when never set. The nested Builder owns one private instance. Each setter
 * writes a single field into it and returns the builder, so calls chain. createItemThemeCustom
 * hands out a copy, so the same builder can keep being changed after a theme has been taken from
 * it.
 */
package com.welnotix.keyboard.keyboardtheme.remi.model.itemTheme

// A theme made in the custom editor; stored as JSON under Constant.ITEM_THEME_CUSTOM and in
// Constant.LIST_ITEM_THEME_CUSTOM for the keyboard. Colours are "#AARRGGBB"/"#RRGGBB" strings.
data class ItemThemeCustom(
    var id: Int = 0,
    var bgColor: String? = null,
    var bgBitmap: String? = null,
    var bgUrl: String? = null,
    var keyBgColor: String? = null,
    var keyFunctionBgColor: String? = null,
    var keyFunctionStrokeColor: String? = null,
    var keyTextColor: String? = null,
    var keyFunctionTextColor: String? = null,
    var popupBgColor: String? = null,
    var popupTextColor: String? = null,
    var popupDrawableId: Int = 0,
    var typeface: String? = null,
    var strokeColor: String? = null,
    var keyFunctionStrokeSize: Int = 0,
    var keySize: Int = 0,
    var strokeSize: Int = 0,
    var strokeRadius: Int = 0,
    var keyDrawableId: Int = 0,
    var typeBackground: String? = null,
    var typeKey: String? = null,
    var actionbarColor: String? = null,
    var sound: String? = null,
    var effect: String? = null,
    var lens: String? = null
) {
    /**
     * Setters can be called in any order and any number of times, and the last value written to a
     * field wins: setKeySize(40) then setKeySize(48) builds with 48.
     */
    class Builder {
        /**
         * The single mutable instance that all setters write to; it never leaves the builder
         * itself, only copies of it do.
         */
        private val item = ItemThemeCustom()

        fun setId(id: Int) = apply { item.id = id }
        fun setBgColor(bgColor: String?) = apply { item.bgColor = bgColor }
        fun setBgBitmap(bgBitmap: String?) = apply { item.bgBitmap = bgBitmap }
        fun setBgUrl(bgUrl: String?) = apply { item.bgUrl = bgUrl }
        fun setKeyBgColor(color: String?) = apply { item.keyBgColor = color }
        fun setKeyFunctionBgColor(color: String?) = apply { item.keyFunctionBgColor = color }
        fun setKeyFunctionStrokeColor(color: String?) = apply { item.keyFunctionStrokeColor = color }
        fun setKeyTextColor(color: String?) = apply { item.keyTextColor = color }
        fun setKeyFunctionTextColor(color: String?) = apply { item.keyFunctionTextColor = color }
        fun setPopupBgColor(color: String?) = apply { item.popupBgColor = color }
        fun setPopupTextColor(color: String?) = apply { item.popupTextColor = color }
        fun setPopupDrawableId(id: Int) = apply { item.popupDrawableId = id }
        fun setTypeface(typeface: String?) = apply { item.typeface = typeface }
        fun setStrokeColor(color: String?) = apply { item.strokeColor = color }
        fun setKeyFunctionStrokeSize(size: Int) = apply { item.keyFunctionStrokeSize = size }
        fun setKeySize(size: Int) = apply { item.keySize = size }
        fun setStrokeSize(size: Int) = apply { item.strokeSize = size }
        fun setStrokeRadius(radius: Int) = apply { item.strokeRadius = radius }
        fun setKeyDrawableId(id: Int) = apply { item.keyDrawableId = id }
        fun setTypeBackground(type: String?) = apply { item.typeBackground = type }
        fun setTypeKey(type: String?) = apply { item.typeKey = type }
        fun setActionbarColor(color: String?) = apply { item.actionbarColor = color }
        fun setSound(sound: String?) = apply { item.sound = sound }
        fun setEffect(effect: String?) = apply { item.effect = effect }
        fun setLens(lens: String?) = apply { item.lens = lens }

        /**
         * copy() is shallow, but every field is a String or an Int, so the returned theme shares
         * nothing changeable with the builder and later setter calls leave it as it was.
         */
        fun createItemThemeCustom(): ItemThemeCustom = item.copy()
    }
}
