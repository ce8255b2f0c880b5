/*
 * Shows DialogLoading over a bare AppCompatActivity and checks two things: it holds exactly one
 * TextView with the ads-loading text, and a back press does not close it. The idle after show()
 * lets the dialog inflate and lay out its content before the view search.
 */
package com.welnotix.keyboard.keyboardtheme.remi.rm.dialog

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.welnotix.app.idleMain
import com.welnotix.keyboard.keyboardtheme.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DialogLoadingTest {

    @Test
    fun showsTheAdsLoadingTextAndStaysOnBack() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val dialog = DialogLoading(activity)
        dialog.show()
        idleMain()
        val found = ArrayList<View>()
        // With FIND_VIEWS_WITH_TEXT the search matches text case-insensitively as a contained
        // substring. Counting exactly one TextView therefore also rules out a second label showing
        // the same text.
        dialog.window!!.decorView.findViewsWithText(found, activity.getString(R.string.ads_load), View.FIND_VIEWS_WITH_TEXT)
        assertEquals(1, found.filterIsInstance<TextView>().size)

        // onBackPressed is called on the dialog itself, so the dialog's own back handling is what
        // keeps it showing.
        dialog.onBackPressed()
        assertTrue(dialog.isShowing)
    }
}
