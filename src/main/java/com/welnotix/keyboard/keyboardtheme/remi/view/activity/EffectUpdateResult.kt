/*
 * Reacts to the options offered for a locked premium effect: going pro opens the premium purchase
 * screen, while watching a rewarded ad adds this effect to the unlocked list and reapplies the
 * effect selection; rating does nothing.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity

import android.content.Intent

import com.welnotix.keyboard.keyboardtheme.remi.rm.dialog.UpdateResult
import com.welnotix.keyboard.keyboardtheme.remi.view.activity.settings.BuyPremiumActivity

class EffectUpdateResult(private val activity: CustomActivity, private val effect: String) :
    UpdateResult {
    override fun onGoPro() {
        activity.startActivity(Intent(activity, BuyPremiumActivity::class.java))
    }

    override fun onGoWatchAds() {
        activity.showRewardedAds {
            with(activity) {
                listEffectPremiumUnlocked.add(effect)
                setEffectSelected()
            }
        }
    }

    override fun onGoRate() {
    }
}
