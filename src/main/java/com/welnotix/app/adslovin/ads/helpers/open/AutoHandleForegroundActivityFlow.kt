/*
 * Exposes foreground activities as a flow. Each collect wraps the downstream collector in
 * AutoHandleForegroundActivityCollector, so filtering runs only while collecting.
 */
package com.welnotix.app.adslovin.ads.helpers.open

import android.app.Activity
import com.welnotix.app.adslovin.helper.activities.ActivitiesStateEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AutoHandleForegroundActivityFlow(private val source: Flow<ActivitiesStateEvent>) : Flow<Activity> {
    override suspend fun collect(collector: FlowCollector<Activity>) {
        source.collect(AutoHandleForegroundActivityCollector(collector))
    }
}
