/*
 * Drives the coin mission screen through its rewards: the daily claim, a download-app mission that
 * opens the store, and the watched-ads counter. start builds ActivityMission with setup(), so the
 * activity is created, started and resumed before the binding is read. Coin totals are checked
 * through the tvCoin text. The first test fixes a 360x700 dp screen so the last mission row begins
 * below the visible area and has to be scrolled into view.
 */
package com.welnotix.keyboard.keyboardtheme.remi.coin

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.view.View
import com.welnotix.app.adslovin.config.AdsConfigs
import com.welnotix.app.awaitWithMainLooper
import com.welnotix.app.idleMain
import com.welnotix.keyboard.keyboardtheme.remi.MyApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class ActivityMissionTest {

    /**
     * An explicit Intent naming ActivityMission is passed so the activity gets a launch intent as
     * it would when started by the app.
     */
    private fun start() = Robolectric.buildActivity(ActivityMission::class.java, Intent(RuntimeEnvironment.getApplication(), ActivityMission::class.java)).setup().get()

    @Test
    @Config(qualifiers = "w360dp-h700dp")
    fun dailyRewardAndTheFourthAppMissionPayFiveEach() {
        val activity = start()
        val binding = activity.binding
        assertEquals(View.VISIBLE, binding.layoutDownloadApp34.visibility)
        assertEquals("Story Maker", binding.tvCoinDownloadApp4.text.toString())
        // The last row starts below the screen and scrolls into view
        val lastRow = binding.imgMissionDownloadApp4
        assertFalse(lastRow.getGlobalVisibleRect(Rect()))
        // requestRectangleOnScreen asks the enclosing scrolling parent to bring the whole row into
        // view, after which its visible rect is non-empty.
        lastRow.requestRectangleOnScreen(Rect(0, 0, lastRow.width, lastRow.height))
        assertTrue(lastRow.getGlobalVisibleRect(Rect()))

        assertEquals("+5 coins", binding.tvSubDailyReward.text.toString())

        // Claiming the daily reward takes the balance from 0 to 5 and shows the done mark on that
        // row.
        binding.imgMissionDailyReward.performClick()
        assertEquals("5", binding.tvCoin.text.toString())
        assertEquals(View.VISIBLE, binding.imgMissionDailyRewardDone.visibility)
        assertEquals(2, ExchangeCoinHelper.getNumberThemeByAds(activity)) // the claim time is no theme count

        binding.imgMissionDownloadApp4.performClick()
        // The click starts the store for a result; the started intent is taken from the shadow's
        // queue so its market address can be checked and then answered.
        val store = shadowOf(activity).nextStartedActivityForResult
        assertEquals("market://details?id=" + ExchangeCoinHelper.PKG4, store.intent.dataString)
        // Even a cancelled result credits the mission. The balance goes from 5 to 10, the fourth
        // row shows its done mark, and the third app's row becomes visible.
        shadowOf(activity).receiveResult(store.intent, Activity.RESULT_CANCELED, null)
        assertEquals("10", binding.tvCoin.text.toString())
        assertEquals(View.VISIBLE, binding.imgMissionDownloadApp4Done.visibility)
        assertEquals(View.VISIBLE, binding.imgMissionDownloadApp3.visibility)
    }

    @Test
    fun fiveRewardedAdsPayFive() {
        val binding = start().binding
        // Each round first waits until a rewarded ad has loaded, then taps the ads mission.
        // idleMain lets the reward callback run before the next load. After five rounds the
        // counter reads 5/5 and the balance is 5.
        repeat(5) {
            assertTrue(awaitWithMainLooper { MyApplication.instance.component.applovinController.loadMaxRewarded(AdsConfigs.REWARDED_APPLY_THEME) })
            binding.imgMissionAds.performClick()
            idleMain()
        }
        assertEquals("Watch ads (5/5)", binding.tvCoinAds.text.toString())
        assertEquals("5", binding.tvCoin.text.toString())
    }
}
