package com.welnotix.keyboard.keyboardtheme.remi.model.itemTheme

// One entry of the user's saved themes (Constant.LIST_MY_THEME): its theme id, the style it belongs
// to (Constant.STYLE_THEME_*), a preview image and a name
data class ItemKeyboardTheme(
    var id: Int,
    var style: String,
    var image: String,
    var name: String
)
