/*
 * Shows the home interstitial only when the remote config flag and IntersImplementManager both
 * allow it, and passes whether it was shown to resetInters. It then calls nativeToCustom whether
 * or not an ad was shown.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity.main

import com.welnotix.app.adslovin.config.AdsConfigs
import com.welnotix.app.adslovin.config.IntersImplementManager
import com.welnotix.app.adslovin.config.remoteConfig

class InitActionsShowInters(private val activity: MainActivity) {
    suspend fun run() {
        // ad holds the controller only when both checks pass and is null otherwise, so a null here
        // skips the show and reset steps.
        val ad = activity.applovinController.let { controller ->
            if (remoteConfig.homeIntersAds && IntersImplementManager.isCanShowInters()) controller else null
        }
        if (ad != null) {
            activity.also { activity ->
                val shown: Boolean = ad.showMaxInterstitial(AdsConfigs.HOME_INTERS_ADS, activity)
                IntersImplementManager.resetInters(shown)
            }
        }
        activity.nativeToCustom(activity)
    }
}
