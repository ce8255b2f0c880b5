/*
 * Events emitted by the activity state helper; AppToForeground carries the foreground activity.
 */
package com.welnotix.app.adslovin.helper.activities

import android.app.Activity

sealed interface ActivitiesStateEvent {
    data class AppToForeground(val activity: Activity) : ActivitiesStateEvent
}
