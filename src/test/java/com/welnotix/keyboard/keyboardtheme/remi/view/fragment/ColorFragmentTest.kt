/*
 * Checks the coin unlock of a colour theme. With twenty coins, a tap on a locked tile of
 * ColorFragment opens ApplyColorThemeDialog. Exchanging coins is expected to empty the balance and
 * close the dialog, then store and apply the colour theme and record its id as unlocked. The tile
 * should end up marked as selected, with no lock.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.fragment

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.welnotix.app.idleMain
import com.welnotix.app.idleUntil
import com.welnotix.keyboard.keyboardtheme.R
import com.welnotix.keyboard.keyboardtheme.remi.MyApplication
import com.welnotix.keyboard.keyboardtheme.remi.model.itemTheme.ItemThemeColor
import com.welnotix.keyboard.keyboardtheme.remi.utils.Constant
import com.welnotix.keyboard.keyboardtheme.remi.utils.SharePrefUtils
import com.welnotix.keyboard.keyboardtheme.remi.view.activity.coin.ExchangeCoinHelper
import com.welnotix.keyboard.keyboardtheme.remi.view.dialog.ApplyColorThemeDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ColorFragmentTest {

    @Test
    fun lockedColourThemeUnlocksWithTwentyCoinsThenAppliesAndIsMarkedCurrent() {
        val app = MyApplication.instance
        ExchangeCoinHelper.updateCoin(app, 20)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = ColorFragment.newInstance()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val recyclerView = fragment.binding.recyclerView
        idleUntil { recyclerView.findViewHolderForAdapterPosition(1) != null }
        // The grid holds four colour themes; position 1 is the one with id 2.
        assertEquals(4, recyclerView.adapter!!.itemCount)

        recyclerView.findViewHolderForAdapterPosition(1)!!.itemView.performClick() // 2.png, locked
        idleMain(1000) // a user's pace: taps closer than 500 ms apart count once
        val dialog = fragment.childFragmentManager.fragments.single() as ApplyColorThemeDialog
        dialog.binding.tvExchangeCoin.performClick()
        // No condition is awaited here, so the assertions below expect the exchange to be finished
        // once the main looper is idle.
        idleMain()

        assertEquals(0, ExchangeCoinHelper.getCoin(app))
        // The dialog is looked up with its class name as tag; null means it was dismissed.
        assertNull(fragment.childFragmentManager.findFragmentByTag(ApplyColorThemeDialog::class.java.name))
        val prefs = SharePrefUtils.getDefaultSharedPreferences(app)
        assertEquals(Constant.STYLE_THEME_COLOR, prefs.getString(Constant.STYLE_THEME, null))
        // The applied theme is stored as Gson JSON, and id 2 is the tile tapped at position 1.
        assertEquals(2, Gson().fromJson(prefs.getString(Constant.ITEM_THEME_COLOR, null), ItemThemeColor::class.java).id)
        assertEquals(listOf(2), app.component.themeAppliedHelper.listThemeColorUnlock)
        // The grid marks the theme now in use and drops its lock
        fun item(id: Int) = recyclerView.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(id)
        idleUntil { item(R.id.img_selected).visibility == View.VISIBLE }
        // The helper looks the row up again on each call, so both checks see the view after any
        // rebinding.
        assertEquals(View.GONE, item(R.id.img_lock).visibility)
    }
}
