/*
 * Checks the sound screen for the colour style. start stores a colour style with the given JSON as
 * the applied theme (id 3 by default) and a list of themes 1 and 3, then builds and idles the
 * activity. The first test follows the switch, the volume bar, the playback and storage of a free
 * sound, and then a locked tap. The other tests cover the default sound when no theme is stored
 * and the shared unlock helpers at position 11, expecting Tap.wav.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity.settings

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.widget.SeekBar
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.welnotix.app.base.ktx.toObject
import com.welnotix.app.base.ktx.toObjects
import com.welnotix.app.idleMain
import com.welnotix.keyboard.keyboardtheme.R
import com.welnotix.keyboard.keyboardtheme.remi.model.itemTheme.ItemThemeColor
import com.welnotix.keyboard.keyboardtheme.remi.rm.dialog.DialogUpdateWidget
import com.welnotix.keyboard.keyboardtheme.remi.utils.Constant
import com.welnotix.keyboard.keyboardtheme.remi.utils.SharePrefUtils
import com.welnotix.keyboard.keyboardtheme.remi.view.customView.switchbutton.SwitchButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer

@RunWith(RobolectricTestRunner::class)
class SettingSoundActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    private val prefs = SharePrefUtils.getDefaultSharedPreferences(app)

    /**
     * Read fresh on each access, so the unlock helpers see the sound stored after a reward or a
     * rating.
     */
    private val sound get() = prefs.getString(Constant.ITEM_THEME_COLOR, "")!!.toObject<ItemThemeColor>()!!.sound

    private fun start(item: String = Gson().toJson(ItemThemeColor(id = 3))): SettingSoundActivity {
        // The applied colour theme, as the splash screen stores it.
        prefs.edit().putString(Constant.STYLE_THEME, Constant.STYLE_THEME_COLOR)
            .putString(Constant.ITEM_THEME_COLOR, item)
            .putString(Constant.LIST_ITEM_THEME_COLOR, Gson().toJson(listOf(ItemThemeColor(id = 1), ItemThemeColor(id = 3))))
            .commit()
        return Robolectric.buildActivity(SettingSoundActivity::class.java, Intent(app, SettingSoundActivity::class.java)).setup().get()
            .also { idleMain() }
    }

    @Test
    fun soundIsPlayedAndStoredIntoTheAppliedTheme() {
        val players = mutableListOf<ShadowMediaPlayer>()
        // A 70 duration with no preparation delay lets each player start and finish within the
        // following idle. Every created shadow is collected so the test can inspect playback.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(70, 0) }
        ShadowMediaPlayer.setCreateListener { _, shadow -> players += shadow }
        val received = mutableListOf<String>()
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                received += intent.action!!
            }
        }
        // Listens for volumeChange and for the empty action, and received keeps the order in which
        // they arrive.
        LocalBroadcastManager.getInstance(app).registerReceiver(receiver, IntentFilter("volumeChange").apply { addAction("") })

        val activity = start()
        val switch = activity.findViewById<SwitchButton>(R.id.switch_button)
        val grid = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // The volume row stays hidden until sound is switched on.
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.layout_volume).visibility)

        switch.performClick()
        assertTrue(prefs.getBoolean("sound_on", false))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.layout_volume).visibility)
        // Progress is set directly. The stored value and the volumeChange broadcast are checked
        // after the next idle.
        activity.findViewById<SeekBar>(R.id.seekbar_vol).progress = 40
        idleMain()
        assertEquals(40, prefs.getInt("prefVol", 0))
        assertEquals(listOf("volumeChange"), received)

        grid.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        // The tap creates exactly one player, and it plays at the stored volume: 40 becomes a left
        // volume of 0.4.
        assertEquals(ShadowMediaPlayer.State.STARTED, players.single().state)
        assertEquals(0.4f, players.single().leftVolume, 0.001f)
        idleMain()
        assertEquals(ShadowMediaPlayer.State.END, players.single().state) // released once played
        assertEquals("Bell.wav", prefs.getString(Constant.ITEM_THEME_COLOR, "")!!.toObject<ItemThemeColor>()!!.sound)
        val list = prefs.getString(Constant.LIST_ITEM_THEME_COLOR, "")!!.toObjects<ItemThemeColor>()
        // Only the list entry with the applied id 3 gets Bell.wav, and theme 1 keeps null.
        assertEquals(listOf(null, "Bell.wav"), list.map { it.sound })
        // Applying the sound sends one empty-action broadcast after the earlier volumeChange.
        assertEquals(listOf("volumeChange", ""), received)

        // Past the first ten, sounds are locked for users who have not paid.
        grid.scrollToPosition(11)
        idleMain()
        grid.findViewHolderForAdapterPosition(11)!!.itemView.performClick()
        assertTrue(ShadowDialog.getLatestDialog() is DialogUpdateWidget)
        // The locked sound creates no new player, and the stored sound stays Bell.wav.
        assertEquals(1, players.size)
        assertEquals("Bell.wav", prefs.getString(Constant.ITEM_THEME_COLOR, "")!!.toObject<ItemThemeColor>()!!.sound)
    }

    @Test
    fun opensOnTheDefaultSoundWhileNoThemeIsStored() = assertEquals("Default", start("").currentSound)

    @Test
    fun aLockedSoundIsAppliedOnceARewardedAdIsWatched() = assertWatchingAnAdApplies(start(), 11, { sound }, "Tap.wav")

    @Test
    fun aLockedSoundIsAppliedOnceTheAppIsRated() = assertRatingApplies(start(), 11, { sound }, "Tap.wav")
}
