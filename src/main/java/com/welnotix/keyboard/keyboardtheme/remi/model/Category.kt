package com.welnotix.keyboard.keyboardtheme.remi.model

import com.welnotix.keyboard.keyboardtheme.remi.model.itemTheme.ItemThemeDownload

// One category of the Constant.URL_THEME feed
class Category(
    val name: String = "",
    val listTheme: List<ItemThemeDownload> = emptyList()
)
