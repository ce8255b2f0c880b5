package com.welnotix.keyboard.keyboardtheme.remi.model

// One sticker pack of the Constant.URL_STICKER feed
class ItemSticker(
    val name: String = "",
    var preview: String = "",
    var url: String? = null
)
