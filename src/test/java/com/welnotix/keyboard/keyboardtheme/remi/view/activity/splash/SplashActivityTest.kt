/*
 * Drives app start through the splash screen with AppDriver. On a first run, the splash stores a
 * colour theme, shows progress strictly between 0 and 100 after 2000, and hands off to onboarding
 * once the application's price, image lists, fonts, stickers and categories are filled. On later
 * runs, with onboarding marked shown, it goes to the keyboard chooser until this app's LatinIME is
 * the default input method, and after that to the main screen.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity.splash

import android.content.ComponentName
import android.provider.Settings
import com.welnotix.app.idleMain
import com.welnotix.keyboard.keyboardtheme.AppDriver
import com.welnotix.keyboard.keyboardtheme.remi.MyApplication
import com.welnotix.keyboard.keyboardtheme.remi.utils.Constant
import com.welnotix.keyboard.keyboardtheme.remi.utils.SharePrefUtils
import com.welnotix.keyboard.keyboardtheme.remi.view.activity.choosekeyboard.ChooseKeyboardActivity
import com.welnotix.keyboard.keyboardtheme.remi.view.activity.main.MainActivity
import com.welnotix.keyboard.keyboardtheme.remi.view.activity.onboard.OnboardActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    @Test
    fun firstRunSeedsTheThemeFetchesTheCatalogueAndGoesToOnboarding() {
        val driver = AppDriver().launch()
        val splash = driver.activity as SplashActivity
        val prefs = SharePrefUtils.getDefaultSharedPreferences(driver.app)
        assertEquals(Constant.STYLE_THEME_COLOR, prefs.getString(Constant.STYLE_THEME, null))
        assertTrue(prefs.getString(Constant.ITEM_THEME_COLOR, null) != null)
        idleMain(2_000)
        assertTrue(splash.binding.seekbar.progress in 1..99)

        driver.followNext()

        assertTrue(driver.activity is OnboardActivity)
        val app = MyApplication.instance
        assertEquals("$4.99", app.price)
        listOf(app.listImgLove, app.listImgSad, app.listImgKawaii, app.listImgScary, app.listImgFlower, app.listFont, app.stickerList)
            .forEach { assertTrue(it.isNotEmpty()) }
        assertEquals(listOf("new", "hot"), app.listCategory?.map { it.name })
    }

    @Test
    fun laterRunsGoToChooseKeyboardUntilTheKeyboardIsTheDefaultThenHome() {
        val app = MyApplication.instance
        app.component.iSharePreference.setOnboardingShowed(true)
        val driver = AppDriver().launch()
        // The splash's next intent is read from the shadow without being followed.
        assertEquals(ChooseKeyboardActivity::class.java.name, shadowOf(driver.activity).nextStartedActivity.component?.className)

        // The default input method is stored in its flattened short form, package/.LatinIME.
        val ime = ComponentName(app.packageName, "${app.packageName}.LatinIME").flattenToShortString()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD, ime)
        // launch runs the splash again on the same driver, now with the keyboard set as the
        // default.
        driver.launch().followNext()
        assertTrue(driver.activity is MainActivity)
    }
}
