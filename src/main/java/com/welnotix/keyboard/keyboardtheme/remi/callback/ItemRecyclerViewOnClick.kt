/*
 * Adapters report a tap or long press with its view and position.
 */
package com.welnotix.keyboard.keyboardtheme.remi.callback

import android.view.View

interface ItemRecyclerViewOnClick {
    fun OnClick(view: View, position: Int)

    fun OnLongClick(view: View, position: Int)
}
