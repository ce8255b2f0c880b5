/*
 * Implements ApplovinController as a thin facade that holds no state of its own beyond the
 * injected helpers, one per ad format. Every call goes straight to the matching helper. Premium
 * status is read and written through the initialization helper. Banner and native ads are given a
 * caller-supplied ViewGroup and report through flows. Interstitial, rewarded and app-open ads
 * follow a load, preload, show and event-flow pattern keyed by their config. initApplovin is the
 * only place the activity-state helper is used, and it starts that helper before the SDK setup.
 */
package com.welnotix.app.adslovin.ads

import android.app.Activity
import android.view.ViewGroup

import com.welnotix.app.adslovin.ads.events.ApplovinAppOpenEvent
import com.welnotix.app.adslovin.ads.events.ApplovinBannerEvent
import com.welnotix.app.adslovin.ads.events.ApplovinInterstitialEvent
import com.welnotix.app.adslovin.ads.events.ApplovinNativeEvent
import com.welnotix.app.adslovin.ads.events.ApplovinRewardedEvent
import com.welnotix.app.adslovin.ads.helpers.banner.ApplovinBannerHelper
import com.welnotix.app.adslovin.ads.helpers.initialization.ApplovinInitializationHelper
import com.welnotix.app.adslovin.ads.helpers.interstitial.ApplovinInterstitialHelper
import com.welnotix.app.adslovin.ads.helpers.nativead.ApplovinNativeHelper
import com.welnotix.app.adslovin.ads.helpers.open.ApplovinAppOpenHelper
import com.welnotix.app.adslovin.ads.helpers.rawarded.ApplovinRewardedHelper
import com.welnotix.app.adslovin.ads.items.UserRewardedItem
import com.welnotix.app.adslovin.helper.activities.ActivitiesStateHelper

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

/**
 * Hilt injects this constructor. Each helper serves one group of overrides below, except the
 * initialization helper, which also backs the three premium calls.
 */
