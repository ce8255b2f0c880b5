/*
 * Filters activity lifecycle events down to foreground activities that pass canShowOpenAds,
 * forwarding each one to the wrapped collector and dropping the rest.
 */
package com.welnotix.app.adslovin.ads.helpers.open

import android.app.Activity
import com.welnotix.app.adslovin.helper.activities.ActivitiesStateEvent
import com.welnotix.app.adslovin.ktx.canShowOpenAds
import kotlinx.coroutines.flow.FlowCollector

class AutoHandleForegroundActivityCollector<T>(private val collector: FlowCollector<Activity>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The unchecked cast throws ClassCastException for any value that is not an
        // ActivitiesStateEvent.
        val activity = when (val event = value as ActivitiesStateEvent) {
            is ActivitiesStateEvent.AppToForeground -> event.activity.takeIf { it.canShowOpenAds }
        }
        if (activity != null) {
            collector.emit(activity)
        }
    }
}
