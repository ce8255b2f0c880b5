/*
 * Checks the effects screen for the LED style. start stores a LED style with theme 2 applied and a
 * list of themes 1 and 2, then builds and idles the activity. The first test taps the first effect
 * and follows it into preferences, into the on-screen preview and into a broadcast, then taps a
 * locked effect. The other two tests reuse the shared unlock helpers at position 10, expecting
 * Sun.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity.settings

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.view.ViewGroup
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.gson.Gson
import com.welnotix.app.base.ktx.toObject
import com.welnotix.app.base.ktx.toObjects
import com.welnotix.app.idleMain
import com.welnotix.keyboard.keyboardtheme.remi.model.itemTheme.ItemThemeLed
import com.welnotix.keyboard.keyboardtheme.remi.rm.dialog.DialogUpdateWidget
import com.welnotix.keyboard.keyboardtheme.remi.utils.Constant
import com.welnotix.keyboard.keyboardtheme.remi.utils.SharePrefUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SettingEffectActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    private val prefs = SharePrefUtils.getDefaultSharedPreferences(app)

    /**
     * Reads the applied LED theme's effect fresh from preferences on each access, so the unlock
     * helpers see what a reward or a rating stored.
     */
    private val effect get() = prefs.getString(Constant.ITEM_THEME_LED, "")!!.toObject<ItemThemeLed>()!!.effect

    private fun start(): SettingEffectActivity {
        prefs.edit().putString(Constant.STYLE_THEME, Constant.STYLE_THEME_LED)
            .putString(Constant.ITEM_THEME_LED, Gson().toJson(ItemThemeLed(id = 2)))
            .putString(Constant.LIST_ITEM_THEME_LED, Gson().toJson(listOf(ItemThemeLed(id = 1), ItemThemeLed(id = 2))))
            .commit()
        return Robolectric.buildActivity(SettingEffectActivity::class.java, Intent(app, SettingEffectActivity::class.java)).setup().get()
            .also { idleMain() }
    }

    @Test
    fun effectIsStoredIntoTheAppliedThemeAndPreviewed() {
        var themeChanges = 0
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                themeChanges++
            }
        }
        // The filter matches only the empty action, and each broadcast with that action counts as
        // one theme change.
        LocalBroadcastManager.getInstance(app).registerReceiver(receiver, IntentFilter(""))

        val activity = start()
        val b = activity.binding
        assertEquals("Effects", b.header.tvTitle.text.toString())
        // The child count before any preview lets the test check later that every particle view
        // was removed again.
        val screenChildren = b.container.childCount
        var particles = 0
        // Each child added to the container counts as one preview particle. Removals are not
        // counted; the child-count check covers them.
        b.container.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View, child: View) {
                particles++
            }

            override fun onChildViewRemoved(parent: View, child: View) {}
        })

        b.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertTrue(b.switchButton.isChecked)
        assertTrue(prefs.getBoolean("effect_on", false))
        assertEquals("Heart", prefs.getString(Constant.ITEM_THEME_LED, "")!!.toObject<ItemThemeLed>()!!.effect)
        val list = prefs.getString(Constant.LIST_ITEM_THEME_LED, "")!!.toObjects<ItemThemeLed>()
        // Only the list entry with the applied id 2 takes the effect, and theme 1 keeps none.
        assertEquals(listOf(null, "Heart"), list.map { it.effect })

        // The preview bursts over the screen twice, then clears.
        idleMain(2000)
        // After 2000 of idling, the preview has added 12 views and removed them all, leaving the
        // original child count.
        assertEquals(12, particles)
        assertEquals(screenChildren, b.container.childCount)
        assertTrue(themeChanges > 0)

        // Past the first ten, effects are locked for users who are not premium.
        b.recyclerView.scrollToPosition(10)
        idleMain()
        b.recyclerView.findViewHolderForAdapterPosition(10)!!.itemView.performClick()
        // The locked tap shows the upgrade dialog and leaves the stored effect at Heart.
        assertTrue(ShadowDialog.getLatestDialog() is DialogUpdateWidget)
        assertEquals("Heart", prefs.getString(Constant.ITEM_THEME_LED, "")!!.toObject<ItemThemeLed>()!!.effect)
    }

    @Test
    fun aLockedEffectIsAppliedOnceARewardedAdIsWatched() = assertWatchingAnAdApplies(start(), 10, { effect }, "Sun")

    @Test
    fun aLockedEffectIsAppliedOnceTheAppIsRated() = assertRatingApplies(start(), 10, { effect }, "Sun")
}
