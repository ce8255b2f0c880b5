/*
 * Holds the app-wide objects: the ad controller, its helpers, preferences, premium state and the
 * theme-applied state. Each public property is built on first access through a Kotlin lazy
 * delegate, which by default is synchronized, so every property yields a single instance per
 * component. Reading applovinController first builds activitiesStateHelper and
 * applovinInitializationHelper if they do not exist yet. It then creates the banner, interstitial,
 * native, rewarded and app-open helpers around that one initialization helper.
 */
package com.welnotix.keyboard.keyboardtheme.remi

import android.app.Application
import com.welnotix.app.adslovin.ads.ApplovinController
import com.welnotix.app.adslovin.ads.ApplovinControllerImpl_Factory
import com.welnotix.app.adslovin.ads.helpers.banner.ApplovinBannerHelperImpl_Factory
import com.welnotix.app.adslovin.ads.helpers.initialization.ApplovinInitializationHelper
import com.welnotix.app.adslovin.ads.helpers.initialization.ApplovinInitializationHelperImpl_Factory
import com.welnotix.app.adslovin.ads.helpers.interstitial.ApplovinInterstitialHelperImpl_Factory
import com.welnotix.app.adslovin.ads.helpers.nativead.ApplovinNativeHelperImpl_Factory
import com.welnotix.app.adslovin.ads.helpers.open.ApplovinAppOpenHelperImpl_Factory
import com.welnotix.app.adslovin.ads.helpers.rawarded.ApplovinRewardedHelperImpl_Factory
import com.welnotix.app.adslovin.helper.activities.ActivitiesStateHelper
import com.welnotix.app.adslovin.helper.activities.ActivitiesStateHelperImpl_Factory
import com.welnotix.app.data.sharePreference.ISharePreference
import com.welnotix.app.data.sharePreference.SharePreferenceImpl
import com.welnotix.keyboard.keyboardtheme.remi.helper.applied.ThemeAppliedHelper
import com.welnotix.keyboard.keyboardtheme.remi.helper.applied.ThemeAppliedHelperImpl
import com.welnotix.keyboard.keyboardtheme.remi.helper.premium.PremiumHelper
import com.welnotix.keyboard.keyboardtheme.remi.helper.premium.PremiumHelperImpl

/**
 * The application-wide component (Hilt's SingletonComponent, written by hand since no annotation
 * processor runs): one instance of each binding of the @InstallIn(SingletonComponent) modules
 * (AdsHelperModule, ApplovinControllerModule, ApplovinHelperModule), built through their factories,
 * and the app's own singletons.
 */
class AppComponent(application: Application) {

    /**
     * Shared by the controller and the app-open helper below, so both observe the same activity
     * state.
     */
    val activitiesStateHelper: ActivitiesStateHelper by lazy {
        ActivitiesStateHelperImpl_Factory.newInstance(application)
    }

    /**
     * Private and passed to the controller and every ad helper, so they all share one
     * initialization state.
     */
    private val applovinInitializationHelper: ApplovinInitializationHelper by lazy {
        ApplovinInitializationHelperImpl_Factory.newInstance(application)
    }

    /**
     * The five format helpers are created inside this lazy block only, so each exists once and is
     * reachable only through the controller.
     */
    val applovinController: ApplovinController by lazy {
        ApplovinControllerImpl_Factory.newInstance(
            activitiesStateHelper,
            applovinInitializationHelper,
            ApplovinBannerHelperImpl_Factory.newInstance(applovinInitializationHelper),
            ApplovinInterstitialHelperImpl_Factory.newInstance(applovinInitializationHelper),
            ApplovinNativeHelperImpl_Factory.newInstance(applovinInitializationHelper),
            ApplovinRewardedHelperImpl_Factory.newInstance(applovinInitializationHelper),
            ApplovinAppOpenHelperImpl_Factory.newInstance(applovinInitializationHelper, activitiesStateHelper),
        )
    }

    /**
     * Each of these three is built from the application context alone and has no dependency on the
     * ad objects.
     */
    val iSharePreference: ISharePreference by lazy {
        SharePreferenceImpl(application)
    }

    val premiumHelper: PremiumHelper by lazy {
        PremiumHelperImpl(application)
    }

    val themeAppliedHelper: ThemeAppliedHelper by lazy {
        ThemeAppliedHelperImpl(application)
    }
}
