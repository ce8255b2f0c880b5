/*
 * Defines the app's ad placements as ApplovinConfig objects whose switches come from remoteConfig
 * flags. Each placement is built lazily on first access, so remoteConfig is read at that moment
 * and the result is cached; later flag changes do not reach a placement that has already been
 * built.
 */
package com.welnotix.app.adslovin.config

import com.welnotix.app.adslovin.ads.ApplovinConfig
import kotlin.time.Duration.Companion.seconds

object AdsConfigs {

    /**
     * The third argument is true when either the splash flag or the resume flag is set, while the
     * fourth follows only the resume flag; for example, splash on and resume off gives true and
     * false.
     */
    val APP_OPEN_RESUME_ADS by lazy {
        ApplovinConfig.AppOpen(
            "APP_OPEN_RESUME_ADS",
            "YOUR_APP_OPEN_AD_UNIT_ID",
            remoteConfig.splashOpenAds || remoteConfig.appOpenResumeAds,
            remoteConfig.appOpenResumeAds
        )
    }

    val ONBOARD_INTERS_ADS by lazy {
        ApplovinConfig.Interstitial(
            "ONBOARD_INTERS_ADS",
            "YOUR_INTERSTITIAL_AD_UNIT_ID",
            remoteConfig.onboardInterAds,
            false
        )
    }

    val ONBOARD_FULL_NATIVE_PAGE_3_ADS by lazy {
        ApplovinConfig.Native(
            "ONBOARD_FULL_NATIVE_PAGE_3_ADS",
            "YOUR_NATIVE_AD_UNIT_ID",
            remoteConfig.onboardFullNativeAds,
            false
        )
    }

    /**
     * Onboarding pages 1, 2 and 4 share the onboardNativeAds flag, while page 3 is driven by
     * onboardFullNativeAds.
     */
    val ONBOARD_NATIVE_PAGE_1_ADS by lazy {
        ApplovinConfig.Native(
            "ONBOARD_NATIVE_PAGE_1_ADS",
            "YOUR_NATIVE_AD_UNIT_ID",
            remoteConfig.onboardNativeAds,
            false
        )
    }

    val ONBOARD_NATIVE_PAGE_2_ADS by lazy {
        ApplovinConfig.Native(
            "ONBOARD_NATIVE_PAGE_2_ADS",
            "YOUR_NATIVE_AD_UNIT_ID",
            remoteConfig.onboardNativeAds,
            false
        )
    }

    val ONBOARD_NATIVE_PAGE_4_ADS by lazy {
        ApplovinConfig.Native(
            "ONBOARD_NATIVE_PAGE_4_ADS",
            "YOUR_NATIVE_AD_UNIT_ID",
            remoteConfig.onboardNativeAds,
            false
        )
    }

    /**
     * Four screen flags are combined with OR, so this one interstitial placement is switched on
     * when any of them is true.
     */
    val HOME_INTERS_ADS by lazy {
        ApplovinConfig.Interstitial(
            "HOME_INTERS_ADS",
            "YOUR_INTERSTITIAL_AD_UNIT_ID",
            remoteConfig.homeIntersAds || remoteConfig.saveThemeIntersAds ||
                remoteConfig.settingIntersAds || remoteConfig.applyThemeIntersAds,
            true,
        )
    }

    val APP_BANNER_ADS by lazy {
        ApplovinConfig.Banner(
            "HOME_BANNER_ADS",
            "YOUR_BANNER_AD_UNIT_ID",
            remoteConfig.homeBannerAds,
        )
    }

    /**
     * The last argument is 5.seconds.inWholeMilliseconds, which evaluates to 5000.
     */
    val THEME_DIALOG_NATIVE_ADS by lazy {
        ApplovinConfig.Native(
            "THEME_DIALOG_NATIVE_ADS",
            "YOUR_NATIVE_AD_UNIT_ID",
            remoteConfig.themeDialogNativeAds,
            true,
            null,
            5.seconds.inWholeMilliseconds,
        )
    }

    // Rewarded ads
    val REWARDED_APPLY_THEME by lazy {
        // Switched only by downloadThemeRewardedAds, even though the placement name refers to
        // applying a theme.
        ApplovinConfig.Rewarded(
            "REWARDED_APPLY_THEME",
            "YOUR_REWARDED_AD_UNIT_ID",
            remoteConfig.downloadThemeRewardedAds,
            true
        )
    }
}
