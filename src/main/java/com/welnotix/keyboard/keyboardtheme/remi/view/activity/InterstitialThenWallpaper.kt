/*
 * Shows an interstitial ad when the remote flag and IntersImplementManager both allow it, hands
 * the show result back to the manager, then applies the wallpaper.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity

import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import com.welnotix.app.adslovin.config.AdsConfigs
import com.welnotix.app.adslovin.config.IntersImplementManager
import com.welnotix.app.adslovin.config.remoteConfig
import kotlinx.coroutines.launch

internal suspend fun DetailSettingKeyboard.showInterstitialThenWallpaper() {
    // The ad is skipped if the controller is null or either check fails, but the wallpaper step
    // below still runs.
    applovinController?.takeIf { remoteConfig.saveThemeIntersAds && IntersImplementManager.isCanShowInters() }
        ?.let {
            val isInterAdsShow = it.showMaxInterstitial(AdsConfigs.HOME_INTERS_ADS, this)
            IntersImplementManager.resetInters(isInterAdsShow)
        }
    // Apply the wallpaper once the activity has reached the STARTED state
    lifecycleScope.launch {
        lifecycle.withStarted {
            applyWallpaper()
        }
    }
}
