/*
 * Models onboarding actions as a sealed type; its one case carries an Int position.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity.onboard

sealed interface OnboardAction {
    data class ChangePosition(val position: Int) : OnboardAction
}
