package com.welnotix.keyboard.keyboardtheme.remi.model

// One downloadable key of the Constant.URL_KEY feed; price "free" marks a free key
class KeyDownload(
    val id: Int = 0,
    val url: String = "",
    val price: String = ""
)
