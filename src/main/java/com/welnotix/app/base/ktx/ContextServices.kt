/*
 * Read-only extension properties that fetch system services from any Context by calling
 * getSystemService with the Service constants on every read, with nothing cached. Audio and power
 * use a hard cast and throw if the lookup fails; the rest use safe casts and yield null instead.
 */
package com.welnotix.app.base.ktx

import android.app.DownloadManager
import android.app.KeyguardManager
import android.app.NotificationManager
import android.app.Service
import android.appwidget.AppWidgetManager
import android.content.Context
import android.hardware.input.InputManager
import android.location.LocationManager
import android.media.AudioManager
import android.os.PowerManager
import android.view.inputmethod.InputMethodManager

/**
 * Non-null type: a null or mismatched lookup throws here rather than returning null.
 */
val Context.audioManager: AudioManager
    get() = getSystemService(Service.AUDIO_SERVICE) as AudioManager

val Context.powerManager: PowerManager
    get() = getSystemService(Service.POWER_SERVICE) as PowerManager

/**
 * Safe cast: callers must handle a missing service as null.
 */
val Context.keyguardManager: KeyguardManager?
    get() = getSystemService(Service.KEYGUARD_SERVICE) as? KeyguardManager

val Context.notificationManager: NotificationManager?
    get() = getSystemService(Service.NOTIFICATION_SERVICE) as? NotificationManager

val Context.inputManager: InputManager?
    get() = getSystemService(Service.INPUT_SERVICE) as? InputManager

val Context.inputMethodManager: InputMethodManager?
    get() = getSystemService(Service.INPUT_METHOD_SERVICE) as? InputMethodManager

val Context.downloadManager: DownloadManager?
    get() = getSystemService(Service.DOWNLOAD_SERVICE) as? DownloadManager

val Context.locationManager: LocationManager?
    get() = getSystemService(Service.LOCATION_SERVICE) as? LocationManager

val Context.appWidgetManager: AppWidgetManager?
    get() = getSystemService(Service.APPWIDGET_SERVICE) as? AppWidgetManager
