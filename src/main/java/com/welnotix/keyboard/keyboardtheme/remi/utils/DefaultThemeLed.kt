package com.welnotix.keyboard.keyboardtheme.remi.utils

import com.welnotix.keyboard.keyboardtheme.remi.model.itemTheme.ItemThemeLed

/** The LED theme used when none is stored (or the stored one is of type 3). */
object DefaultThemeLed {
    @JvmField
    val itemThemeLed = ItemThemeLed(id = 0, name = "Neon", type = 0, bgColor = "#000000", keyTextColor = "#00E5FF", typeBackground = "color")
}
