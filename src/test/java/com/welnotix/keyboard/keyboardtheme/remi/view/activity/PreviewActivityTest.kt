/*
 * Seeds the application's category list with three free categories and opens the preview for the
 * first love theme. It then checks the suggestion list and that tapping a suggestion opens the
 * apply dialog for that theme.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity

import android.widget.TextView
import com.welnotix.app.idleMain
import com.welnotix.app.idleUntil
import com.welnotix.keyboard.keyboardtheme.R
import com.welnotix.keyboard.keyboardtheme.remi.MyApplication
import com.welnotix.keyboard.keyboardtheme.remi.adapter.ShowKeyboardAdapter
import com.welnotix.keyboard.keyboardtheme.remi.model.Category
import com.welnotix.keyboard.keyboardtheme.remi.model.itemTheme.ItemThemeDownload
import com.welnotix.keyboard.keyboardtheme.remi.view.dialog.ApplyThemeDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PreviewActivityTest {

    /**
     * Builds a category of count free themes with ids 1 to count, each named after the category
     * and its id: category("love", 5) gives love_1 to love_5.
     */
    private fun category(name: String, count: Int) = Category(
        name, (1..count).map { ItemThemeDownload(id = it, name = "${name}_$it", category = name, free = true) }
    )

    @Test
    fun showsTwelveThemesOfOtherCategoriesAndATapOpensTheThemeDialog() {
        val app = MyApplication.instance
        // This makes twenty-one themes in all. The sixteen outside love are more than twelve, so
        // the check below sees a cap rather than the whole remainder.
        app.listCategory = listOf(category("love", 5), category("cute", 8), category("dark", 8))
        val current = app.listCategory!![0].listTheme[0]
        val activity = Robolectric.buildActivity(PreviewActivity::class.java, PreviewActivity.getIntent(app, current)).setup().get()
        val recyclerView = activity.binding.recyclerView
        idleUntil { recyclerView.findViewHolderForAdapterPosition(0) != null }

        val adapter = recyclerView.adapter as ShowKeyboardAdapter
        // Binds each position into a fresh holder instead of reading the laid-out rows, so
        // positions beyond the screen are read too.
        val shown = (0 until adapter.itemCount).map { position ->
            val holder = adapter.createViewHolder(recyclerView, 0)
            adapter.bindViewHolder(holder, position)
            holder.itemView.findViewById<TextView>(R.id.name).text.toString()
        }
        assertEquals(12, shown.distinct().size)
        assertTrue(shown.none { it.startsWith("love") })

        recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idleMain(1000)
        val dialog = activity.supportFragmentManager.fragments.single() as ApplyThemeDialog
        assertEquals(shown[0], dialog.state.value.itemThemeDownload!!.name)
    }
}
