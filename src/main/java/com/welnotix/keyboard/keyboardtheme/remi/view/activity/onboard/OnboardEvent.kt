/*
 * Sealed marker for onboarding events; subtypes must live in this package and module.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity.onboard

sealed interface OnboardEvent {
}
