/*
 * Drives the onboarding screen from launch to its exit. After a wait for the interstitial, it
 * clicks Next once for every page but the last and checks that the pager reached the last page and
 * the button now reads Get started. It then clicks that button and follows the started activity,
 * which must be the keyboard chooser, with onboarding recorded as shown.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity.onboard

import com.welnotix.app.data.sharePreference.SharePreferenceImpl
import com.welnotix.app.idleMain
import com.welnotix.keyboard.keyboardtheme.AppDriver
import com.welnotix.keyboard.keyboardtheme.R
import com.welnotix.keyboard.keyboardtheme.remi.view.activity.choosekeyboard.ChooseKeyboardActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OnboardActivityTest {

    @Test
    fun nextGoesThroughThePagesThenGetStartedLeavesForChooseKeyboard() {
        val driver = AppDriver()
        driver.start(OnboardActivity.getIntent(driver.app))
        val onboard = driver.activity as OnboardActivity
        idleMain(1_000) // the interstitial loads
        // The page count comes from the pager's adapter, so the test holds for any number of
        // pages: with 4 pages, 3 clicks land on index 3.
        val pages = onboard.binding.viewPager.adapter!!.itemCount
        repeat(pages - 1) { driver.click(onboard.binding.btnNext) }
        assertEquals(pages - 1, onboard.binding.viewPager.currentItem)
        assertEquals(driver.app.getString(R.string.get_started), onboard.binding.btnNext.text.toString())

        driver.click(onboard.binding.btnNext).followNext()

        assertTrue(driver.activity is ChooseKeyboardActivity)
        assertTrue(SharePreferenceImpl(driver.app).isOnboardingShowed())
    }
}
