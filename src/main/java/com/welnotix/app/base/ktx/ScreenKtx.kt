/*
 * Reads screen size from display metrics and system bar heights from the platform's dimen
 * resources.
 */
package com.welnotix.app.base.ktx

import android.content.Context

fun Context.getWidthScreen(): Int {
    return resources.displayMetrics.widthPixels
}

fun Context.getHeightScreen(): Int {
    return resources.displayMetrics.heightPixels
}

/**
 * Get Height StatusBar
 */
fun Context.getStatusBarHeight(): Int {
    // A resource id of 0 means the platform has no such dimen, so the height stays 0 instead of
    // failing.
    var result = 0
    val resourceId =
        resources.getIdentifier("status_bar_height", "dimen", "android")
    if (resourceId > 0) result = resources.getDimensionPixelSize(resourceId)
    return result
}

/**
 * Get Height NavigationBar
 */
fun Context.getNavigationBarHeight(): Int {
    var result = 0
    val resourceId =
        resources.getIdentifier("navigation_bar_height", "dimen", "android")
    if (resourceId > 0) result = resources.getDimensionPixelSize(resourceId)
    return result
}
