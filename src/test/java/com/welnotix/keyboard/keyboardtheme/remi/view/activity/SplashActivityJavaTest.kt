/*
 * Drives the splash screen twice. With no default keyboard it must start ChooseKeyboardActivity.
 * Once the app's LatinIME is both enabled and the default, it must end in MainActivity with the
 * application's cached lists and price filled.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity

import android.content.ComponentName
import android.content.Intent
import android.provider.Settings
import android.view.inputmethod.InputMethodInfo
import android.view.inputmethod.InputMethodManager
import com.welnotix.keyboard.keyboardtheme.AppDriver
import com.welnotix.keyboard.keyboardtheme.remi.MyApplication
import com.welnotix.keyboard.keyboardtheme.remi.view.activity.choosekeyboard.ChooseKeyboardActivity
import com.welnotix.keyboard.keyboardtheme.remi.view.activity.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The older Java splash, which nothing starts: started by its own intent. */
@RunWith(RobolectricTestRunner::class)
class SplashActivityJavaTest {

    @Test
    fun goesToChooseKeyboardUntilTheKeyboardIsTheDefaultThenLoadsTheCatalogueAndGoesHome() {
        val driver = AppDriver()
        val app = driver.app
        driver.start(Intent(app, SplashActivity::class.java))
        assertEquals(ChooseKeyboardActivity::class.java.name, shadowOf(driver.activity).nextStartedActivity.component?.className)

        // flattenToShortString writes the class with a leading dot when it lies in the package,
        // which is the form stored in DEFAULT_INPUT_METHOD.
        val ime = ComponentName(app.packageName, "${app.packageName}.LatinIME")
        shadowOf(app.getSystemService(InputMethodManager::class.java)).setEnabledInputMethodInfoList(
            listOf(InputMethodInfo(app.packageName, ime.className, "Keyboard", null))
        )
        Settings.Secure.putString(app.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD, ime.flattenToShortString())
        // The second start is followed into the screen it opens, so driver.activity is checked
        // against that screen below.
        driver.start(Intent(app, SplashActivity::class.java)).followNext()

        assertTrue(driver.activity is MainActivity)
        val cache = MyApplication.instance
        // Non-empty lists and a set price show that the splash loaded the catalogue before going
        // home.
        assertTrue(cache.listImgScary.isNotEmpty() && cache.stickerList.isNotEmpty() && cache.listFont.isNotEmpty())
        assertEquals("$4.99", cache.price)
    }
}
