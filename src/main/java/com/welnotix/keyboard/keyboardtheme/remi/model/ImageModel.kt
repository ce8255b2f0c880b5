package com.welnotix.keyboard.keyboardtheme.remi.model

// One wallpaper of a Constant.URL_WALLPAPER_* feed
class ImageModel(
    var url: String = "",
    var thumb: String = ""
)
