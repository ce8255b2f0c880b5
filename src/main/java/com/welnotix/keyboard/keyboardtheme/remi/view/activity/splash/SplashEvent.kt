/*
 * Splash one-shot events: show an app-open interstitial from its config, or go to the chosen next
 * screen.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity.splash

import com.welnotix.app.adslovin.ads.ApplovinConfig

sealed interface SplashEvent {
    data class ShowInterstitial(val config: ApplovinConfig.AppOpen) : SplashEvent
    data class OnNext(val nextScreen: SplashState.NextScreen) : SplashEvent
}
