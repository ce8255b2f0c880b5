package com.welnotix.keyboard.keyboardtheme.remi.model

// One font of the Constant.URL_FONT feed; price "free" marks a free font; url is the .ttf to download
class ItemFont(
    val name: String = "",
    val price: String = "",
    val preview: String = "",
    val url: String = ""
)
