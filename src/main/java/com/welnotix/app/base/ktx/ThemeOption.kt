/*
 * Limits theme choices to three integer constants, which lint checks through IntDef.
 */
package com.welnotix.app.base.ktx

import androidx.annotation.IntDef

@IntDef(ThemeOption.LIGHT, ThemeOption.DARK, ThemeOption.DEFAULT)
@Retention(AnnotationRetention.RUNTIME)
annotation class ThemeOption {
    companion object {
        const val LIGHT: Int = 1
        const val DARK: Int = 2
        const val DEFAULT: Int = 3
    }
}
