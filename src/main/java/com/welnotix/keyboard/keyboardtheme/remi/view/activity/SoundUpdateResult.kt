/*
 * Turns the unlock dialog's choices for one premium sound into actions on the custom screen:
 * opening the premium purchase screen, or watching a rewarded ad to unlock the sound.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity

import android.content.Intent

import com.welnotix.keyboard.keyboardtheme.remi.rm.dialog.UpdateResult
import com.welnotix.keyboard.keyboardtheme.remi.view.activity.settings.BuyPremiumActivity

/**
 * Handles the unlock dialog choices for a premium sound.
 */
internal class SoundUpdateResult(
    private val activity: CustomActivity,
    private val sound: String
) : UpdateResult {
    override fun onGoPro() {
        activity.startActivity(Intent(activity, BuyPremiumActivity::class.java))
    }

    override fun onGoWatchAds() {
        // The sound joins listSoundPremiumUnlocked and is re-selected only inside the reward
        // callback, so no reward means no unlock.
        activity.showRewardedAds { activity.listSoundPremiumUnlocked.add(sound)
            activity.setSoundSelected()
        }
    }

    override fun onGoRate() {
    }
}
