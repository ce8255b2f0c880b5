package com.welnotix.keyboard.keyboardtheme.remi

import android.app.Application
import android.content.pm.ApplicationInfo
import com.welnotix.app.adslovin.config.AdsConfigs
import dagger.hilt.android.HiltAndroidApp
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.launchIn

@HiltAndroidApp
class MyApplication : Application() {

    lateinit var component: AppComponent
        private set

    // Price of the premium item, read from the store by the splash screen.
    @JvmField
    var price: String = ""

    private val applicationScope = MainScope()

    override fun onCreate() {
        super.onCreate()
        instance = this
        component = AppComponent(this)

        val applovinController = component.applovinController
        val isDebug = applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
        applovinController.initApplovin(isDebug, APPLOVIN_SDK_KEY, emptyList())
        // App-open ad each time the app comes back to the foreground.
        applovinController.enableAppOpenAd()
        applovinController.preloadMaxAppOpen(AdsConfigs.APP_OPEN_RESUME_ADS)
        applovinController.autoHandleShowAppOpenAdFlow(AdsConfigs.APP_OPEN_RESUME_ADS).launchIn(applicationScope)
    }

    companion object {
        private const val APPLOVIN_SDK_KEY = "YOUR_APPLOVIN_SDK_KEY"

        lateinit var instance: MyApplication
            private set
    }
}
