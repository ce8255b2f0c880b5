package com.welnotix.app.adslovin.config

import android.util.Log

object IntersImplementManager {

    private var showCount = -1

    /**
     * Increase show count by user action, and only can show inters from the time of the 2nd user action
     * */
    fun userAction() {
        Log.d("DEBUG_INTERS", "IntersImplementManager userAction ${showCount + 1}")
        showCount++
    }

    fun isCanShowInters(): Boolean {
        val result = showCount > 0
        Log.d(
            "DEBUG_INTERS",
            "IntersImplementManager isCanShowInters $result "
        )
        return result
    }

    fun resetInters(isShowed: Boolean = false) {
        Log.d("DEBUG_INTERS", "IntersImplementManager resetInters")
        showCount = -1
    }
}
