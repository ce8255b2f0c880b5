/*
 * Labels the next button with get-started text on the last onboarding page and continue text on
 * any other page.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity.onboard

import com.welnotix.keyboard.keyboardtheme.R

class ButtonTextAction(
    private val activity: OnboardActivity
) : suspend (Boolean) -> Unit {
    override suspend fun invoke(isLastPage: Boolean) {
        activity.binding.btnNext.text = activity.getString(
            if (isLastPage) R.string.btn_get_started
            else R.string.btn_continue
        )
    }
}
