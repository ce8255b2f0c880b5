package com.welnotix.keyboard.keyboardtheme.remi.model

// One entry of the prefs list "listClipboard" (JSON), newest first, read by the keyboard's clipboard
class ItemClipboard(
    var text: String,
    var time: Long,
    var isPinned: Boolean
)
