/*
 * Declares the contract for app-open ads, where each ad operation takes an ApplovinConfig.AppOpen.
 * Setup and preload calls return nothing, load and show suspend and report a Boolean, and showing
 * also needs an Activity.
 */
package com.welnotix.app.adslovin.ads.helpers.open

import android.app.Activity

import com.welnotix.app.adslovin.ads.ApplovinConfig
import com.welnotix.app.adslovin.ads.events.ApplovinAppOpenEvent

import kotlinx.coroutines.flow.Flow

interface ApplovinAppOpenHelper {

    fun enableAppOpenAd()

    fun addPendingState(state: String)

    fun removePendingState(state: String)

    fun preloadMaxAppOpen(config: ApplovinConfig.AppOpen)

    suspend fun loadMaxAppOpen(config: ApplovinConfig.AppOpen): Boolean

    suspend fun showMaxAppOpen(
        config: ApplovinConfig.AppOpen,
        activity: Activity,
    ): Boolean

    fun autoHandleShowAppOpenAdFlow(config: ApplovinConfig.AppOpen): Flow<Boolean>

    fun handleAppOpenEventFlow(config: ApplovinConfig.AppOpen): Flow<ApplovinAppOpenEvent>
}