class ApplovinControllerImpl @Inject constructor(
    private val activitiesStateHelper: ActivitiesStateHelper,
    private val applovinInitializationHelper: ApplovinInitializationHelper,
    private val applovinBannerHelper: ApplovinBannerHelper,
    private val applovinInterstitialHelper: ApplovinInterstitialHelper,
    private val applovinNativeHelper: ApplovinNativeHelper,
    private val applovinRewardedHelper: ApplovinRewardedHelper,
    private val applovinAppOpenHelper: ApplovinAppOpenHelper
) : ApplovinController {

    /**
     * Reads the helper's property on each call; nothing is cached here.
     */
    override fun isPremium(): Boolean = applovinInitializationHelper.isPremium


    /**
     * Returns the helper's own flow, so this flow and isPremium share one source.
     */
    override fun isPremiumFlow(): Flow<Boolean> = applovinInitializationHelper.isPremiumFlow

    // ==================================================================
    // Init Function
    // ==================================================================
    override fun initApplovin(isDebug: Boolean, applovinSdkId: String, deviceIds: List<String>) {
        // Activity tracking is started before the SDK initialization call; swapping these two
        // lines changes that order.
        activitiesStateHelper.init()
        // The debug flag, SDK key and device IDs go through unchanged with no checks here, so
        // empty values reach the helper as given.
        applovinInitializationHelper.initApplovin(isDebug, applovinSdkId, deviceIds)
    }

    override fun updatePremiumState(isPremium: Boolean) {
        // Writes through the same helper that backs isPremium and isPremiumFlow.
        applovinInitializationHelper.updatePremiumState(isPremium)
    }

    // ==================================================================
    // Banner Functions
    // ==================================================================
    override fun showMaxBannerFlow(
        config: ApplovinConfig.Banner,
        container: ViewGroup
    ): Flow<ApplovinBannerEvent> {
        // The caller's container and the config are handed to the helper, and results come back as
        // ApplovinBannerEvent values on the returned flow.
        return applovinBannerHelper.showMaxBannerFlow(config, container)
    }

    override fun destroyBannerAds(config: ApplovinConfig.Banner) {
        // Takes only the config and not the container, so the helper must find the banner to
        // destroy from the config alone.
        applovinBannerHelper.destroyBannerAds(config)
    }

    // ==================================================================
    // Interstitial Functions
    // ==================================================================
    override suspend fun loadMaxInterstitial(config: ApplovinConfig.Interstitial): Boolean {
        // Suspends until the helper finishes and passes its Boolean back untouched.
        return applovinInterstitialHelper.loadMaxInterstitial(config)
    }

    override fun preloadMaxInterstitial(config: ApplovinConfig.Interstitial) {
        // Neither suspends nor returns a result, so this call gives the caller no success signal.
        return applovinInterstitialHelper.preloadMaxInterstitial(config)
    }

    override suspend fun showMaxInterstitial(
        config: ApplovinConfig.Interstitial,
        activity: Activity
    ): Boolean {
        // Needs a live Activity to present the ad, and returns the helper's Boolean once it
        // resumes.
        return applovinInterstitialHelper.showMaxInterstitial(config, activity)
    }

    override fun handleInterstitialEventFlow(config: ApplovinConfig.Interstitial): Flow<ApplovinInterstitialEvent> {
        // Returns the helper's event flow for this config, with no buffering or mapping here.
        return applovinInterstitialHelper.handleInterstitialEventFlow(config)
    }

    // ==================================================================
    // Native Functions
    // ==================================================================
    override suspend fun loadMaxNative(config: ApplovinConfig.Native): Boolean {
        return applovinNativeHelper.loadMaxNative(config)
    }

    override fun preloadMaxNative(config: ApplovinConfig.Native) {
        // Like the interstitial preload, this is fire-and-forget with no result.
        return applovinNativeHelper.preloadMaxNative(config)
    }

    override fun availableNative(config: ApplovinConfig.Native): Boolean {
        // Not suspending, so the caller gets an immediate answer instead of waiting on a load.
        return applovinNativeHelper.availableNative(config)
    }

    override fun showMaxNativeFlow(
        config: ApplovinConfig.Native,
        container: ViewGroup
    ): Flow<ApplovinNativeEvent> {
        // As with banners, the ad goes into a caller-owned container and reports through a flow of
        // ApplovinNativeEvent.
        return applovinNativeHelper.showMaxNativeFlow(config, container)
    }

    override fun destroyNativeAds(config: ApplovinConfig.Native) {
        // Keyed only by config, as destroyBannerAds is.
        applovinNativeHelper.destroyNativeAds(config)
    }

    // ==================================================================
    // Rewarded Functions
    // ==================================================================
    override suspend fun loadMaxRewarded(config: ApplovinConfig.Rewarded): Boolean {
        // Suspends, then returns the helper's load result unchanged.
        return applovinRewardedHelper.loadMaxRewarded(config)
    }

    override fun preloadMaxRewarded(config: ApplovinConfig.Rewarded) {
        return applovinRewardedHelper.preloadMaxRewarded(config)
    }

    override suspend fun showMaxRewarded(
        config: ApplovinConfig.Rewarded,
        activity: Activity
    ): UserRewardedItem? {
        // A null result comes straight from the helper, so callers must handle a show that yields
        // no reward item.
        return applovinRewardedHelper.showMaxRewarded(config, activity)
    }

    override fun handleRewardedEventFlow(config: ApplovinConfig.Rewarded): Flow<ApplovinRewardedEvent> {
        // Returns the helper's rewarded event flow for this config unchanged.
        return applovinRewardedHelper.handleRewardedEventFlow(config)
    }

    // ==================================================================
    // AppOpen Functions
    // ==================================================================

    override fun enableAppOpenAd() {
        // Takes no config, so it cannot target a single app-open ad unit.
        applovinAppOpenHelper.enableAppOpenAd()
    }

    override suspend fun loadMaxAppOpen(config: ApplovinConfig.AppOpen): Boolean {
        return applovinAppOpenHelper.loadMaxAppOpen(config)
    }

    override fun preloadMaxAppOpen(config: ApplovinConfig.AppOpen) {
        return applovinAppOpenHelper.preloadMaxAppOpen(config)
    }

    override suspend fun showMaxAppOpen(config: ApplovinConfig.AppOpen, activity: Activity): Boolean {
        // Needs an Activity, like the other full-screen show calls, and returns the helper's
        // Boolean.
        return applovinAppOpenHelper.showMaxAppOpen(config, activity)
    }

    override fun handleAppOpenEventFlow(config: ApplovinConfig.AppOpen): Flow<ApplovinAppOpenEvent> {
        return applovinAppOpenHelper.handleAppOpenEventFlow(config)
    }

    override fun autoHandleShowAppOpenAdFlow(config: ApplovinConfig.AppOpen): Flow<Boolean> {
        // Emits the helper's Boolean values for this config, and nothing here triggers a show.
        return applovinAppOpenHelper.autoHandleShowAppOpenAdFlow(config)
    }

    override fun addAppOpenPendingState(state: String) {
        // Pending states are plain strings kept by the helper. removeAppOpenPendingState is the
        // counterpart that clears one.
        applovinAppOpenHelper.addPendingState(state)
    }

    override fun removeAppOpenPendingState(state: String) {
        // Maps one to one onto the helper's removePendingState with the same string.
        applovinAppOpenHelper.removePendingState(state)
    }
}
