package com.welnotix.keyboard.keyboardtheme.remi

import android.app.Application
import android.content.pm.ApplicationInfo
import com.welnotix.app.adslovin.config.AdsConfigs
import com.welnotix.keyboard.keyboardtheme.remi.model.Category
import com.welnotix.keyboard.keyboardtheme.remi.model.ImageModel
import com.welnotix.keyboard.keyboardtheme.remi.model.ItemFont
import com.welnotix.keyboard.keyboardtheme.remi.model.ItemSticker
import com.welnotix.keyboard.keyboardtheme.remi.utils.Constant
import dagger.hilt.android.HiltAndroidApp
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@HiltAndroidApp
class MyApplication : Application() {

    lateinit var component: AppComponent
        private set

    // Price of the premium item, read from the store by the splash screen.
    var price: String = ""

    // The catalogue feeds, fetched once by the splash screen and kept for the screens that show them.
    var listCategory: List<Category>? = null
    var listFont: List<ItemFont> = emptyList()
    var stickerList: List<ItemSticker> = emptyList()
    var listImgLove: List<ImageModel> = emptyList()
        private set
    var listImgSad: List<ImageModel> = emptyList()
        private set
    var listImgKawaii: List<ImageModel> = emptyList()
        private set
    var listImgScary: List<ImageModel> = emptyList()
        private set
    var listImgFlower: List<ImageModel> = emptyList()
        private set

    fun setListImgLove(list: List<ImageModel>) {
        listImgLove = list
    }

    fun setListImgSad(list: List<ImageModel>) {
        listImgSad = list
    }

    fun setListImgKawaii(list: List<ImageModel>) {
        listImgKawaii = list
    }

    fun setListImgScary(list: List<ImageModel>) {
        listImgScary = list
    }

    fun setListImgFlower(list: List<ImageModel>) {
        listImgFlower = list
    }

    private val applicationScope = MainScope()

    override fun onCreate() {
        super.onCreate()
        instance = this
        component = AppComponent(this)
        Constant.init(this)

        val applovinController = component.applovinController
        val isDebug = applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
        // No ads for premium users, from the start and whenever a purchase changes it.
        component.premiumHelper.isPremiumFlow().onEach { applovinController.updatePremiumState(it) }
            .launchIn(applicationScope)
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
