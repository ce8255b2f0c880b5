package com.welnotix.keyboard.keyboardtheme.remi.view.activity.splash

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStateAtLeast
import com.welnotix.app.adslovin.config.IntersImplementManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Shows the app-open ad from a [SplashEvent.ShowInterstitial] event, resets the interstitial state
 * with the result, then reports [SplashAction.OnShowedInterstitial] once the activity is started.
 */
internal class ShowInterstitialEventHandler(
    private val activity: SplashActivity,
    private val event: SplashEvent
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        IntersImplementManager.resetInters(
            activity.applovinController.showMaxAppOpen((event as SplashEvent.ShowInterstitial).config, activity)
        )
        activity.lifecycleScope.launch {
            activity.lifecycle.withStateAtLeast(Lifecycle.State.STARTED) {
                activity.viewModel.dispatch(SplashAction.OnShowedInterstitial)
            }
        }
    }
}
