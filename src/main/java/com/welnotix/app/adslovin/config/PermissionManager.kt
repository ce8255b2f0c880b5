/*
 * Picks media permissions by API level: on 33 and above only READ_MEDIA_IMAGES, otherwise both
 * external-storage permissions.
 */
package com.welnotix.app.adslovin.config

import android.Manifest
import android.os.Build

object PermissionManager {
    val MEDIAS_PERMISSION = when {
        Build.VERSION.SDK_INT >= 33 -> listOf(
            Manifest.permission.READ_MEDIA_IMAGES,
        )

        else -> listOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    }.toTypedArray()
}
