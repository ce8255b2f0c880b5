/*
 * Contract for starting the AppLovin SDK, recording a premium flag, suspending until
 * initialization finishes and observing that flag as flows.
 */
package com.welnotix.app.adslovin.ads.helpers.initialization

import kotlinx.coroutines.flow.Flow

interface ApplovinInitializationHelper {
    fun initApplovin(
        isDebug: Boolean,
        applovinSdkId: String,
        deviceIds: List<String>
    )

    fun updatePremiumState(isPremium: Boolean)

    suspend fun awaitForInitialization()

    val isPremium: Boolean

    val isPremiumFlow: Flow<Boolean>
    val initializedWithPremiumStateFlow: Flow<Boolean>

}
