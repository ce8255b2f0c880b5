package com.welnotix.keyboard.keyboardtheme.remi.view.activity.onboard

import android.view.View

// Shows the ads loading state: the spinner while loading, and Next disabled meanwhile
class StateCollectAction(
    private val activity: OnboardActivity
) : suspend (Boolean) -> Unit {
    override suspend fun invoke(isLoading: Boolean) {
        activity.binding.adsLoading.visibility = if (isLoading) View.VISIBLE else View.GONE
        activity.binding.btnNext.isEnabled = !isLoading
    }
}
