/*
 * Shows the premium icon only for non-premium users and sets it to GONE, which takes it out of the
 * layout, once the user is premium.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity.main

import android.view.View

class PremiumVisibilityUpdater(private val activity: MainActivity) {
    suspend fun update(isPremium: Boolean) {
        activity.binding.imPremium.visibility =
            if (!isPremium) View.VISIBLE else View.GONE
    }
}
