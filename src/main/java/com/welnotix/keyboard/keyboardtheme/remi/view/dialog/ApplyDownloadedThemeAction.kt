/*
 * Launched to apply a theme that is already on disk, either from the download button or right
 * after a download completes. Unless a rewarded video was shown, it may wait on an interstitial,
 * gated by the remote flag and inters pacing, and reports the result to IntersImplementManager.
 * Then, if the dialog is still added, it launches on the view lifecycle scope and hands
 * NotifyAndSaveThemeAction to withStarted.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.dialog

import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted

import com.welnotix.app.adslovin.config.AdsConfigs
import com.welnotix.app.adslovin.config.IntersImplementManager
import com.welnotix.app.adslovin.config.remoteConfig

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Shows the interstitial if applicable, then applies the theme once the view lifecycle has
 * reached STARTED.
 */
internal class ApplyDownloadedThemeAction(
    private val dialog: ApplyThemeDialog,
    private val themeState: ApplyThemeState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!dialog.isShowedRewarded) {
            // Both the remote flag and the pacing check must pass, otherwise the chain stops and
            // no ad is requested.
            dialog.applovinController
                ?.takeIf { remoteConfig.applyThemeIntersAds && IntersImplementManager.isCanShowInters() }
                ?.let { applovinController ->
                    val requireActivity = dialog.requireActivity()
                    val isSuccessAds = applovinController.showMaxInterstitial(
                        AdsConfigs.HOME_INTERS_ADS,
                        requireActivity,
                    )
                    IntersImplementManager.resetInters(isSuccessAds)
                }
        }
        // The interstitial may have outlasted the dialog; when it is no longer added the theme is
        // not applied here.
        if (dialog.isAdded) {
            dialog.viewLifecycleOwner.lifecycleScope.launch {
                // themeState is the snapshot taken when this action was created, not a fresh read
                // of the dialog's live state.
                dialog.viewLifecycleOwner.lifecycle.withStarted(
                    NotifyAndSaveThemeAction(
                        this,
                        themeState,
                        dialog,
                    )
                )
            }
        }
    }
}
