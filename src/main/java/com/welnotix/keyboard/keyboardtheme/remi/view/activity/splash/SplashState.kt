/*
 * Immutable splash state: a viewTime countdown plus config and ad flags that decide when to leave.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity.splash

import kotlin.math.roundToInt

data class SplashState(
    val isLoading: Boolean = false,
    val isFetchedConfig: Boolean = false,
    val viewTime: Long = SPLASH_VIEW_TIME,
    val isShowedInterstitial: Boolean = false,
    val isLoadedOnboardNative: Boolean = false,
    val nextScreen: NextScreen
) {
    /**
     * Rises as viewTime falls, e.g. 2,000 ms left gives 100 - 40 = 60.
     */
    val progress: Int
        get() = 100 - ((viewTime * 100f / SPLASH_VIEW_TIME).roundToInt())

    val finishViewTime: Boolean
        get() = viewTime == 0L

    /**
     * Needs both the countdown at zero and isShowedInterstitial set.
     */
    val canNextScreen: Boolean
        get() = finishViewTime && isShowedInterstitial

    sealed interface NextScreen {
        data object Home : NextScreen
        data object Onboarding : NextScreen
    }

    companion object {
        const val SPLASH_VIEW_TIME = 5_000L
    }
}
