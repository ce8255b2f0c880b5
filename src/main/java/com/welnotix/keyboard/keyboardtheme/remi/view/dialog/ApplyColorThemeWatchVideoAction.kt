/*
 * Suspends while the rewarded ad shows. A non-null item means the reward was earned, and if the
 * dialog has a listener the dialog is dismissed before onDownloadSuccess. A null item shows a
 * retry toast and leaves the dialog open.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.dialog

import com.welnotix.app.adslovin.config.AdsConfigs
import com.welnotix.app.base.ktx.showToast
import com.welnotix.keyboard.keyboardtheme.R
import kotlinx.coroutines.CoroutineScope

/**
 * Shows the rewarded video for applying a theme; on reward the dialog closes and the listener is notified.
 */
internal class ApplyColorThemeWatchVideoAction(
    private val dialog: ApplyColorThemeDialog,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val rewardedItem = dialog.applovinController.showMaxRewarded(
            AdsConfigs.REWARDED_APPLY_THEME,
            dialog.requireActivity(),
        )
        if (rewardedItem != null) {
            val l = dialog.listener
            // With no listener set, an earned reward changes nothing on screen.
            if (l != null) {
                dialog.dismiss()
                l.onDownloadSuccess()
            }
        } else {
            dialog.showToast(R.string.video_is_not_loaded_try_again_after_few_seconds)
        }
    }
}
