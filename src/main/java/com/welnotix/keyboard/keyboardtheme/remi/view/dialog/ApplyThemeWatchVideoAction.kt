/*
 * Suspending action for ApplyThemeDialog that shows a rewarded ad for the apply-theme placement
 * through the dialog's ads controller and waits for its result. A non-null reward marks the dialog
 * as rewarded and starts its download with true; null shows a try-again toast.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.dialog

import com.welnotix.app.adslovin.ads.items.UserRewardedItem
import com.welnotix.app.adslovin.config.AdsConfigs
import com.welnotix.app.base.ktx.showToast
import com.welnotix.keyboard.keyboardtheme.R
import kotlinx.coroutines.CoroutineScope

internal class ApplyThemeWatchVideoAction(
    private val dialog: ApplyThemeDialog
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val rewarded: UserRewardedItem? =
            dialog.applovinController.showMaxRewarded(
                AdsConfigs.REWARDED_APPLY_THEME,
                dialog.requireActivity()
            )
        if (rewarded != null) {
            dialog.isShowedRewarded = true
            dialog.startDownload(true)
        } else {
            dialog.showToast(dialog.getString(R.string.video_is_not_loaded_try_again_after_few_seconds))
        }
    }

}
