/*
 * Runs the free-theme path end to end. A CategoryFragment built from the catalogue's feed lists
 * themes, and a tap on a free one opens ApplyThemeDialog in download mode. The download is
 * expected to reach 100 percent, unpack into the store, and be recorded in the theme helper and in
 * preferences. Finally the dialog should read as applied and the grid row should show as
 * downloaded.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.fragment

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import catalogue.CatalogueServer
import com.google.gson.Gson
import com.welnotix.app.idleMain
import com.welnotix.app.idleUntil
import com.welnotix.keyboard.keyboardtheme.R
import com.welnotix.keyboard.keyboardtheme.remi.MyApplication
import com.welnotix.keyboard.keyboardtheme.remi.model.Category
import com.welnotix.keyboard.keyboardtheme.remi.model.itemTheme.ItemThemeDownload
import com.welnotix.keyboard.keyboardtheme.remi.utils.Constant
import com.welnotix.keyboard.keyboardtheme.remi.utils.FileUtils
import com.welnotix.keyboard.keyboardtheme.remi.utils.JsonReader
import com.welnotix.keyboard.keyboardtheme.remi.utils.SharePrefUtils
import com.welnotix.keyboard.keyboardtheme.remi.view.dialog.ApplyThemeDialog
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CategoryFragmentTest {

    @Test
    fun freeThemeDownloadsFromTheCatalogueUnpacksAndApplies() {
        val app = MyApplication.instance
        CatalogueServer.ensureStarted(app.getString(R.string.catalogue_url))
        // The theme feed is read as a JSON array, and its element at index 1 is turned into a
        // Category with Gson; that category is what the fragment shows.
        val hot = Gson().fromJson(JsonReader.readJsonFromUrl(Constant.URL_THEME)[1].toString(), Category::class.java)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = CategoryFragment.getInstance(hot)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val recyclerView = (fragment as CategoryFragment).binding.recyclerView
        // Looks up a view inside the row at the given adapter position; it throws if that row is
        // not laid out.
        fun item(position: Int, id: Int) = recyclerView.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(id)
        // Both rows must be bound before their lock and downloaded icons are checked.
        idleUntil { recyclerView.findViewHolderForAdapterPosition(1) != null }
        // neon_blue is free, pink_love premium; nothing downloaded yet
        assertEquals(View.INVISIBLE, item(0, R.id.img_p1).visibility)
        assertEquals(View.VISIBLE, item(1, R.id.img_p1).visibility)
        assertEquals(View.INVISIBLE, item(0, R.id.img_downloaded).visibility)

        recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idleMain(1000)
        // The dialog is a child fragment of the category fragment, and single() also asserts it is
        // the only one.
        val dialog = fragment.childFragmentManager.fragments.single() as ApplyThemeDialog
        assertEquals("Neon Blue", dialog.binding.tvName.text.toString())
        assertEquals(View.VISIBLE, dialog.binding.layoutDownload.visibility)
        assertEquals(View.GONE, dialog.binding.layoutPremium.visibility)
        assertEquals(app.getString(R.string.download_theme), dialog.binding.tvDownload.text.toString())
        dialog.binding.layoutDownload.performClick()

        val prefs = SharePrefUtils.getDefaultSharedPreferences(app)
        // Applying sets the style preference to the downloaded-theme style, so this wait covers
        // download, unpack and apply together.
        idleUntil { prefs.getString(Constant.STYLE_THEME, null) == Constant.STYLE_THEME_DOWNLOAD }
        assertEquals(100, dialog.state.value.downloadProgress)
        // The zip is unpacked under keyboardTheme/<theme name> in the app's store, and one of its
        // files is expected there.
        assertTrue(File(FileUtils.getStore(app), "keyboardTheme/neon_blue/background.png").isFile)
        assertEquals(listOf("neon_blue"), app.component.themeAppliedHelper.listThemeDownloaded)
        assertEquals("neon_blue", Gson().fromJson(prefs.getString(Constant.ITEM_THEME_DOWNLOAD, null), ItemThemeDownload::class.java).name)
        // The dialog text and the grid's downloaded mark are awaited on their own rather than
        // asserted directly, since each may update later than the preference.
        idleUntil { dialog.binding.tvDownload.text.toString() == app.getString(R.string.applied) }
        idleUntil { item(0, R.id.img_downloaded).visibility == View.VISIBLE }
    }
}
