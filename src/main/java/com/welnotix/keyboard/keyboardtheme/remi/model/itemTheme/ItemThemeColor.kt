package com.welnotix.keyboard.keyboardtheme.remi.model.itemTheme

// A colour theme (assets previewThemeColor/, offline data in Common.getOfflineThemeColor); stored as
// JSON under Constant.ITEM_THEME_COLOR for the keyboard
data class ItemThemeColor(
    var id: Int = 0,
    var name: String? = null,
    var bgColor: String? = null,
    var keyBgColor: String? = null,
    var keyTextColor: String? = null,
    var typeBackground: String? = null,
    var bgBitmap: String? = null,
    var style_background: String? = null,
    var url: String? = null,
    var sound: String? = null,
    var effect: String? = null
)
