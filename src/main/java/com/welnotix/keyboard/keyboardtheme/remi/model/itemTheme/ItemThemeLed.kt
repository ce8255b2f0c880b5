package com.welnotix.keyboard.keyboardtheme.remi.model.itemTheme

// An LED (neon) theme (assets previewThemeLed/, offline data in Common.getOfflineThemeLed); stored
// as JSON under Constant.ITEM_THEME_LED for the keyboard
data class ItemThemeLed(
    var id: Int = 0,
    var name: String? = null,
    var type: Int = 0,
    var bgColor: String? = null,
    var keyTextColor: String? = null,
    var typeBackground: String? = null,
    var bgBitmap: String? = null,
    var sound: String? = null,
    var effect: String? = null
)
