/*
 * Exercises FontFragment against the catalogue's two-font feed, comparing row icons by rendering
 * drawables and reading their centre pixel. The tests follow a free font through the download
 * dialog and a premium font through the unlock and rewarded-video dialogs. They also cover a
 * lifetime purchase that skips those dialogs and a no-network card that reloads once the network
 * is back. Every test first starts the catalogue server and goes online, and native graphics mode
 * lets the drawables render to real pixels.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.fragment

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import catalogue.CatalogueServer
import com.applovin.sdk.AppLovinSdk
import com.welnotix.app.idleMain
import com.welnotix.app.idleUntil
import com.welnotix.keyboard.keyboardtheme.R
import com.welnotix.keyboard.keyboardtheme.remi.MyApplication
import com.welnotix.keyboard.keyboardtheme.remi.rm.dialog.DialogLoadVideoAds
import com.welnotix.keyboard.keyboardtheme.remi.rm.dialog.DialogUpdateWidget
import com.welnotix.keyboard.keyboardtheme.remi.rm.utils.RmSave
import com.welnotix.keyboard.keyboardtheme.remi.utils.FileUtils
import com.welnotix.keyboard.keyboardtheme.remi.utils.SharePrefUtils
import com.welnotix.keyboard.keyboardtheme.remi.view.activity.settings.BuyPremiumActivity
import com.welnotix.keyboard.keyboardtheme.remi.view.dialog.DownloadFontDialog
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FontFragmentTest {
    /**
     * The application is cast to MyApplication; the catalogue URL and the store paths are read
     * from it.
     */
    private val app = RuntimeEnvironment.getApplication() as MyApplication

    @Before
    fun startCatalogue() {
        CatalogueServer.ensureStarted(app.getString(R.string.catalogue_url))
        setOnline(true)
    }

    /** The colour in the middle of a row's state icon (the placeholder icons are plain dots). */
    private fun stateColor(row: View): Int {
        val icon = row.findViewById<ImageView>(R.id.img_downloaded)
        // The icon may be set after the row is bound, so its colour is read only once a drawable
        // is present.
        idleUntil { icon.drawable != null }
        return pixel(icon.drawable)
    }

    /**
     * Renders a resource drawable the same way as a row icon, so both sides of each colour
     * assertion go through pixel.
     */
    private fun color(id: Int) = pixel(app.getDrawable(id)!!)

    /**
     * Draws the drawable into a fresh 24 by 24 ARGB bitmap and returns the pixel at (12, 12), its
     * centre.
     */
    private fun pixel(drawable: Drawable): Int {
        val bitmap = Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888)
        drawable.setBounds(0, 0, 24, 24)
        drawable.draw(Canvas(bitmap))
        return bitmap.getPixel(12, 12)
    }

    @Test
    fun fontsOfTheFeedDownloadIntoTheStoreAndApply() {
        val fragment = FontFragment()
        val activity = host(fragment)
        val list = fragment.recyclerView
        // The feed holds two fonts: row 0 is free and row 1 is premium.
        idleUntil { list.adapter!!.itemCount == 2 }
        assertEquals(color(R.drawable.ic_pack_download), stateColor(list.itemAt(0)))
        assertEquals(color(R.drawable.ic_pack_premium), stateColor(list.itemAt(1)))

        fragment.requireView().findViewById<View>(R.id.img_banner).performClick()
        // The banner tap starts BuyPremiumActivity; Robolectric records the intent instead of
        // launching it.
        assertEquals(BuyPremiumActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)

        // a premium font, unpaid and not rated: the unlock dialog
        list.itemAt(1).performClick()
        assertTrue(ShadowDialog.getLatestDialog() is DialogUpdateWidget)

        // a free font: downloaded through the dialog, then applied
        list.itemAt(0).performClick()
        val dialog = ShadowDialog.getLatestDialog() as DownloadFontDialog
        dialog.findViewById<View>(R.id.btn_download).performClick()
        idleUntil { !dialog.isShowing }
        // The download lands under font/ in the store, and a non-zero length shows that bytes were
        // written.
        assertTrue(File(FileUtils.getStore(app), "font/arvo.ttf").length() > 0)
        assertEquals("arvo.ttf", SharePrefUtils.getCurrentFont(app))
        idleMain()
        // Once the looper is idle, the row's icon is expected to change from download to
        // downloaded.
        assertEquals(color(R.drawable.ic_pack_downloaded), stateColor(list.itemAt(0)))

        list.itemAt(0).performClick()
        // A second tap on a downloaded font only shows this toast.
        assertEquals("This font has been downloaded!", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aRewardedVideoDownloadsAndAppliesAPremiumFont() {
        val fragment = FontFragment()
        host(fragment)
        val list = fragment.recyclerView
        idleUntil { list.adapter!!.itemCount == 2 }

        // not rated, the unlock dialog: no ad ready, nothing is unlocked
        AppLovinSdk.setLoadsFail(true)
        list.itemAt(1).performClick()
        idleMain(1000)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_watch).performClick()
        idleMain(1000)
        AppLovinSdk.setLoadsFail(false)
        assertEquals("Ads not ready", ShadowToast.getTextOfLatestToast())
        assertFalse(ShadowDialog.getLatestDialog() is DownloadFontDialog)

        // once rated, the video dialog: the rewarded video goes on as the paid branch does
        SharePrefUtils.rated(app)
        list.itemAt(1).performClick()
        val videoDialog = ShadowDialog.getLatestDialog() as DialogLoadVideoAds
        idleMain(1000) // the rewarded video loads
        videoDialog.findViewById<View>(R.id.btn_watch).performClick()
        idleUntil { ShadowDialog.getLatestDialog() is DownloadFontDialog }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_download).performClick()
        // The premium font's file name becomes the current font once its download completes.
        idleUntil { SharePrefUtils.getCurrentFont(app) == "arvo_bold.ttf" }
    }

    @Test
    fun paidUserSeesNoBannerAndGetsPremiumFontsAtOnce() {
        // A lifetime purchase is expected to hide the banner and show premium fonts with the plain
        // download icon.
        RmSave.putPayLifetime(app, true)
        val fragment = FontFragment()
        host(fragment)
        assertEquals(View.GONE, fragment.requireView().findViewById<View>(R.id.img_banner).visibility)
        val list = fragment.recyclerView
        idleUntil { list.adapter!!.itemCount == 2 }
        assertEquals(color(R.drawable.ic_pack_download), stateColor(list.itemAt(1)))
        list.itemAt(1).performClick()
        assertTrue(ShadowDialog.getLatestDialog() is DownloadFontDialog)
    }

    @Test
    fun noNetworkCardRetriesOnceOnline() {
        // The device goes offline before hosting, so the first load shows the no-internet card and
        // an empty list.
        setOnline(false)
        val fragment = FontFragment()
        host(fragment)
        val card = fragment.requireView().findViewById<View>(R.id.cv_no_internet)
        assertEquals(View.VISIBLE, card.visibility)
        assertEquals(0, fragment.recyclerView.adapter!!.itemCount)

        setOnline(true)
        // Tapping the card retries the load; with the network back, it fills both rows and hides
        // the card.
        card.performClick()
        idleUntil { card.visibility == View.GONE }
        assertEquals(2, fragment.recyclerView.adapter!!.itemCount)
        assertEquals(View.VISIBLE, fragment.recyclerView.visibility)
    }
}
