/*
 * Hands the superclass one string per drawable id, and overrides load to set each picture straight
 * from listId at the same position.
 */
package com.welnotix.keyboard.keyboardtheme.remi.adapter

import android.view.View
import android.widget.ImageView

/** The built-in key pictures (drawable ids). */
class SuggestKeyAdapter(private val listId: List<Int>, onClick: (View, Int) -> Unit) :
    ImageAppAdapter(listId.map { it.toString() }, onClick) {
    override fun load(image: ImageView, position: Int) {
        image.setImageResource(listId[position])
    }
}
