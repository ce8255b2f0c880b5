/*
 * Walks the choose-keyboard screen through its three states in one test: not enabled, enabled but
 * not the default, and the default. Each state is made by changing the shadow input-method list or
 * the DEFAULT_INPUT_METHOD setting, then clicking the same button. A second instance is built and
 * destroyed at the start to check that a closed screen stops tracking the keyboard state.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity.choosekeyboard

import android.content.ComponentName
import android.provider.Settings
import android.view.inputmethod.InputMethodInfo
import android.view.inputmethod.InputMethodManager
import com.welnotix.keyboard.keyboardtheme.AppDriver
import com.welnotix.keyboard.keyboardtheme.R
import com.welnotix.keyboard.keyboardtheme.remi.view.activity.main.MainActivity
import com.welnotix.keyboard.keyboardtheme.remi.view.activity.splash.SplashActivity
import com.welnotix.keyboard.keyboardtheme.remi.view.dialog.CustomPolicyDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ChooseKeyboardActivityTest {

    @Test
    fun enableThenSelectThenStart() {
        val driver = AppDriver()
        val app = driver.app
        // Opened with true, Start later returns to SplashActivity. The instance opened with false
        // at the end goes to MainActivity instead.
        driver.start(ChooseKeyboardActivity.getIntent(app, true))
        val activity = driver.activity as ChooseKeyboardActivity
        val left = Robolectric.buildActivity(ChooseKeyboardActivity::class.java, ChooseKeyboardActivity.getIntent(app)).setup()
        val leftLabel = left.get().binding.tvChoose
        left.pause().stop().destroy() // closed before the keyboard is picked
        // Before any keyboard is enabled, the label asks the user to activate one.
        assertEquals(app.getString(R.string.active_keyboard), activity.binding.tvChoose.text.toString())

        // Not enabled: the policy dialog leads to the system's keyboard settings.
        driver.click(activity.binding.btnChooseKeyboard)
        val policy = ShadowDialog.getLatestDialog() as CustomPolicyDialog
        driver.click(policy.findViewById(R.id.go_active_keyboard))
        // nextStartedActivity removes the intent it returns, so the later check for null sees only
        // starts made after this point.
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(activity).nextStartedActivity.action)

        // Enabled there: the system's input-method picker comes up (no dialog or screen of ours).
        val imm = app.getSystemService(InputMethodManager::class.java)
        shadowOf(imm).setEnabledInputMethodInfoList(listOf(InputMethodInfo(app.packageName, "${app.packageName}.LatinIME", "Keyboard", null)))
        driver.click(activity.binding.btnChooseKeyboard)
        // The same dialog as before is still the latest, so the second click showed no new dialog.
        assertSame(policy, ShadowDialog.getLatestDialog())
        assertNull(shadowOf(activity).nextStartedActivity)

        // Picked: Start goes back to the splash, which came here.
        val ime = ComponentName(app.packageName, "${app.packageName}.LatinIME").flattenToShortString()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD, ime)
        // Idles the main looper so the screen can react to the changed setting before the label is
        // read.
        com.welnotix.app.idleMain()
        assertEquals(app.getString(R.string.start_keyboard), activity.binding.tvChoose.text.toString())
        assertEquals(app.getString(R.string.active_keyboard), leftLabel.text.toString()) // polls no more
        driver.click(activity.binding.btnChooseKeyboard)
        assertEquals(SplashActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)

        driver.start(ChooseKeyboardActivity.getIntent(app, false))
        driver.click((driver.activity as ChooseKeyboardActivity).binding.btnChooseKeyboard)
        assertEquals(MainActivity::class.java.name, shadowOf(driver.activity).nextStartedActivity.component?.className)
    }
}
