/*
 * Tests the coin missions screen: a daily reward, the share, rate and feedback missions, the store
 * and premium links, and a rewarded-ad counter. Each start() builds a fresh activity, but saved
 * progress stays within one test, so later instances see earlier claims. The ad test switches
 * AppLovinSdk loads between failing and working, and tearDown resets that switch.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity.coin

import android.app.Activity
import android.content.Intent
import android.view.View
import com.applovin.sdk.AppLovinSdk
import com.welnotix.app.adslovin.config.AdsConfigs
import com.welnotix.app.awaitWithMainLooper
import com.welnotix.app.idleMain
import com.welnotix.keyboard.keyboardtheme.remi.MyApplication
import com.welnotix.keyboard.keyboardtheme.remi.utils.SharePrefUtils
import com.welnotix.keyboard.keyboardtheme.remi.view.activity.settings.BuyPremiumActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ActivityMissionTest {

    private val context = RuntimeEnvironment.getApplication()

    private fun start() = Robolectric.buildActivity(ActivityMission::class.java, ActivityMission.getIntent(context)).setup().get()

    /** Comes back from the screen a mission opened (share chooser, store page, e-mail). */
    private fun returnFrom(activity: ActivityMission) {
        val started = shadowOf(activity).nextStartedActivityForResult
        // Answers the last startActivityForResult with RESULT_CANCELED. A cancelled return still
        // completes the mission, as the coin total below shows.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null)
    }

    @Test
    fun missionsEarnCoinsOnceEach() {
        val activity = start()
        val binding = activity.binding
        assertEquals("0", binding.tvCoin.text.toString())

        binding.imgMissionDailyReward.performClick()
        // The daily claim adds 15 coins to the starting 0 and hides its button.
        assertEquals("15", binding.tvCoin.text.toString())
        assertEquals(View.GONE, binding.imgMissionDailyReward.visibility)

        binding.imgMissionShare.performClick()
        returnFrom(activity)
        binding.imgMissionRate.performClick()
        returnFrom(activity)
        binding.imgMissionFeedback.performClick()
        returnFrom(activity)
        // The three missions add 15 coins together, taking the total from 15 to 30.
        assertEquals("30", binding.tvCoin.text.toString())
        assertTrue(SharePrefUtils.getRated(context))
        listOf(binding.imgMissionShareDone, binding.imgMissionRateDone, binding.imgMissionFeedbackDone)
            .forEach { assertEquals(View.VISIBLE, it.visibility) }

        binding.imgMissionDownloadApp1.performClick()
        val store = shadowOf(activity).nextStartedActivityForResult.intent
        // The download mission opens the store page for ExchangeCoinHelper.PKG1 through a market:
        // URI.
        assertEquals("market://details?id=" + ExchangeCoinHelper.PKG1, store.dataString)

        binding.cvBanner.performClick()
        assertEquals(BuyPremiumActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)

        // No ad reward at stake: back leaves at once.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @After
    fun tearDown() = AppLovinSdk.setLoadsFail(false)

    @Test
    fun eachRewardedAdCountsAndTheFifthPaysOnce() {
        val controller = MyApplication.instance.component.applovinController
        val config = AdsConfigs.REWARDED_APPLY_THEME
        AppLovinSdk.setLoadsFail(true)
        val binding = start().binding
        // With loads failing, the rewarded load reports false. The click below therefore finds no
        // ad, and the counter stays at 0/5.
        assertFalse(awaitWithMainLooper { controller.loadMaxRewarded(config) })
        binding.imgMissionAds.performClick() // no ad ready
        idleMain()
        assertEquals("Watch ads (0/5)", binding.tvCoinAds.text.toString())

        AppLovinSdk.setLoadsFail(false)
        // Six working rounds: the counter reads 1/5 up to 5/5, then stays at 5/5 on the sixth,
        // since minOf(6, 5) is 5.
        repeat(6) {
            assertTrue(awaitWithMainLooper { controller.loadMaxRewarded(config) })
            binding.imgMissionAds.performClick()
            idleMain()
            assertEquals("Watch ads (${minOf(it + 1, 5)}/5)", binding.tvCoinAds.text.toString())
        }
        // Five coins in all after six ads shows the reward was paid once, when the fifth ad
        // counted.
        assertEquals("5", binding.tvCoin.text.toString())
    }

    @Test
    fun dailyRewardComesBackOnTheNextDayOnly() {
        start().binding.imgMissionDailyReward.performClick()
        assertEquals(2, ExchangeCoinHelper.getNumberThemeByAds(context)) // the claim time is no theme count
        assertEquals(View.GONE, start().binding.imgMissionDailyReward.visibility)

        // Moves the last claim time back a full day (86,400,000 ms), so a fresh screen offers the
        // reward again.
        ExchangeCoinHelper.updateLastTime(context, System.currentTimeMillis() - 24 * 3600 * 1000L)
        val nextDay = start().binding
        assertEquals(View.VISIBLE, nextDay.imgMissionDailyReward.visibility)
        nextDay.imgMissionDailyReward.performClick()
        // A second claim adds 15 to the 15 already held.
        assertEquals("30", nextDay.tvCoin.text.toString())
    }
}
