/*
 * Contract for starting activity tracking and observing the resulting foreground events.
 */
package com.welnotix.app.adslovin.helper.activities

import kotlinx.coroutines.flow.Flow

interface ActivitiesStateHelper {
    fun init()
    val activitiesStateEventFlow: Flow<ActivitiesStateEvent>
}
