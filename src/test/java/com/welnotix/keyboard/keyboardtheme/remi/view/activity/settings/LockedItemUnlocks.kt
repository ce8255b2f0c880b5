package com.welnotix.keyboard.keyboardtheme.remi.view.activity.settings

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.applovin.sdk.AppLovinSdk
import com.welnotix.app.idleMain
import com.welnotix.app.idleUntil
import com.welnotix.keyboard.keyboardtheme.R
import com.welnotix.keyboard.keyboardtheme.remi.utils.SharePrefUtils
import com.welnotix.keyboard.keyboardtheme.remi.view.dialog.RateDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Taps the locked item at [position] of the screen's grid, then [choice] in its unlock dialog. */
private fun Activity.unlockWith(position: Int, choice: Int) {
    val grid = findViewById<RecyclerView>(R.id.recyclerView)
    grid.scrollToPosition(position)
    idleMain()
    grid.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    idleMain(1000) // the rewarded ad loads while the dialog shows
    ShadowDialog.getLatestDialog().findViewById<View>(choice).performClick()
    idleMain()
}

/** Watch ads on the locked item: with no ad to show nothing is applied; with one loaded the item is. */
fun assertWatchingAnAdApplies(activity: Activity, position: Int, applied: () -> String?, expected: String) {
    AppLovinSdk.setLoadsFail(true)
    try {
        activity.unlockWith(position, R.id.btn_watch)
        assertEquals("Ads not ready", ShadowToast.getTextOfLatestToast())
        assertNull(applied())
    } finally {
        AppLovinSdk.setLoadsFail(false)
    }
    activity.unlockWith(position, R.id.btn_watch)
    idleUntil { applied() == expected }
}

/** Rate us on the locked item, then Rate: the store page opens, `rated` is stored, the item is applied. */
fun assertRatingApplies(activity: Activity, position: Int, applied: () -> String?, expected: String) {
    activity.unlockWith(position, R.id.btn_rate)
    assertNull(applied())
    (ShadowDialog.getLatestDialog() as RateDialog).findViewById<View>(R.id.btn_rate).performClick()
    assertTrue(shadowOf(activity).nextStartedActivity.dataString!!.endsWith("details?id=${activity.packageName}"))
    assertTrue(SharePrefUtils.getRated(activity))
    assertEquals(expected, applied())
}
