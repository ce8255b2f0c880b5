/*
 * Drives ApplyThemeActivity for a downloadable theme from the local catalogue. The item goes in as
 * JSON under "item" and the whole feed under "listCategory". The first test follows the full path:
 * download tap, rewarded-ad unlock dialog, unpacking into storage, then apply and the stored
 * theme. The second checks that a theme counts as downloaded only by a folder under its own name,
 * and that it stays locked after a failed download. Both tests set the app online and grant
 * READ_MEDIA_IMAGES before building the activity.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity

import android.Manifest
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import catalogue.CatalogueServer
import com.google.gson.Gson
import com.welnotix.app.base.ktx.toObjects
import com.welnotix.app.idleMain
import com.welnotix.app.idleUntil
import com.welnotix.keyboard.keyboardtheme.R
import com.welnotix.keyboard.keyboardtheme.remi.model.Category
import com.welnotix.keyboard.keyboardtheme.remi.model.itemTheme.ItemKeyboardTheme
import com.welnotix.keyboard.keyboardtheme.remi.model.itemTheme.ItemThemeDownload
import com.welnotix.keyboard.keyboardtheme.remi.rm.dialog.DialogLoadVideoAds
import com.welnotix.keyboard.keyboardtheme.remi.utils.Constant
import com.welnotix.keyboard.keyboardtheme.remi.utils.FileUtils
import com.welnotix.keyboard.keyboardtheme.remi.utils.SharePrefUtils
import com.welnotix.keyboard.keyboardtheme.remi.view.fragment.setOnline
import java.io.File
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ApplyThemeActivityTest {

    @Test
    fun unpaidDownloadGoesThroughARewardedAdThenUnpacksAndApplies() {
        val app = RuntimeEnvironment.getApplication()
        val base = CatalogueServer.ensureStarted(app.getString(R.string.catalogue_url))
        // As the older home tab started it: the theme (with its category) and the whole feed
        val feed = URL("${base}theme.json").readText()
        // The feed is an array of categories; the first theme of "hot" is copied with its category
        // set, and the recommendations count is built from it.
        val item = Gson().fromJson(feed, Array<Category>::class.java).single { it.name == "hot" }.listTheme[0].copy(category = "hot")
        val intent = Intent(app, ApplyThemeActivity::class.java)
            .putExtra("item", Gson().toJson(item)).putExtra("listCategory", feed)
        setOnline(true)
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        // Three recommendations are expected: the other theme in "hot" and both themes in "new",
        // so the item itself is left out.
        val activity = Robolectric.buildActivity(ApplyThemeActivity::class.java, intent).setup().get()
        // the other theme of "hot", then both of "new"
        assertEquals(3, activity.findViewById<RecyclerView>(R.id.recyclerView_recommend).adapter!!.itemCount)

        val download = activity.findViewById<TextView>(R.id.tv_download)
        download.performClick()
        idleMain(1000) // the rewarded video loads while the unlock dialog shows
        // getLatestDialog returns the dialog shown last, so this also checks that nothing else was
        // shown after the unlock dialog.
        val unlock = ShadowDialog.getLatestDialog()
        assertTrue(unlock is DialogLoadVideoAds && unlock.isShowing)
        unlock.findViewById<TextView>(R.id.btn_watch).performClick()
        // After the watch, the download runs and the button text becomes Apply theme. The theme's
        // files are then unpacked under keyboardTheme/<name>/ in the app's store.
        idleUntil { download.text.toString() == "Apply theme" }
        assertTrue(File(FileUtils.getStore(app), "keyboardTheme/${item.name}/background.png").isFile)

        download.performClick()
        val prefs = SharePrefUtils.getDefaultSharedPreferences(app)
        // The user's theme list appearing shows the apply step has run; the style and the current
        // download theme are read after it.
        idleUntil { prefs.getString(Constant.LIST_MY_THEME, null) != null }
        assertEquals(Constant.STYLE_THEME_DOWNLOAD, prefs.getString(Constant.STYLE_THEME, null))
        assertEquals(item.name, Gson().fromJson(prefs.getString(Constant.ITEM_THEME_DOWNLOAD, null), ItemThemeDownload::class.java).name)
        val mine = prefs.getString(Constant.LIST_MY_THEME, null)!!.toObjects<ItemKeyboardTheme>().single()
        assertEquals(item.id, mine.id)
        assertTrue(File(mine.image).isFile)
        // The button changes to the applied label only after a further second of idle time.
        idleMain(1000)
        assertEquals(app.getString(R.string.applied), download.text.toString())
    }

    @Test
    fun aThemeCountsAsDownloadedByItsOwnFolderOnlyAndNotAfterAFailedDownload() {
        val app = RuntimeEnvironment.getApplication()
        val base = CatalogueServer.ensureStarted(app.getString(R.string.catalogue_url))
        // The preview file is named neon_blue while the theme is named blue. The zip address makes
        // the download fail with a "load fail" toast.
        val item = ItemThemeDownload(id = 9, name = "blue", preview = "${base}theme/neon_blue.png", url = "${base}theme/gone.zip", category = "hot")
        // A folder exists for the preview's name, yet the theme must still be offered for unlock,
        // because only a folder under the theme's own name marks it as downloaded.
        File(FileUtils.getStore(app), "keyboardTheme/neon_blue").mkdirs()
        val intent = Intent(app, ApplyThemeActivity::class.java)
            .putExtra("item", Gson().toJson(item)).putExtra("listCategory", URL("${base}theme.json").readText())
        setOnline(true)
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val download = Robolectric.buildActivity(ApplyThemeActivity::class.java, intent).setup().get().findViewById<TextView>(R.id.tv_download)
        // unlockOffered taps download, idles a second while the ad loads, and reports whether the
        // newest dialog is an unlock dialog that is showing.
        fun unlockOffered() = download.performClick().let { idleMain(1000); ShadowDialog.getLatestDialog() }.let { it is DialogLoadVideoAds && it.isShowing }
        assertTrue(unlockOffered())
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.btn_watch).performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() == "load fail" }
        // After the failed download the unlock dialog is offered again and no theme style has been
        // stored.
        assertTrue(unlockOffered())
        assertNull(SharePrefUtils.getDefaultSharedPreferences(app).getString(Constant.STYLE_THEME, null))
    }
}
