/*
 * Asks the view model's ad controller to load the onboard native ad from the given config and
 * returns the Boolean that loadMaxNative reports.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity.splash

import com.welnotix.app.adslovin.ads.ApplovinConfig
import kotlinx.coroutines.CoroutineScope

internal class OnboardNativeLoader(
    private val viewModel: SplashViewModel,
    private val config: ApplovinConfig.Native
) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean =
        viewModel.applovinController.loadMaxNative(config)
}
