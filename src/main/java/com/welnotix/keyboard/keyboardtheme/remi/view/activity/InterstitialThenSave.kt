/*
 * Shows the save interstitial when an ApplovinController exists and both remote config and
 * IntersImplementManager allow it. It then saves the custom keyboard once the activity is started.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity

import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted

import com.welnotix.app.adslovin.config.AdsConfigs
import com.welnotix.app.adslovin.config.IntersImplementManager
import com.welnotix.app.adslovin.config.remoteConfig

import kotlinx.coroutines.launch

suspend fun CustomActivity.showInterstitialThenSave() {
    // A non-null ad result is handed to resetInters; with no controller or a failed check, no ad
    // is shown and the save still follows.
    applovinController?.takeIf { remoteConfig.saveThemeIntersAds && IntersImplementManager.isCanShowInters() }
        ?.showMaxInterstitial(AdsConfigs.HOME_INTERS_ADS, this@showInterstitialThenSave)
        ?.also { IntersImplementManager.resetInters(it) }

    // Saving is launched separately and waits in withStarted, so it never runs while the activity
    // is stopped.
    lifecycleScope.launch {
        this@showInterstitialThenSave.lifecycle.withStarted {
            saveCustomKeyboard()
        }
    }
}
