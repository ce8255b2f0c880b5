package com.welnotix.keyboard.keyboardtheme.remi.model

// One note of the prefs list "listNote" (JSON), shown by the notes screen and the keyboard
class ItemNote(
    var text: String,
    var time: Long?,
    var strColor: String
)
