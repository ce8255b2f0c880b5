package com.welnotix.keyboard.keyboardtheme.remi.view.activity

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import com.welnotix.app.adslovin.config.AdsConfigs
import com.welnotix.app.base.ktx.showToast
import com.welnotix.keyboard.keyboardtheme.remi.MyApplication
import kotlinx.coroutines.launch

/** Loads the unlocks' rewarded ad ahead, when an unlock dialog opens, so it may be ready once asked for. */
fun preloadRewardedAds(activity: Activity) =
    (activity.application as MyApplication).component.applovinController.preloadMaxRewarded(AdsConfigs.REWARDED_APPLY_THEME)

/**
 * The rewarded ad of the app's unlocks, through the application's ApplovinController. A null result
 * means no ad was shown, so done never runs and only the toast appears. Otherwise done is deferred
 * until the activity is at least STARTED.
 */
fun showRewardedAds(activity: ComponentActivity, done: () -> Unit) {
    val applovinController = (activity.application as MyApplication).component.applovinController
    activity.lifecycleScope.launch {
        applovinController.showMaxRewarded(AdsConfigs.REWARDED_APPLY_THEME, activity)?.run {
            activity.lifecycleScope.launch {
                ShowRewardedAdsWhenStarted(activity, done).run(this)
            }
        } ?: activity.showToast("Ads not ready")
    }
}
