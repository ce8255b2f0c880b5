/*
 * Starts the AppLovin SDK on an IO coroutine and keeps its progress in one MutableStateFlow of
 * ApplovinState that every member reads or updates. initApplovin marks the state as loading and
 * builds a MAX configuration. It sets isInitialized only inside the SDK callback, so
 * awaitForInitialization and initializedWithPremiumStateFlow yield nothing before that point.
 * updatePremiumState may run before or after initialization.
 */
package com.welnotix.app.adslovin.ads.helpers.initialization

import android.content.Context
import com.applovin.sdk.AppLovinMediationProvider
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkInitializationConfiguration
import com.welnotix.app.adslovin.ktx.logMessage
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ApplovinInitializationHelperImpl @Inject constructor(
    @ApplicationContext private val context: Context,
) : ApplovinInitializationHelper {
    private val coroutineScope by lazy { CoroutineScope(Dispatchers.IO) }

    private val state by lazy { MutableStateFlow(ApplovinState()) }

    override fun initApplovin(
        isDebug: Boolean,
        applovinSdkId: String,
        deviceIds: List<String>
    ) {
        // Calls made while loading or after initialization return without touching the SDK.
        if (state.value.isLoading || state.value.isInitialized) {
            return
        }

        logMessage("awaitForInitialization LOADING")
        // Loading is set before launching, so a call that arrives during the asynchronous setup
        // hits the guard above.
        state.update { it.copy(isLoading = true) }

        coroutineScope.launch {
            val initConfigurationBuilder =
                AppLovinSdkInitializationConfiguration.builder(applovinSdkId)
            // Enable a test mode in order to get test ads.
            // Ensure you add your Android AAID to the list of test devices.
            initConfigurationBuilder.testDeviceAdvertisingIds = deviceIds
            initConfigurationBuilder.mediationProvider = AppLovinMediationProvider.MAX
            val initConfig = initConfigurationBuilder.build()

            // Initialize the AppLovin SDK
            val appLovinSdk = AppLovinSdk.getInstance(context)
            appLovinSdk.settings.isVerboseLogging = isDebug
            // This callback is the only place where isInitialized becomes true, which releases
            // every awaitForInitialization waiter.
            appLovinSdk.initialize(initConfig) { configuration ->
                // AppLovin SDK is initialized
                logMessage("Applovin SDK Initialized")
                state.update { it.copy(isLoading = false, isInitialized = true) }
            }
            awaitForInitialization()
        }
    }

    override fun updatePremiumState(isPremium: Boolean) {
        state.update { it.copy(isPremium = isPremium) }
    }

    override suspend fun awaitForInitialization() {
        // The StateFlow replays its current value, so first() returns at once when the SDK is
        // already initialized and otherwise suspends until the callback runs.
        state.filterAwaitForInitialization().first()
    }

    /**
     * Emits the premium flag only after initialization, with consecutive repeats removed.
     */
    override val initializedWithPremiumStateFlow: Flow<Boolean>
        get() = state.filterPremiumState().mapPremiumState().distinctUntilChanged()

    override val isPremium: Boolean
        get() = state.value.isPremium

    /**
     * Emits the premium flag from the first state onward, even before initialization.
     */
    override val isPremiumFlow: Flow<Boolean>
        get() = state.mapToPremiumFlag().distinctUntilChanged()
}
