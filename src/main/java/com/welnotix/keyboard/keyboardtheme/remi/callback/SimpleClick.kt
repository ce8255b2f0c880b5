/*
 * A no-argument click callback that a Kotlin lambda can implement.
 */
package com.welnotix.keyboard.keyboardtheme.remi.callback

fun interface SimpleClick {
    fun onClick()
}
