/*
 * Converts between dp, sp and pixels using the context's display metrics.
 */
package com.welnotix.app.base.ktx

import android.content.Context
import android.util.DisplayMetrics
import android.util.TypedValue

/**
 * Đổi DP sang PX
 */
fun Context.dpToPx(dp: Float): Float {
    val displayMetrics: DisplayMetrics? = resources?.displayMetrics
    // Scales by densityDpi / 160, the baseline density, so at 320 dpi, 2 dp gives 2 * 2 = 4 px.
    return dp * ((displayMetrics?.densityDpi ?: 0) / 160f)
}

/**
 * Đổi PX sang DP
 */
fun Context.pxToDp(px: Float): Float {
    val displayMetrics: DisplayMetrics? = resources?.displayMetrics
    return px / ((displayMetrics?.densityDpi ?: 0) / 160f)
}

/**
 * Đổi SP sang Px
 */
fun Context.spToPx(sp: Float): Float {
    val metrics: DisplayMetrics = this.resources.displayMetrics
    // The SP unit follows the user's font scale as well as screen density.
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics)
}
