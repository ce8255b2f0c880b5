package com.welnotix.keyboard.keyboardtheme

import android.content.ComponentName
import android.provider.Settings
import android.view.ViewGroup
import android.view.inputmethod.InputMethodInfo
import android.view.inputmethod.InputMethodManager
import com.welnotix.app.idleMain
import com.welnotix.keyboard.keyboardtheme.remi.view.activity.choosekeyboard.ChooseKeyboardActivity
import com.welnotix.keyboard.keyboardtheme.remi.view.activity.main.MainActivity
import com.welnotix.keyboard.keyboardtheme.remi.view.activity.onboard.OnboardActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the app as a user does: `mvn -q test -Dtest=RunApp` (not part of `mvn test`). It runs until
 * a screen waits for the user, printing each screen with its texts and writing its screenshot to
 * target/screenshots/. With -Drunapp.through=true it goes on as a first-time user would: through
 * onboarding, enabling the keyboard, to the main screen and each of its tabs.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class RunApp {

    private fun show(driver: AppDriver, name: String) {
        println("== ${driver.activity.javaClass.simpleName}: ${driver.visibleTexts().joinToString(" | ")}")
        println("   screenshot: ${driver.screenshot(name)}")
    }

    @Test
    fun run() {
        val driver = AppDriver().launch()
        show(driver, "1-splash")
        driver.followNext()
        show(driver, "2-" + driver.activity.javaClass.simpleName)
        if (System.getProperty("runapp.through") != "true") {
            println("The app waits for the user here. Add -Drunapp.through=true to go on to the main screen.")
            return
        }
        (driver.activity as? OnboardActivity)?.let { onboard ->
            repeat(onboard.binding.viewPager.adapter!!.itemCount - 1) { driver.click(onboard.binding.btnNext) }
            driver.click(onboard.binding.btnNext).followNext()
            show(driver, "3-" + driver.activity.javaClass.simpleName)
        }
        (driver.activity as? ChooseKeyboardActivity)?.let { choose ->
            // The user enables this app's keyboard and picks it, in the system's settings.
            val app = driver.app
            shadowOf(app.getSystemService(InputMethodManager::class.java)).setEnabledInputMethodInfoList(
                listOf(InputMethodInfo(app.packageName, "${app.packageName}.LatinIME", "Keyboard", null))
            )
            val ime = ComponentName(app.packageName, "${app.packageName}.LatinIME").flattenToShortString()
            Settings.Secure.putString(app.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD, ime)
            idleMain()
            driver.click(choose.binding.btnChooseKeyboard).followNext()
        }
        val main = driver.activity as MainActivity
        for (tab in 0 until 5) {
            driver.click((main.binding.bottomNavigation as ViewGroup).getChildAt(tab))
            repeat(30) { idleMain(100); Thread.sleep(50) } // images load off the main thread
            show(driver, "4-main-tab$tab")
        }
    }
}
