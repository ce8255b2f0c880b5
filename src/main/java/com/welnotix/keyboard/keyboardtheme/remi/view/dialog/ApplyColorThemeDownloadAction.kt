/*
 * A suspend block meant to be launched on a scope. It first waits on an interstitial when both the
 * remote flag and the inters pacing allow one, and passes whether it showed back to
 * IntersImplementManager. Then, if the dialog is still added, it launches on the view lifecycle
 * scope and waits for STARTED before dismissing and calling onDownloadSuccess.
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
 * Optionally shows an interstitial, then closes the dialog and notifies [l] once the view is started.
 */
internal class ApplyColorThemeDownloadAction(
    private val dialog: ApplyColorThemeDialog,
    private val l: ApplyColorThemeDialog.Listener,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // If either condition fails, controller is null and no ad is shown.
        val controller = if (remoteConfig.applyThemeIntersAds
            && IntersImplementManager.isCanShowInters()
        ) dialog.applovinController else null
        if (controller != null) {
            val shown = controller.showMaxInterstitial(
                AdsConfigs.HOME_INTERS_ADS,
                dialog.requireActivity(),
            )
            IntersImplementManager.resetInters(shown)
        }
        // The ad may suspend long enough for the dialog to go away. When the fragment is no longer
        // added, nothing is dismissed or reported.
        if (dialog.isAdded) {
            dialog.viewLifecycleOwner.lifecycleScope.launch {
                // The block runs only once the view lifecycle is at least STARTED, so dismiss and
                // the callback wait until the screen is back in front.
                dialog.viewLifecycleOwner.lifecycle.withStarted {
                    dialog.dismiss()
                    l.onDownloadSuccess()
                }
            }
        }
    }
}
