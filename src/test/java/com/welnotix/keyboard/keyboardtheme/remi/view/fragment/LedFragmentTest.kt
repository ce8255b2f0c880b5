/*
 * Covers LedFragment in two ways. A locked LED theme unlocked by a rewarded video is expected to
 * be stored, applied and recorded as unlocked. The selected mark must match the applied theme's
 * whole id, not a preview name that merely contains it.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.fragment

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.welnotix.app.idleMain
import com.welnotix.app.idleUntil
import com.welnotix.keyboard.keyboardtheme.R
import com.welnotix.keyboard.keyboardtheme.remi.MyApplication
import com.welnotix.keyboard.keyboardtheme.remi.model.itemTheme.ItemThemeLed
import com.welnotix.keyboard.keyboardtheme.remi.utils.Constant
import com.welnotix.keyboard.keyboardtheme.remi.utils.SharePrefUtils
import com.welnotix.keyboard.keyboardtheme.remi.view.dialog.ApplyColorThemeDialog
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LedFragmentTest {

    @Test
    fun lockedLedThemeUnlocksWithARewardedVideoThenApplies() {
        val app = MyApplication.instance
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = LedFragment.newInstance()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val recyclerView = fragment.binding.recyclerView
        // Row 0 is the locked theme with id 1.
        idleUntil { recyclerView.findViewHolderForAdapterPosition(0) != null }

        recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick() // 1.png, locked
        idleMain()
        val dialog = fragment.childFragmentManager.fragments.single() as ApplyColorThemeDialog
        idleMain(1000) // the rewarded video loads
        // Watching the video is the only unlock path taken here; no coins are credited in this
        // test.
        dialog.binding.llWatchVideoAd.performClick()

        val prefs = SharePrefUtils.getDefaultSharedPreferences(app)
        // The style preference switching to the LED style shows the reward was granted and the
        // theme applied.
        idleUntil { prefs.getString(Constant.STYLE_THEME, null) == Constant.STYLE_THEME_LED }
        assertEquals(1, Gson().fromJson(prefs.getString(Constant.ITEM_THEME_LED, null), ItemThemeLed::class.java).id)
        assertEquals(listOf(1), app.component.themeAppliedHelper.listThemeLedUnlock)
    }

    @Test
    fun theAppliedLedIsMarkedByItsWholeId() {
        // The LED theme with id 2 is stored as applied before the fragment exists, using commit so
        // it is written at once.
        SharePrefUtils.getDefaultSharedPreferences(MyApplication.instance).edit().putString(Constant.STYLE_THEME, Constant.STYLE_THEME_LED)
            .putString(Constant.ITEM_THEME_LED, Gson().toJson(ItemThemeLed(id = 2))).commit()
        val fragment = LedFragment.newInstance()
        // the previews as a longer list would have them: an id holding the applied one comes first
        LedFragment::class.java.getDeclaredField("listId\$delegate").apply { isAccessible = true }.set(fragment, lazyOf(listOf("12.png", "2.png")))
        host(fragment)
        // Expected: the mark on row 0 (12.png) is hidden and the mark on row 1 (2.png) is shown.
        assertEquals(listOf(View.GONE, View.VISIBLE), (0..1).map { fragment.recyclerView.itemAt(it).findViewById<View>(R.id.img_selected).visibility })
    }
}
