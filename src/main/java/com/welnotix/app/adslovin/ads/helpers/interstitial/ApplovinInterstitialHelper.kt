package com.welnotix.app.adslovin.ads.helpers.interstitial

import android.app.Activity
import com.welnotix.app.adslovin.ads.ApplovinConfig
import com.welnotix.app.adslovin.ads.events.ApplovinInterstitialEvent
import kotlinx.coroutines.flow.Flow

/**
 *  Loads, shows and reports events for Applovin interstitial ads
 */
interface ApplovinInterstitialHelper {

    /**
     * Prepares the relevant ad for loading
     *
     * @param[config] Base config for the relevant Applovin Ad
     */
    fun preloadMaxInterstitial(config: ApplovinConfig.Interstitial)

    /**
     * @param[config] Base config for the relevant Applovin Ad
     *
     * @return Whether the ad was able to successfully load, using the "config"
     */
    suspend fun loadMaxInterstitial(config: ApplovinConfig.Interstitial): Boolean

    /**
     * @param[config] Base config for the relevant Applovin Ad
     * @param[activity] Activity to show the ad in
     *
     * @return Whether the ad was able to be successfully shown
     */
    suspend fun showMaxInterstitial(config: ApplovinConfig.Interstitial,
                                    activity: Activity): Boolean

    /**
     * @param[config] Base config for the relevant Applovin Ad
     *
     * @return A [Flow] of [ApplovinInterstitialEvent] relevant to the "config"
     */
    fun handleInterstitialEventFlow(config: ApplovinConfig.Interstitial): Flow<ApplovinInterstitialEvent>
}
