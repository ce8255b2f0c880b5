/*
 * Checks that the layout screen writes keyboard height and bottom margin into the device
 * preferences and announces them by local broadcast. drag sets a bar's progress and then calls the
 * listener's onStopTrackingTouch itself, because setting progress in code does not call that
 * callback. The test then starts the screen a second time to check that the margin state is read
 * back.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity.settings

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.android.inputmethod.compat.PreferenceManagerCompat
import com.welnotix.app.idleMain
import com.welnotix.keyboard.keyboardtheme.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingLayoutActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Height and margin are checked in the device preferences returned by PreferenceManagerCompat,
     * not the default preferences.
     */
    private val devicePrefs = PreferenceManagerCompat.getDeviceSharedPreferences(app)

    private fun start() =
        Robolectric.buildActivity(SettingLayoutActivity::class.java, Intent(app, SettingLayoutActivity::class.java)).setup().get()

    /** Drags a bar to [progress] and lets go. */
    private fun drag(bar: SeekBar, progress: Int) {
        bar.progress = progress
        shadowOf(bar).onSeekBarChangeListener.onStopTrackingTouch(bar)
        idleMain()
    }

    @Test
    fun heightAndBottomMarginAreStoredForTheKeyboard() {
        val received = mutableListOf<String>()
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                received += intent.action!!
            }
        }
        // The filter takes the empty action plus setPaddingBottom, and received keeps the order in
        // which they arrive.
        LocalBroadcastManager.getInstance(app).registerReceiver(receiver, IntentFilter("").apply { addAction("setPaddingBottom") })
        val activity = start()
        assertEquals("85", activity.findViewById<TextView>(R.id.tv_size).text.toString())

        drag(activity.findViewById(R.id.seekbar_keyboard_button_size), 120)
        // Progress 120 is stored as a height scale of 1.2, that is progress / 100, and resizing is
        // switched on.
        assertEquals(1.2f, devicePrefs.getFloat("pref_keyboard_height_scale", 0f), 0.001f)
        assertTrue(devicePrefs.getBoolean("pref_resize_keyboard", false))
        assertEquals(listOf(""), received)

        // The margin starts off; a tap turns it on and shows its bar.
        val margin = activity.findViewById<View>(R.id.layout_margin)
        assertEquals(View.GONE, margin.visibility)
        activity.findViewById<View>(R.id.btn_margin_on).performClick()
        assertEquals(View.VISIBLE, margin.visibility)
        drag(activity.findViewById(R.id.seekbar_margin_bottom), 30)
        assertEquals(30, devicePrefs.getInt("padding_bottom", 0))
        // Only the margin drag sends setPaddingBottom, and it arrives after the height drag's
        // empty-action broadcast.
        assertEquals(listOf("", "setPaddingBottom"), received)

        // Reopened, the margin shows on; a tap turns it off again.
        val again = start()
        assertEquals(View.VISIBLE, again.findViewById<View>(R.id.layout_margin).visibility)
        again.findViewById<View>(R.id.btn_margin_on).performClick()
        assertEquals(View.GONE, again.findViewById<View>(R.id.layout_margin).visibility)
        // Turning the margin off writes 0 to padding_bottom. The -1 default shows the key was
        // written, not left absent.
        assertEquals(0, devicePrefs.getInt("padding_bottom", -1))
    }
}
