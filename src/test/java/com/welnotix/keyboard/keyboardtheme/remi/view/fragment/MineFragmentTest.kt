/*
 * Covers the screens under MineFragment: its sub-tabs, and the theme, sticker and font lists it
 * pages between. Each test seeds preferences or files in the store and hosts one fragment in a
 * plain activity. It then drives taps, long taps, confirm dialogs and local broadcasts. Finally it
 * checks what was applied, deleted or trimmed, both in storage and in the list. The font test uses
 * native graphics so that typefaces measure real text widths.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.fragment

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Paint
import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.welnotix.app.adslovin.config.PermissionManager
import com.welnotix.app.idleMain
import com.welnotix.keyboard.keyboardtheme.R
import com.welnotix.keyboard.keyboardtheme.remi.model.itemTheme.ItemKeyboardTheme
import com.welnotix.keyboard.keyboardtheme.remi.model.itemTheme.ItemThemeColor
import com.welnotix.keyboard.keyboardtheme.remi.model.itemTheme.ItemThemeCustom
import com.welnotix.keyboard.keyboardtheme.remi.utils.Common
import com.welnotix.keyboard.keyboardtheme.remi.utils.Constant
import com.welnotix.keyboard.keyboardtheme.remi.utils.FileUtils
import com.welnotix.keyboard.keyboardtheme.remi.utils.SharePrefUtils
import com.welnotix.keyboard.keyboardtheme.remi.view.activity.CustomActivity
import com.welnotix.keyboard.keyboardtheme.remi.view.dialog.CustomDeleteDialog
import com.welnotix.keyboard.keyboardtheme.remi.view.dialog.CustomDeleteErrorDialog
import com.welnotix.keyboard.keyboardtheme.remi.view.dialog.CustomDeleteThemeDialog
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MineFragmentTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The app's default preferences, used by the tests that seed or read theme lists.
     */
    private val prefs = SharePrefUtils.getDefaultSharedPreferences(app)

    @Test
    fun subTabsSwitchThePages() {
        val fragment = MineFragment()
        host(fragment)
        val view = fragment.requireView()
        val pager = view.findViewById<ViewPager2>(R.id.viewPager2)
        val font = view.findViewById<TextView>(R.id.btn_my_font)
        font.performClick()
        idleMain()
        // The font sub-tab is pager page 2; its label turns yellow while the theme tab's label
        // turns black.
        assertEquals(2, pager.currentItem)
        assertEquals(ContextCompat.getColor(app, R.color.main_yellow), font.currentTextColor)
        assertEquals(ContextCompat.getColor(app, R.color.main_black), view.findViewById<TextView>(R.id.btn_my_theme).currentTextColor)
        assertTrue(fragment.childFragmentManager.fragments.any { it is MyFontFragment && it.isResumed })
    }

    @Test
    fun myThemesApplyOnTapDeleteAfterConfirmingAndCreateAfterThePermission() {
        val gson = Gson()
        // Three linked lists are seeded: LIST_MY_THEME names each theme by id and style, and the
        // colour and custom lists hold the matching items, id 3 and id 7.
        prefs.edit()
            .putString(Constant.LIST_MY_THEME, gson.toJson(listOf(
                ItemKeyboardTheme(3, Constant.STYLE_THEME_COLOR, "", "Blue"),
                ItemKeyboardTheme(7, Constant.STYLE_THEME_CUSTOM, "", "Mine"))))
            .putString(Constant.LIST_ITEM_THEME_COLOR, gson.toJson(listOf(ItemThemeColor(id = 3, name = "Blue"))))
            .putString(Constant.LIST_ITEM_THEME_CUSTOM, gson.toJson(listOf(ItemThemeCustom(id = 7))))
            .commit()
        val fragment = MyThemeFragment()
        val activity = host(fragment)
        val list = fragment.recyclerView
        // Three rows: the create tile at position 0, then Blue (id 3) and Mine (id 7).
        assertEquals(3, list.adapter!!.itemCount)

        list.itemAt(1).performClick()
        // Tapping a colour theme applies it, so both the style and the stored colour item change.
        assertEquals(Constant.STYLE_THEME_COLOR, prefs.getString(Constant.STYLE_THEME, null))
        assertEquals(3, gson.fromJson(prefs.getString(Constant.ITEM_THEME_COLOR, null), ItemThemeColor::class.java).id)

        // A long tap on the custom theme and a confirm remove it from LIST_MY_THEME, empty its
        // custom list to [] and leave two rows.
        list.itemAt(2).performLongClick()
        (ShadowDialog.getLatestDialog() as CustomDeleteThemeDialog).findViewById<View>(R.id.btn_yes).performClick()
        val saved: List<ItemKeyboardTheme> = gson.fromJson(prefs.getString(Constant.LIST_MY_THEME, null),
            object : TypeToken<List<ItemKeyboardTheme>>() {}.type)
        assertEquals(listOf(3), saved.map { it.id })
        assertEquals("[]", prefs.getString(Constant.LIST_ITEM_THEME_CUSTOM, null))
        assertEquals(2, list.adapter!!.itemCount)

        // the create tile: the media permission first, then the custom editor
        list.itemAt(0).performClick()
        // Robolectric records the permission request and also logs it as a started activity with
        // the request-permissions action. nextStartedActivity consumes that intent, so the later
        // call sees the editor's intent.
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(PermissionManager.MEDIAS_PERMISSION.toList(), request.requestedPermissions.toList())
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).nextStartedActivity.action)
        shadowOf(app).grantPermissions(*request.requestedPermissions)
        // Granting alone triggers no callback, so the result is delivered by hand with every
        // permission granted.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        assertEquals(CustomActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun myStickersPreviewAndDelete() {
        // A pack folder with a preview and two numbered images, all copies of one stub picture.
        val pack = File(FileUtils.getStore(app), app.getString(R.string.folder_sticker) + "/cute_cat").apply { mkdirs() }
        listOf("preview.png", "1.png", "2.png").forEach { File("stubs/catalogue/sticker/cute_cat.png").copyTo(File(pack, it)) }
        val fragment = MyStickerFragment()
        val activity = host(fragment)
        val list = fragment.recyclerView

        list.itemAt(0).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals("cute_cat", intent.getStringExtra(app.getString(R.string.name_pack)))
        val preview = Robolectric.buildActivity(PreviewStickerActivity::class.java, intent).setup().get()
        // The preview screen lists two images, so the pack's preview.png is not counted among
        // them.
        assertEquals(2, preview.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView).adapter!!.itemCount)

        list.itemAt(0).performLongClick()
        (ShadowDialog.getLatestDialog() as CustomDeleteDialog).findViewById<View>(R.id.btn_yes).performClick()
        idleMain()
        // Confirming the delete removes the pack folder from disk, empties the list and shows the
        // empty text.
        assertFalse(pack.exists())
        assertEquals(0, list.adapter!!.itemCount)
        assertEquals(View.VISIBLE, fragment.requireView().findViewById<View>(R.id.tv_empty).visibility)
        // a pack downloaded later shows the list again
        pack.mkdirs()
        LocalBroadcastManager.getInstance(app).sendBroadcast(Intent("updateNote"))
        idleMain()
        assertEquals(View.VISIBLE, list.visibility)
        assertEquals(View.GONE, fragment.requireView().findViewById<View>(R.id.tv_empty).visibility)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun myFontsAssetsThenDownloadedSelectAndDelete() {
        val downloaded = File(FileUtils.getStore(app), "font/arvo.ttf")
        // One downloaded font is placed in the store alongside the asset fonts.
        File("stubs/catalogue/font/arvo.ttf").copyTo(downloaded)
        val fragment = MyFontFragment()
        host(fragment)
        val list = fragment.recyclerView
        val assets = Common.getNameFontFromAssets(app)
        // Asset fonts come first, in asset order, and the downloaded file comes last, so its row
        // sits at index assets.size.
        assertEquals(assets + "arvo.ttf", fragment.listName)
        // Row indexes of the default asset font and of the downloaded arvo.ttf.
        val rows = listOf(assets.indexOf(SharePrefUtils.DEFAULT_FONT), assets.size)
        // each row is drawn in its own font file, the asset's and the downloaded one
        val files = listOf(Typeface.createFromAsset(app.assets, "${Common.FONT_ASSET_DIR}/${SharePrefUtils.DEFAULT_FONT}"), Typeface.createFromFile(downloaded))
        // Width of a fixed string at 40 px in a typeface; equal widths are taken as the same font.
        fun width(typeface: Typeface) = Paint().apply { this.typeface = typeface; textSize = 40f }.measureText("Keyboard themes")
        assertEquals(files.map(::width), rows.map { width(list.itemAt(it).findViewById<TextView>(R.id.tv).typeface) })
        // Guards the comparison: the two files and the default typeface give three different
        // widths, so a row drawn in the wrong font would not match.
        assertEquals(3, (files + Typeface.DEFAULT).map(::width).distinct().size)
        val (asset, arvo) = rows.map { list.itemAt(it) }

        // the font in use cannot be deleted, even just after choosing it; an asset font never
        arvo.performClick()
        assertEquals("arvo.ttf", SharePrefUtils.getCurrentFont(app))
        arvo.performLongClick()
        assertTrue(ShadowDialog.getLatestDialog() is CustomDeleteErrorDialog)
        asset.performClick()
        asset.performLongClick()
        assertTrue(ShadowDialog.getLatestDialog() is CustomDeleteErrorDialog)

        // With the asset font now current, a long tap on the downloaded row offers the delete
        // dialog. Confirming removes the file and leaves only the asset rows.
        list.itemAt(assets.size).performLongClick()
        (ShadowDialog.getLatestDialog() as CustomDeleteDialog).findViewById<View>(R.id.btn_yes).performClick()
        idleMain()
        assertFalse(downloaded.exists())
        assertEquals(assets.size, list.adapter!!.itemCount)
    }

    @Test
    fun aNewThemeKeepsTheTwentyNewestOfMyThemes() {
        // Twenty-one themes, one more than the twenty this test expects to be kept.
        val themes = (1..21).map { ItemKeyboardTheme(it, Constant.STYLE_THEME_COLOR, "", "Theme $it") }
        val fragment = MyThemeFragment()
        host(fragment)
        // The list is written after hosting, so the trim can only follow the myThemeChange
        // broadcast below.
        prefs.edit().putString(Constant.LIST_MY_THEME, Gson().toJson(themes)).commit()
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).sendBroadcast(Intent("myThemeChange"))
        idleMain()

        val kept: List<ItemKeyboardTheme> = Gson().fromJson(
            prefs.getString(Constant.LIST_MY_THEME, null), object : TypeToken<List<ItemKeyboardTheme>>() {}.type
        )
        // Ids 1 to 20 remain: the list is cut to its first twenty entries, and id 21 at the end is
        // dropped.
        assertEquals((1..20).toList(), kept.map { it.id })
    }
}
