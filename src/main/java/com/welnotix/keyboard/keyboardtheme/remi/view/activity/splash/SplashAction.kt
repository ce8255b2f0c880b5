/*
 * Closed set of two splash actions, so a `when` over them needs no else branch.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity.splash

sealed interface SplashAction {
    data class OnView(val isViewing: Boolean) : SplashAction
    data object OnShowedInterstitial : SplashAction
}
