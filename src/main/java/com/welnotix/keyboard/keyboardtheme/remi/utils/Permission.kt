/*
 * Runs an action only when every media permission listed by PermissionManager is held, asking the
 * user first if any is missing. Each request registers its own result launcher under a fresh key
 * and unregisters it when the result arrives.
 */
package com.welnotix.keyboard.keyboardtheme.remi.utils

import android.app.Activity
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.welnotix.app.adslovin.config.PermissionManager

/** Asks for the media permissions, then runs the action once they are all granted. */
object Permission {

    fun interface OnGranted {
        fun onGranted()
    }

    /**
     * Makes each registry key unique, so requests that overlap never share a launcher.
     */
    private var nextKey = 0

    fun onRequestIntent(activity: Activity, onGranted: OnGranted) {
        val permissions = PermissionManager.MEDIAS_PERMISSION
        if (permissions.all { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }) {
            onGranted.onGranted()
            return
        }
        // The activity must be a ComponentActivity, or this cast throws.
        val registry = (activity as ComponentActivity).activityResultRegistry
        var launcher: ActivityResultLauncher<Array<String>>? = null
        launcher = registry.register("media_permission_${nextKey++}", ActivityResultContracts.RequestMultiplePermissions()) { result ->
            launcher?.unregister()
            // A denial of any permission, or the empty result of a cancelled request, drops the
            // action without notice.
            if (result.isNotEmpty() && result.values.all { it }) onGranted.onGranted()
        }
        launcher.launch(permissions)
    }
}
