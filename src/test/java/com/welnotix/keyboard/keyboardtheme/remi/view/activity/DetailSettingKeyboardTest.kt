/*
 * Drives DetailSettingKeyboard, which crops and tones a picture passed as "url" for the LED theme,
 * and checks the preview, the tools and what Done saves. start builds the activity with or without
 * the url extra and idles a second. previewPixel reads the centre pixel of the preview's
 * background bitmap, and every tool check compares against it. doneSavesTheShownPicture taps Done
 * and checks that the saved LED background has the crop window's size and the preview's centre
 * colour. The picture tests store the LED style before starting.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.welnotix.app.base.ktx.toObjects
import com.welnotix.app.idleMain
import com.welnotix.app.idleUntil
import com.welnotix.keyboard.keyboardtheme.R
import com.welnotix.keyboard.keyboardtheme.remi.model.itemTheme.ItemKeyboardTheme
import com.welnotix.keyboard.keyboardtheme.remi.model.itemTheme.ItemThemeLed
import com.welnotix.keyboard.keyboardtheme.remi.utils.Constant
import com.welnotix.keyboard.keyboardtheme.remi.utils.SharePrefUtils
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h900dp")
class DetailSettingKeyboardTest {

    private val context = RuntimeEnvironment.getApplication()
    private val prefs get() = SharePrefUtils.getDefaultSharedPreferences(context)

    private fun start(url: String?): DetailSettingKeyboard {
        val intent = Intent(context, DetailSettingKeyboard::class.java)
        // With a null url the extra is left out entirely, which the missing-picture case relies
        // on.
        url?.let { intent.putExtra("url", it) }
        return Robolectric.buildActivity(DetailSettingKeyboard::class.java, intent).setup().get().also { idleMain(1000) }
    }

    private fun DetailSettingKeyboard.previewPixel(): Int =
        binding.layoutKeyboardView.backgroundBitmap!!.let { it.getPixel(it.width / 2, it.height / 2) }

    private fun View.press() {
        performClick()
        // 600 ms of idle lets each tool's posted preview update land before the next check.
        idleMain(600)
    }

    /** Taps Done and checks that the background saved for the LED theme is the crop window's part of the picture shown. */
    private fun DetailSettingKeyboard.doneSavesTheShownPicture(): ItemThemeLed {
        val shown = previewPixel()
        // The crop rect, in image pixels, is read before Done so it can be compared with the saved
        // file's size.
        val crop = binding.cropImg.cropRect!!
        binding.imgDone.press()
        // Exactly one LED theme must be stored, and its bgBitmap is a path to the saved picture
        // file.
        val led = prefs.getString(Constant.LIST_ITEM_THEME_LED, null)!!.toObjects<ItemThemeLed>().single()
        val saved = BitmapFactory.decodeFile(led.bgBitmap)
        assertEquals(crop.width() to crop.height(), saved.width to saved.height)
        assertEquals(shown, saved.getPixel(saved.width / 2, saved.height / 2))
        return led
    }

    @Test
    fun toolsChangeThePictureAndDoneSavesTheTheme() {
        prefs.edit().putString(Constant.STYLE_THEME, Constant.STYLE_THEME_LED).commit()
        val activity = start(Uri.fromFile(photo()).toString())
        val b = activity.binding
        // Done appears only once the picture has loaded, so original is taken from the loaded
        // picture.
        idleUntil { b.imgDone.visibility == View.VISIBLE }
        val original = activity.previewPixel()
        val chosen = b.cropImg.chooseCrop()

        b.btnBrightness.press()
        b.seekbarBrightness.progress = 90
        shadowOf(b.seekbarBrightness).onSeekBarChangeListener.onStopTrackingTouch(b.seekbarBrightness)
        idleMain()
        // Changing brightness must not move the crop window chosen before it.
        assertEquals(chosen, b.cropImg.cropRect)
        // The label reads 40 for progress 90, so it does not show the raw progress.
        assertEquals("40", b.tvProgress.text.toString())
        assertTrue(Color.red(activity.previewPixel()) > Color.red(original))

        // Black and white, back to the picture, and black and white again.
        b.btnBw.press()
        val grey = activity.previewPixel()
        assertTrue(Color.red(grey) == Color.green(grey) && Color.green(grey) == Color.blue(grey))
        // A second tap restores the picture exactly and a third brings back the identical grey, so
        // black and white toggles rather than building up.
        b.btnBw.press()
        assertEquals(original, activity.previewPixel())
        b.btnBw.press()
        assertEquals(grey, activity.previewPixel())
        // Default also undoes the brightness change: the centre pixel equals the one taken before
        // any tool was used.
        b.btnDefault.press()
        assertEquals(original, activity.previewPixel())

        var changed = 0
        LocalBroadcastManager.getInstance(context).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(c: Context, intent: Intent) {
                changed++
            }
        }, IntentFilter("myThemeChange"))
        // No LED theme was stored: the default one gets the picture as its background.
        val led = activity.doneSavesTheShownPicture()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
        assertEquals(1, changed)
        assertEquals("bitmap", led.typeBackground)
        val mine = prefs.getString(Constant.LIST_MY_THEME, null)!!.toObjects<ItemKeyboardTheme>().single()
        assertEquals(led.id to Constant.STYLE_THEME_LED, mine.id to mine.style)
        // The theme's picture is the preview as shown: the photo under the clear action bar.
        assertEquals(original, BitmapFactory.decodeFile(mine.image).let { it.getPixel(it.width / 2, 2) })
    }

    @Test
    fun doneAtOnceSavesThePictureShown() {
        prefs.edit().putString(Constant.STYLE_THEME, Constant.STYLE_THEME_LED).commit()
        val activity = start(Uri.fromFile(photo()).toString())
        idleUntil { activity.binding.imgDone.visibility == View.VISIBLE }
        // The extra idle lets the loaded picture settle on the preview before its pixel is read.
        // No tool or crop change is made, yet Done must still save what is shown.
        idleMain()
        activity.doneSavesTheShownPicture()
    }

    @Test
    fun backAsksAndAMissingPictureCloses() {
        val activity = start(Uri.fromFile(photo()).toString())
        activity.onBackPressed()
        // Yes on the back dialog finishes the editor.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_yes).performClick()
        assertTrue(activity.isFinishing)

        val noUrl = start(null)
        // Without a url the editor shows a toast and finishes during setup itself.
        assertEquals("Image URL is missing.", ShadowToast.getTextOfLatestToast())
        assertTrue(noUrl.isFinishing)

        // A file Uri naming a file that does not exist fails while loading. The editor shows a
        // toast, finishes, and Done never becomes visible.
        val broken = start(Uri.fromFile(File(context.cacheDir, "none.png")).toString())
        idleUntil { broken.isFinishing }
        assertEquals("Can't load image", ShadowToast.getTextOfLatestToast())
        assertFalse(broken.binding.imgDone.visibility == View.VISIBLE)
    }

    private fun photo(): File {
        // A single-colour picture has the same centre colour for any crop, so the preview's and
        // the saved file's centre pixels can be compared directly.
        val bitmap = Bitmap.createBitmap(90, 90, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.rgb(0x80, 0x40, 0x20))
        return File(context.cacheDir, "wallpaper.png").apply {
            outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }
}
