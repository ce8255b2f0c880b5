/*
 * Drives CustomActivity, the theme editor, through its background, button, font, sound and effect
 * panels and through saving and discarding. Each choice is checked on the keyboard preview and in
 * the "temp" preferences the editor writes as it goes. One ActivityController is kept per test
 * instance so addPhoto can pause the editor while a CropImageActivity built from its started
 * intent runs, then resume it. The click helpers idle around each tap so adapter binding and
 * posted work settle. Native graphics gives real bitmaps to compare, and the 360 dp width is what
 * the tab-label check expects.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Rect
import android.graphics.RectF
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.SystemClock
import android.util.Base64
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import catalogue.CatalogueServer
import com.canhub.cropper.CropImageView
import com.canhub.cropper.CropOverlayView
import com.flask.colorpicker.ColorPickerView
import com.welnotix.app.base.ktx.toObject
import com.welnotix.app.base.ktx.toObjects
import com.welnotix.app.idleMain
import com.welnotix.app.idleUntil
import com.welnotix.keyboard.keyboardtheme.R
import com.welnotix.keyboard.keyboardtheme.remi.model.itemTheme.ItemKeyboardTheme
import com.welnotix.keyboard.keyboardtheme.remi.model.itemTheme.ItemThemeCustom
import com.welnotix.keyboard.keyboardtheme.remi.utils.Constant
import com.welnotix.keyboard.keyboardtheme.remi.utils.FileUtils
import com.welnotix.keyboard.keyboardtheme.remi.utils.SharePrefUtils
import com.welnotix.keyboard.keyboardtheme.remi.view.activity.settings.BuyPremiumActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
import org.robolectric.shadows.ShadowNetworkCapabilities

/** Narrows the crop window to its middle half, as a drag does, and returns the crop it now holds. */
internal fun CropImageView.chooseCrop(): Rect {
    // The overlay is taken as the crop view's second child. Insetting by a quarter of the width
    // and height on each side leaves the middle half: a 360x360 window becomes 180x180 starting at
    // 90,90. cropRect then reports that window in the image's pixels.
    val overlay = getChildAt(1) as CropOverlayView
    overlay.cropWindowRect = RectF(overlay.cropWindowRect).apply { inset(width() / 4, height() / 4) }
    return cropRect!!
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1600dp")
class CustomActivityTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * The controller is only built here; start() runs setup on it, and addPhoto pauses and resumes
     * this same controller.
     */
    private val controller = Robolectric.buildActivity(CustomActivity::class.java, Intent(context, CustomActivity::class.java))
    /**
     * The editor's in-progress choices are read back from the "temp" file, while the default
     * preferences hold what is saved or applied.
     */
    private val temp get() = context.getSharedPreferences("temp", Context.MODE_PRIVATE)
    private val prefs get() = SharePrefUtils.getDefaultSharedPreferences(context)

    /**
     * The extra second of idle lets the editor's posted start-up work finish before a test touches
     * the binding.
     */
    private fun start(): CustomActivity = controller.setup().get().also { idleMain(1000) }

    /**
     * The idle before the tap lets the list lay out so a holder exists for that position; !! fails
     * the test if the row is not bound. The idle after it lets the click's posted work run.
     */
    private fun RecyclerView.click(position: Int) {
        idleMain()
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idleMain()
    }

    private fun Dialog.click(id: Int) {
        findViewById<View>(id).performClick()
        idleMain()
    }

    private fun latestDialog(): Dialog = ShadowDialog.getLatestDialog()

    /**
     * Picks [photo] through [button], goes through the crop screen the editor starts ([tools] on the way)
     * and back; returns the crop the crop screen showed at Done.
     */
    private fun CustomActivity.addPhoto(button: View, photo: File, tools: (CropImageActivity) -> Unit = {}): Bitmap {
        button.performClick()
        val pick = shadowOf(this).nextStartedActivityForResult.intent
        // The pick must go out as ACTION_GET_CONTENT; the result carries the photo file's Uri as
        // the chosen image.
        assertEquals(Intent.ACTION_GET_CONTENT, pick.action)
        shadowOf(this).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        // Receiving the photo makes the editor start the crop screen as a plain activity, which is
        // read from the shadow's queue.
        val cropIntent = shadowOf(this).nextStartedActivity
        // The editor is paused while the crop screen runs and resumed only after Done, as when
        // returning from the crop screen.
        controller.pause()
        val crop = Robolectric.buildActivity(CropImageActivity::class.java, cropIntent).setup().get()
        // bm is set once the crop screen has loaded the photo; the tools must not run before that.
        idleUntil { crop.bm != null }
        tools(crop)
        idleMain()
        // The crop is taken before Done, so the returned bitmap is what the crop screen showed,
        // including the tools' effects.
        val shown = crop.findViewById<CropImageView>(R.id.crop_image).getCroppedImage()!!
        crop.findViewById<View>(R.id.img_done).performClick()
        assertTrue(crop.isFinishing)
        controller.resume()
        idleMain()
        return shown
    }

    @Test
    fun backgroundChoicesShowOnThePreview() {
        val activity = start()
        val b = activity.binding
        val preview = b.layoutKeyboard
        assertEquals(1, b.tvActionBg.lineCount) // the tab label "Background" fits at 360 dp

        // Position 3 of the background colours is #447FFF; choosing it also records the background
        // type as color.
        b.recyclerViewColorBg.click(3)
        assertEquals("#447FFF", preview.backgroundColor)
        assertEquals("color", temp.getString("typeBackground", null))

        // The first tile opens the picker: a touch on the wheel's outer ring, due right, is full red.
        b.recyclerViewColorBg.click(0)
        val picker = latestDialog() as AlertDialog
        val wheel = findPicker(picker.window!!.decorView)!!
        // half is the wheel's radius: the smaller of the width and the height less 32 dp, halved.
        // For example, a 300x332 px view at density 1 gives half = 150, so the touch lands at x =
        // 287.5, y = 150, on the outer ring due right.
        val half = minOf(wheel.width, wheel.height - (32 * wheel.resources.displayMetrics.density).toInt()) / 2f
        touch(wheel, half + half * 11 / 12f, half)
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idleMain()
        assertEquals("#ffff0000", preview.backgroundColor)

        // Position 1 of the app images sets an asset address, and the background type switches to
        // url.
        b.recyclerViewAppImage.click(1)
        assertEquals("file:///android_asset/screenKeyboard/bg_2.png", preview.backgroundUrl)
        assertEquals("url", temp.getString("typeBackground", null))

        // A photo of the user's: picked, cropped with brightness and blur, then listed and shown as cropped.
        val shown = activity.addPhoto(b.btnChooseUserImg, photo()) { crop ->
            val view = crop.findViewById<CropImageView>(R.id.crop_image)
            val chosen = view.chooseCrop()
            val brightness = crop.findViewById<SeekBar>(R.id.seekbar_brightness)
            brightness.progress = 75
            shadowOf(brightness).onSeekBarChangeListener.onStopTrackingTouch(brightness)
            val blur = crop.findViewById<SeekBar>(R.id.seekbar_blur)
            blur.progress = 3
            shadowOf(blur).onSeekBarChangeListener.onStopTrackingTouch(blur)
            assertEquals(chosen, view.cropRect) // the tools keep the crop chosen before them
        }
        // listUserImage is read from the class itself; one entry shows the photo was added once.
        // The preview holds exactly the crop returned, and the type becomes bitmap.
        assertEquals(1, CustomActivity.listUserImage.size)
        assertEquals(View.VISIBLE, b.layoutUserImg.visibility)
        assertTrue(shown.sameAs(preview.backgroundBitmap))
        assertEquals("bitmap", temp.getString("typeBackground", null))

        b.btnMoreWallpaper.performClick()
        val more = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(MoreWallpaperActivity::class.java.name, more.component?.className)
        // The wallpaper screen answers with result code 241100 and the address under "_url_more";
        // the editor makes that address the preview background.
        shadowOf(activity).receiveResult(more, 241100, Intent().putExtra("_url_more", "http://wallpaper/1.png"))
        assertEquals("http://wallpaper/1.png", preview.backgroundUrl)

        // Position 1 of the lens list puts a GIF asset on the preview and stores the same address
        // under lens.
        b.recyclerViewAppLen.click(1)
        assertEquals("file:///android_asset/lens/gif/1_heart.gif", preview.lens)
        assertEquals(preview.lens, temp.getString("lens", null))
    }

    @Test
    fun buttonPanelChangesTheKeys() {
        // The catalogue server and an online network are set up before start, because the
        // downloadable keys come from the catalogue.
        CatalogueServer.ensureStarted(context.getString(R.string.catalogue_url))
        online()
        val activity = start()
        val b = activity.binding
        val keys = b.layoutKeyboard.keys
        b.actionBtn.performClick()
        assertEquals(View.VISIBLE, b.layoutButton.visibility)

        // A suggested key is stored by its drawable resource id, with typeKey set to idRes.
        b.recyclerViewSuggestKey.click(2)
        assertEquals(R.drawable.suggest_key_2, temp.getInt("idDrawableKey", 0))
        assertEquals("idRes", temp.getString("typeKey", null))

        // A free key downloads at once from the catalogue and is applied.
        idleUntil { activity.listFromDropbox.size == 3 }
        // Three keys are listed once loading finishes; waiting on that count keeps the click from
        // hitting an unbound row.
        b.recyclerViewDownloadKey.click(0)
        // A downloaded key is recorded by its number, 1 here, and its image is saved as key/1.png
        // in the store.
        idleUntil { temp.getInt("idDrawableKey", 0) == 1 }
        assertTrue(File(FileUtils.getStore(context), "key/1.png").isFile)

        // A premium key asks first; rating unlocks it, then it downloads and is applied.
        b.recyclerViewDownloadKey.click(1)
        // Rate is tapped on the newest dialog twice; after the second tap the premium key
        // downloads and idDrawableKey becomes 2.
        latestDialog().click(R.id.btn_rate)
        latestDialog().click(R.id.btn_rate)
        idleUntil { temp.getInt("idDrawableKey", 0) == 2 }
        assertNotNull(keys.keyDrawable)

        b.recyclerViewSuggestTextColor.click(1)
        assertEquals(Color.parseColor("#6D4385"), keys.textColor)

        b.imgAddCustom.performClick()
        assertEquals(View.VISIBLE, b.layoutCustomButton.visibility)
        // Opening the custom key panel switches the preview to drawn keys.
        assertTrue(keys.isKeyDraw)
        b.recyclerViewKeyboardKeyColor.click(3)
        assertEquals(Color.parseColor("#1EE1AD"), keys.colorKey)
        b.recyclerViewPopupBackgroundColor.click(4)
        assertEquals("#FFD132", temp.getString("mPopupColor", null))
        // Radius progress 4 gives a key radius of 4. Size progress 7 gives a margin of 3 and a
        // stored size of 3.
        b.seekbarStrokeRadius.progress = 4
        b.seekbarKeyboardButtonSize.progress = 7
        assertEquals(4, keys.radius)
        assertEquals(3, keys.margin)
        assertEquals(3, temp.getInt("mSize", 0))
    }

    @Test
    fun fontSoundAndEffectPanels() {
        val activity = start()
        val b = activity.binding

        b.recyclerViewFont.click(1)
        // The font is stored by its file name.
        assertEquals("DejaVuSerif.ttf", temp.getString("mTypeFace", null))

        b.recyclerViewSound.click(3)
        assertEquals("Blip.wav", temp.getString("mSound", null))
        assertEquals("Blip.wav", b.layoutKeyboard.sound)
        // Choosing a sound also turns key sound on in the default preferences, not only in temp.
        assertTrue(prefs.getBoolean("sound_on", false))

        // Past the first ten sounds: locked. Pro opens the purchase; rating unlocks and selects it.
        b.recyclerViewSound.click(11)
        // Pro starts BuyPremiumActivity and leaves the selected sound at Blip.wav; only the rate
        // path selects the locked sound.
        latestDialog().click(R.id.btn_pro)
        assertEquals(BuyPremiumActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertEquals("Blip.wav", temp.getString("mSound", null))
        b.recyclerViewSound.click(11)
        latestDialog().click(R.id.btn_rate)
        latestDialog().click(R.id.btn_rate)
        assertEquals("Tap.wav", temp.getString("mSound", null))

        b.recyclerViewEffect.click(2)
        assertEquals("Star", temp.getString("effect", null))
        // Position 0 turns the preview's effect off.
        b.recyclerViewEffect.click(0)
        assertEquals("off", b.layoutKeyboard.effect)
        // Position 12 is locked like the later sounds and is unlocked by the same two rate taps.
        b.recyclerViewEffect.click(12)
        latestDialog().click(R.id.btn_rate)
        latestDialog().click(R.id.btn_rate)
        assertEquals("Butterfly", temp.getString("effect", null))
    }

    @Test
    fun doneSavesTheThemeForMine() {
        val activity = start()
        val b = activity.binding
        // Counts myThemeChange local broadcasts; saving must send exactly one.
        var changed = 0
        LocalBroadcastManager.getInstance(context).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(c: Context, intent: Intent) {
                changed++
            }
        }, IntentFilter("myThemeChange"))
        // Position 5 sets the background colour #FF6F4D, which the saved theme keeps even though
        // its type ends as bitmap.
        b.recyclerViewColorBg.click(5)
        // One of my photos chosen in the list, then another added: the new one shows and is saved.
        activity.addPhoto(b.btnChooseUserImg, photo(Color.BLUE))
        // The first listed photo is chosen, then a second is added through imgPickImg; the newer
        // photo must end up as the background.
        b.recyclerViewUserImage.click(0)
        val shown = activity.addPhoto(b.imgPickImg, photo(Color.GREEN))
        assertTrue(shown.sameAs(b.layoutKeyboard.backgroundBitmap))
        b.btnDone.performClick()
        idleMain()

        // Done sets result code 1124 and finishes the editor.
        assertEquals(1124, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
        assertEquals(1, changed)
        assertEquals(Constant.STYLE_THEME_CUSTOM, prefs.getString(Constant.STYLE_THEME, null))
        val item = prefs.getString(Constant.ITEM_THEME_CUSTOM, null)!!.toObject<ItemThemeCustom>()!!
        assertEquals("#FF6F4D", item.bgColor)
        assertEquals("bitmap", item.typeBackground)
        // The background is stored inside the theme as Base64 of an encoded image; once decoded it
        // matches the crop that was shown.
        val saved = Base64.decode(item.bgBitmap, Base64.DEFAULT).let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        assertTrue(shown.sameAs(saved))
        // The custom theme list holds exactly this theme's id.
        assertEquals(listOf(item.id), prefs.getString(Constant.LIST_ITEM_THEME_CUSTOM, null)!!.toObjects<ItemThemeCustom>().map { it.id })
        val mine = prefs.getString(Constant.LIST_MY_THEME, null)!!.toObjects<ItemKeyboardTheme>().single()
        assertEquals(item.id to Constant.STYLE_THEME_CUSTOM, mine.id to mine.style)
        // The theme's picture is the preview as shown: the photo under the clear action bar.
        assertEquals(Color.GREEN, BitmapFactory.decodeFile(mine.image).let { it.getPixel(it.width / 2, 2) })
    }

    @Test
    fun cancelAndBackAskBeforeDiscarding() {
        val activity = start()
        // Back opens a confirm dialog, and No keeps the editor open.
        activity.onBackPressed()
        latestDialog().click(R.id.btn_no)
        assertTrue(!activity.isFinishing)

        activity.binding.btnCancel.performClick()
        latestDialog().click(R.id.btn_yes)
        idleMain()
        assertTrue(activity.isFinishing)
        // After Yes a custom theme is still stored, but with id -1.
        assertEquals(-1, prefs.getString(Constant.ITEM_THEME_CUSTOM, null)!!.toObject<ItemThemeCustom>()!!.id)
    }

    private fun online() {
        // Gives the active network the INTERNET capability so code that queries
        // ConnectivityManager sees the device as online.
        val cm = context.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, capabilities)
    }

    /**
     * Writes a 90x90 single-colour PNG to the cache dir. The colour is part of the file name, so
     * photos of different colours do not overwrite each other.
     */
    private fun photo(colour: Int = Color.rgb(0x80, 0x40, 0x20)): File {
        val bitmap = Bitmap.createBitmap(90, 90, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(colour)
        return File(context.cacheDir, "photo$colour.png").apply {
            outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }

    /**
     * Searches the dialog's view tree depth-first for the colour wheel and returns null if there
     * is none.
     */
    private fun findPicker(view: View): ColorPickerView? = when (view) {
        is ColorPickerView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findPicker(view.getChildAt(it)) }
        else -> null
    }

    private fun touch(view: View, x: Float, y: Float) {
        // Only ACTION_DOWN is sent, with equal down and event times; no move or up event follows.
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
    }
}
