/*
 * Runs ApplyGifActivity against the local catalogue server with an image address in the "url"
 * extra. Applying puts that address on a colour theme, saves the theme to the user's list with a
 * picture file, and then the activity finishes. The first test stores the first offline colour
 * theme as current. The second stores nothing, and both expect that same first theme's background
 * colour. Native graphics mode lets the downloaded image be decoded and drawn for real.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity

import android.content.Intent
import android.view.View
import catalogue.CatalogueServer
import com.google.gson.Gson
import com.welnotix.app.base.ktx.toObjects
import com.welnotix.app.idleMain
import com.welnotix.app.idleUntil
import com.welnotix.keyboard.keyboardtheme.R
import com.welnotix.keyboard.keyboardtheme.remi.model.itemTheme.ItemKeyboardTheme
import com.welnotix.keyboard.keyboardtheme.remi.model.itemTheme.ItemThemeColor
import com.welnotix.keyboard.keyboardtheme.remi.utils.Common
import com.welnotix.keyboard.keyboardtheme.remi.utils.Constant
import com.welnotix.keyboard.keyboardtheme.remi.utils.SharePrefUtils
import com.welnotix.keyboard.keyboardtheme.remi.view.customView.previewkeyboard.LayoutKeyboardView
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ApplyGifActivityTest {

    @Test
    fun appliesAnImageAddressAsTheBackgroundOfTheCurrentTheme() {
        val app = RuntimeEnvironment.getApplication()
        // ensureStarted returns the server's base address, to which paths such as
        // wallpaper/love/1.png are appended directly.
        val base = CatalogueServer.ensureStarted(app.getString(R.string.catalogue_url))
        val prefs = SharePrefUtils.getDefaultSharedPreferences(app)
        val red = Common.getOfflineThemeColor(app)[0]
        // The colour style and the serialised theme together make red the current theme. commit
        // writes synchronously, so the activity finds both when it is created.
        prefs.edit().putString(Constant.STYLE_THEME, Constant.STYLE_THEME_COLOR)
            .putString(Constant.ITEM_THEME_COLOR, Gson().toJson(red)).commit()
        val url = "${base}wallpaper/love/1.png"
        val activity = Robolectric.buildActivity(ApplyGifActivity::class.java, Intent(app, ApplyGifActivity::class.java).putExtra("url", url))
            .setup().get()
        val keyboard = activity.findViewById<LayoutKeyboardView>(R.id.layout_keyboard_view)
        val apply = activity.findViewById<View>(R.id.btn_apply)
        // Waiting for the apply button to be enabled lets the image load finish before the
        // preview's background is checked or the button is pressed.
        idleUntil { apply.isEnabled }
        assertEquals(View.VISIBLE, keyboard.visibility)
        assertEquals(url, keyboard.backgroundUrl)

        apply.performClick()
        // Applying rewrites the stored colour theme: its url becomes the image address while
        // bgColor stays red's.
        val applied = Gson().fromJson(prefs.getString(Constant.ITEM_THEME_COLOR, null), ItemThemeColor::class.java)
        assertEquals(url, applied.url)
        assertEquals(red.bgColor, applied.bgColor)
        // The user's theme list must hold exactly one entry, with the applied theme's id and a
        // picture file that exists on disk.
        val mine = prefs.getString(Constant.LIST_MY_THEME, null)!!.toObjects<ItemKeyboardTheme>().single()
        assertEquals(applied.id, mine.id)
        assertTrue(File(mine.image).isFile)
        // Finishing is not immediate; after two seconds of idled main-looper time it has happened.
        idleMain(2000)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun withNoThemeStoredYetTheImageGoesOnTheFirstRunColorTheme() {
        val app = RuntimeEnvironment.getApplication()
        val url = "${CatalogueServer.ensureStarted(app.getString(R.string.catalogue_url))}wallpaper/love/1.png"
        val activity = Robolectric.buildActivity(ApplyGifActivity::class.java, Intent(app, ApplyGifActivity::class.java).putExtra("url", url))
            .setup().get()
        val apply = activity.findViewById<View>(R.id.btn_apply)
        idleUntil { apply.isEnabled }
        apply.performClick()
        val applied = Gson().fromJson(SharePrefUtils.getDefaultSharedPreferences(app).getString(Constant.ITEM_THEME_COLOR, null), ItemThemeColor::class.java)
        assertEquals(url, applied.url)
        assertEquals(Common.getOfflineThemeColor(app)[0].bgColor, applied.bgColor)
    }
}
