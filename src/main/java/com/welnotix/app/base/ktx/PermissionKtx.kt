/*
 * Checks runtime permissions through ContextCompat, and the list form converts to an array and
 * delegates to the array form.
 */
package com.welnotix.app.base.ktx

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

fun Context.isPermissionGranted(
    permission: String
): Boolean =
    ContextCompat.checkSelfPermission(
        this, permission
    ) == PackageManager.PERMISSION_GRANTED

/**
 * An empty array returns false, so asking for no permissions never counts as granted.
 */
fun Context.isPermissionsGranted(
    permissions: Array<String>
): Boolean =
    permissions.isNotEmpty() && permissions.all { isPermissionGranted(it) }

fun Context.isPermissionsGranted(
    permissions: List<String>
): Boolean =
    isPermissionsGranted(permissions.toTypedArray())
