package com.welnotix.app.adslovin.config

import com.welnotix.app.adslovin.ads.remote.OwnerRemoteConfig
import com.welnotix.app.adslovin.ads.remote.RemoteConfigController
import com.welnotix.app.adslovin.ads.remote.remoteBooleanKey
import com.welnotix.app.adslovin.ads.remote.remoteBooleanOf

/**
 * Remote-config defaults and key declarations for this app's features.
 * Each boolean value gates one ad placement.
 *
 * To add a new feature flag:
 *  1. Declare its key as a `private val` tied to [remoteBooleanKey] below.
 *  2. Add a matching `by remoteBooleanOf(YOUR_KEY)` delegate with a KDoc.
 *  3. Register `YOUR_KEY.keyAndDefault` in the [config] init map.
 */
object RemoteConfigManager : OwnerRemoteConfig {

    override val config: RemoteConfigController
        get() = RemoteConfigController.instance

    suspend fun fetchAndActivate(): Result<Boolean> = config.fetchAndActivate()

    // ── Keys ─────────────────────────────────────────────────────────────

    private val SPLASH_OPEN_ADS = remoteBooleanKey("splash_open_ads", true)
    private val APP_OPEN_RESUME_ADS = remoteBooleanKey("app_open_resume_ads", true)
    private val ONBOARD_INTERS_ADS = remoteBooleanKey("onboard_inters_ads", true)
    private val ONBOARD_NATIVE_ADS = remoteBooleanKey("onboard_native_ads", true)
    private val ONBOARD_FULL_NATIVE_ADS = remoteBooleanKey("onboard_full_native_ads", true)
    private val THEME_DIALOG_NATIVE_ADS = remoteBooleanKey("theme_dialog_native_ads", true)
    private val HOME_INTERS_ADS = remoteBooleanKey("home_inters_ads", true)
    private val APPLY_THEME_INTERS_ADS = remoteBooleanKey("apply_theme_inters_ads", true)
    private val SETTING_INTERS_ADS = remoteBooleanKey("setting_inters_ads", true)
    private val SAVE_THEME_INTERS_ADS = remoteBooleanKey("save_theme_inters_ads", true)
    private val HOME_BANNER_ADS = remoteBooleanKey("home_banner_ads", true)
    private val DOWNLOAD_THEME_REWARDED_ADS = remoteBooleanKey("download_theme_rewarded_ads", true)

    // ── Init: register defaults map from above keys ──────────────────────

    init {
        config.init(
            false,
            mapOf(
                SPLASH_OPEN_ADS.keyAndDefault,
                APP_OPEN_RESUME_ADS.keyAndDefault,
                ONBOARD_INTERS_ADS.keyAndDefault,
                ONBOARD_NATIVE_ADS.keyAndDefault,
                ONBOARD_FULL_NATIVE_ADS.keyAndDefault,
                THEME_DIALOG_NATIVE_ADS.keyAndDefault,
                HOME_INTERS_ADS.keyAndDefault,
                APPLY_THEME_INTERS_ADS.keyAndDefault,
                SETTING_INTERS_ADS.keyAndDefault,
                SAVE_THEME_INTERS_ADS.keyAndDefault,
                HOME_BANNER_ADS.keyAndDefault,
                DOWNLOAD_THEME_REWARDED_ADS.keyAndDefault
            )
        )
    }

    // ── Retrieve values ──────────────────────────────────────────────────

    /** Controls whether the splash screen open-ad is shown. */
    val splashOpenAds by remoteBooleanOf(SPLASH_OPEN_ADS)

    /** Controls whether the app-open ad is shown on resume. */
    val appOpenResumeAds by remoteBooleanOf(APP_OPEN_RESUME_ADS)

    /** Controls whether the onboarding interstitial ad is enabled. */
    val onboardInterAds by remoteBooleanOf(ONBOARD_INTERS_ADS)

    /** Controls whether the onboarding native ad is enabled. */
    val onboardNativeAds by remoteBooleanOf(ONBOARD_NATIVE_ADS)

    /** Controls whether the full-screen onboarding native ad is shown. */
    val onboardFullNativeAds by remoteBooleanOf(ONBOARD_FULL_NATIVE_ADS)

    /** Controls whether the theme dialog native ad is enabled. */
    val themeDialogNativeAds by remoteBooleanOf(THEME_DIALOG_NATIVE_ADS)

    /** Controls whether the home-screen interstitial ad is enabled. */
    val homeIntersAds by remoteBooleanOf(HOME_INTERS_ADS)

    /** Controls whether the apply-theme interstitial ad is enabled. */
    val applyThemeIntersAds by remoteBooleanOf(APPLY_THEME_INTERS_ADS)

    /** Controls whether the save-theme interstitial ad is enabled. */
    val saveThemeIntersAds by remoteBooleanOf(SAVE_THEME_INTERS_ADS)

    /** Controls whether the setting interstitial ad is enabled. */
    val settingIntersAds by remoteBooleanOf(SETTING_INTERS_ADS)

    /** Controls whether the home-screen banner ad is enabled. */
    val homeBannerAds by remoteBooleanOf(HOME_BANNER_ADS)

    /** Controls whether the download-theme rewarded ad is enabled. */
    val downloadThemeRewardedAds by remoteBooleanOf(DOWNLOAD_THEME_REWARDED_ADS)
}
