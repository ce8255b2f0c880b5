package com.welnotix.keyboard.keyboardtheme.remi.coin

import android.app.Activity
import android.content.Intent
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ActivityMissionTest {

    @Test
    fun dailyRewardAndTheFourthAppMissionPayFiveEach() {
        val context = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(ActivityMission::class.java, Intent(context, ActivityMission::class.java)).setup().get()
        val binding = activity.binding
        assertEquals(View.VISIBLE, binding.layoutDownloadApp34.visibility)
        assertEquals("Story Maker", binding.tvCoinDownloadApp4.text.toString())

        binding.imgMissionDailyReward.performClick()
        assertEquals("5", binding.tvCoin.text.toString())
        assertEquals(View.VISIBLE, binding.imgMissionDailyRewardDone.visibility)

        binding.imgMissionDownloadApp4.performClick()
        val store = shadowOf(activity).nextStartedActivityForResult
        assertEquals("market://details?id=" + ExchangeCoinHelper.PKG4, store.intent.dataString)
        shadowOf(activity).receiveResult(store.intent, Activity.RESULT_CANCELED, null)
        assertEquals("10", binding.tvCoin.text.toString())
        assertEquals(View.VISIBLE, binding.imgMissionDownloadApp4Done.visibility)
        assertEquals(View.VISIBLE, binding.imgMissionDownloadApp3.visibility)
    }
}
