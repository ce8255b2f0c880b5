package com.welnotix.keyboard.keyboardtheme.remi.adapter

import android.view.View

/** Colour suggestions: every tile is a colour (no picker tile). */
class ColorBgAdapter(list: List<String>, onClick: (View, Int) -> Unit) : ColorAdapter2(list, onClick) {
    override val firstIsAdd = false
}
