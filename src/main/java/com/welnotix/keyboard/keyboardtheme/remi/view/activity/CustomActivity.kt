/*
 * Lets the user build a custom keyboard theme and shows every choice at once on
 * binding.layoutKeyboard. Each pick from a color grid, image grid, key grid, seekbar, font, sound
 * or effect list is also written straight into the "temp" preferences by put2temp, and these serve
 * as the working draft. activityOnReady runs its steps in a fixed order: wipe the draft, seed the
 * seekbars from saved settings, attach the adapters, register listeners, follow premium state and
 * load the downloadable keys. saveCustomKeyboard reads the draft back into an ItemThemeCustom,
 * stores it in the default preferences and adds a snapshot to the My Theme list, while discarding
 * writes a default theme instead. Premium sounds, premium effects and paid keys go through an
 * unlock dialog unless the user is premium.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.media.AudioManager
import android.os.Build
import android.os.VibrationEffect
import android.util.Base64
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.withStarted
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.flask.colorpicker.ColorPickerView
import com.flask.colorpicker.builder.ColorPickerDialogBuilder
import com.google.gson.Gson
import com.welnotix.app.adslovin.ads.ApplovinController
import com.welnotix.app.adslovin.config.AdsConfigs
import com.welnotix.app.adslovin.config.remoteConfig
import com.welnotix.app.base.ktx.onSingleClickListener
import com.welnotix.app.base.ktx.showToast
import com.welnotix.app.base.ktx.toJSon
import com.welnotix.app.base.ktx.toObjects
import com.welnotix.keyboard.keyboardtheme.R
import com.welnotix.keyboard.keyboardtheme.databinding.ActivityCustomBinding
import com.welnotix.keyboard.keyboardtheme.remi.adapter.ColorAdapter2
import com.welnotix.keyboard.keyboardtheme.remi.adapter.ColorBgAdapter
import com.welnotix.keyboard.keyboardtheme.remi.adapter.DownloadKeyAdapter
import com.welnotix.keyboard.keyboardtheme.remi.adapter.FontAdapter
import com.welnotix.keyboard.keyboardtheme.remi.adapter.ImageAppAdapter
import com.welnotix.keyboard.keyboardtheme.remi.adapter.ImageUserAdapter
import com.welnotix.keyboard.keyboardtheme.remi.adapter.LensAdapter
import com.welnotix.keyboard.keyboardtheme.remi.adapter.SoundEffectAdapter
import com.welnotix.keyboard.keyboardtheme.remi.adapter.SuggestKeyAdapter
import com.welnotix.keyboard.keyboardtheme.remi.callback.ItemRecyclerViewOnClick
import com.welnotix.keyboard.keyboardtheme.remi.helper.premium.PremiumHelper
import com.welnotix.keyboard.keyboardtheme.remi.model.KeyDownload
import com.welnotix.keyboard.keyboardtheme.remi.model.UserImage
import com.welnotix.keyboard.keyboardtheme.remi.model.itemTheme.ItemKeyboardTheme
import com.welnotix.keyboard.keyboardtheme.remi.model.itemTheme.ItemThemeCustom
import com.welnotix.keyboard.keyboardtheme.remi.rm.dialog.DialogUpdateWidget
import com.welnotix.keyboard.keyboardtheme.remi.rm.dialog.UpdateResult
import com.welnotix.keyboard.keyboardtheme.remi.service.FileDownloadService
import com.welnotix.keyboard.keyboardtheme.remi.utils.AnimateHelper
import com.welnotix.keyboard.keyboardtheme.remi.utils.Common
import com.welnotix.keyboard.keyboardtheme.remi.utils.Constant
import com.welnotix.keyboard.keyboardtheme.remi.utils.DefaultThemeCustom
import com.welnotix.keyboard.keyboardtheme.remi.utils.FileUtils
import com.welnotix.keyboard.keyboardtheme.remi.utils.MyLocalBroadcast
import com.welnotix.keyboard.keyboardtheme.remi.utils.SharePrefUtils
import com.welnotix.keyboard.keyboardtheme.remi.view.activity.settings.BuyPremiumActivity
import com.welnotix.keyboard.keyboardtheme.remi.view.dialog.CustomDiscardDialog
import com.welnotix.keyboard.keyboardtheme.remi.view.dialog.RateDialog
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.util.concurrent.ThreadLocalRandom
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.onEach

@AndroidEntryPoint
class CustomActivity : BaseActivity<ActivityCustomBinding>() {

    /**
     * Index into listSound of the last tapped sound tile. It is kept in a field so
     * setSoundSelected can apply it later, including from the rate or rewarded-ad callback of the
     * unlock dialog.
     */
    private var currentPosSound = 0
    /**
     * Index into AnimateHelper.listStringEffect of the last tapped effect tile, read later by
     * setEffectSelected in the same way currentPosSound is.
     */
    private var currentPosEffect = 0

    /**
     * The m* fields hold the latest pick for each setting, with colors as "#"-prefixed hex
     * strings. They mirror the draft, but saveCustomKeyboard reads the draft preferences and never
     * these fields.
     */
    private var mActionbarColor: String? = null
    private var mColorBackground: String? = null
    private var mColorBgKey: String? = null
    private var mColorBgKeySpecial: String? = null
    private var mColorStroke: String? = null
    private var mColorStrokeSpecial: String? = null
    private var mColorTextPreview: String? = null
    private var mEffect: String? = null
    /**
     * Seekbar values: mRadius and the stroke widths take the raw progress, and mSize is stored
     * inverted by the key size listener.
     */
    private var mRadius = 0
    private var mSize = 0
    private var mSound: String? = null
    private var mStrokeWidth = 0
    private var mStrokeWidthSpecial = 0
    private var mTextColor: String? = null
    private var mTextColorSpecial: String? = null
    /**
     * Typeface object given to the preview. Only its asset file name reaches the draft, under
     * "mTypeFace".
     */
    private var mTypeFace: Typeface? = null

    /**
     * Default preferences hold the saved themes, the current theme and global settings such as
     * volume and key size. One lazily created Editor is shared by every write to them.
     */
    private val sharedPreferences by lazy { SharePrefUtils.getDefaultSharedPreferences(this) }
    private val editor by lazy { sharedPreferences.edit() }

    /**
     * Private "temp" file used as the draft. put2temp writes it; saveCustomKeyboard,
     * handleDefaultSound and handleDefaultEffect read it; initData, discard and save clear it.
     */
    private val sharedPreferencesTemp by lazy { getSharedPreferences("temp", MODE_PRIVATE) }
    internal val editorTemp by lazy { sharedPreferencesTemp.edit() }

    private val listAppImage: List<String> by lazy {
        Common.getStringFromAssets(this, "screenKeyboard")
            .filterNotNull()
            .map { "file:///android_asset/screenKeyboard/$it" }
    }
    /**
     * Sound names from the "audio" asset folder. setSoundSelected treats index 0 as the system
     * click and stores it as "Default", never playing the file at that index.
     */
    private val listSound: List<String> by lazy { Common.getSoundFromAssets(this, "audio").filterNotNull() }
    /**
     * Font file names, indexed by the same position as the Typeface list built in fontAdapter, so
     * both must come back in the same order.
     */
    private val listTf by lazy { Common.getNameFontFromAssets(this).filterNotNull() }
    /**
     * Preview file names of downloadable keys. downloadKeyAdapter strips ".png" and calls toInt on
     * the rest, so each name must be a number followed by ".png".
     */
    internal val listDownloadKey by lazy { Common.getStringFromAssets(this, "previewDownloadKey").filterNotNull() }
    /**
     * Built-in key drawables shown by suggestKeyAdapter. Position 0 is the default key and is what
     * setupAdapters and removeSelectedAllRecyclerview select.
     */
    private val listIdKey by lazy {
        listOf(
            R.drawable.suggest_key_default,
            R.drawable.suggest_key_1,
            R.drawable.suggest_key_2,
            R.drawable.suggest_key_3,
            R.drawable.suggest_key_4,
            R.drawable.suggest_key_5,
            R.drawable.suggest_key_6,
            R.drawable.theme_key_trans_1,
            R.drawable.suggest_key_8,
            R.drawable.suggest_key_9
        )
    }
    /**
     * Fourteen entries. Position 0 is the add tile: tapping it only opens the color picker, so its
     * own value is never applied.
     */
    private val listColorBackground = listOf(
        "#EFF1EF",  // Light Gray (Add Button)
        "#EFF1EF",  // Light Gray
        "#333434",  // Dark Gray
        "#447FFF",  // Bright Blue
        "#1EE1AD",  // Turquoise
        "#FF6F4D",  // Orange
        "#FF254C",  // Red
        "#9344FF",  // Purple
        "#FFC622",  // Yellow
        "#FFA3A3",  // Pink
        "#9EED61",  // Lime Green
        "#EFFF33",  // Highlighter Yellow
        "#3385FF",  // Electric Blue
        "#FF8585"   // Salmon
    )
    /**
     * Seventeen colors shared by most key and popup grids. In every ColorAdapter2 using it, except
     * popupBackgroundColorAdapter, position 0 opens the picker and its "#000000" is never applied
     * directly.
     */
    private val suggestColorActionbarList = listOf(
        "#000000", "#6D4385", "#FFFFFF", "#1EE1AD", "#FFD132",
        "#42A7A1", "#FF4F33", "#FF8CB3", "#447FFF", "#FF6A39",
        "#51A75A", "#3A4780", "#237075", "#AA78C3", "#FFC622",
        "#FFA3A3", "#3A477F"
    )
    /**
     * Same seventeen colors, used by the ColorBgAdapter grids, where every position, including 0,
     * applies its color directly.
     */
    private val listColorSuggestText = listOf(
        "#000000", "#6D4385", "#FFFFFF",
        "#1EE1AD", "#FFD132", "#42A7A1", "#FF4F33", "#FF8CB3", "#447FFF",
        "#FF6A39", "#51A75A", "#3A4780", "#237075",
        "#AA78C3", "#FFC622", "#FFA3A3", "#3A477F"
    )
    /**
     * Names unlocked in this activity instance by rating or watching an ad. They are held in
     * memory only, so a new instance starts with both lists empty.
     */
    internal val listSoundPremiumUnlocked = mutableListOf<String>()
    internal val listEffectPremiumUnlocked = mutableListOf<String>()

    // Every item after the first ten is premium
    internal val listSoundPremium by lazy { listSound.filterIndexed { index, _ -> index > 9 } }
    /**
     * Works on a copy of the effect names. With 14 effects, for instance, indexes 10 to 13 give
     * four locked names; the check is by name through contains.
     */
    internal val listEffectPremium by lazy { AnimateHelper.listStringEffect.filterIndexed { index, _ -> index > 9 } }
    /**
     * Lens preview images as asset URLs, handed to lensAdapter as a mutable copy.
     */
    internal val listUrlLens: List<String> by lazy {
        Common.getStringFromAssets(this, "lens/preview")
            .filterNotNull()
            .map { "file:///android_asset/lens/preview/$it" }
    }
    /**
     * Set to 0 by handleUserImageChanges whenever the number of user images changes; -1 until
     * then.
     */
    internal var currentUserImage = -1
    /**
     * Catalogue of downloadable keys, filled from the cached JSON and then from loadKeyDownloads.
     * downloadKeyAdapter indexes it with the same position as listDownloadKey, so both must line
     * up.
     */
    internal var listFromDropbox = listOf<KeyDownload>()

    /**
     * Runs over the companion listUserImage, so clearing or changing that list must be followed by
     * notifyDataSetChanged, as the background handlers do.
     */
    internal val adapterUserImg: ImageUserAdapter by lazy {
        ImageUserAdapter(listUserImage, UserImageItemListener(this))
    }
    /**
     * The Typeface list and listTf share positions: position 3, for example, applies the fourth
     * Typeface to the preview and stores the fourth file name as "mTypeFace".
     */
    private val fontAdapter: FontAdapter by lazy {
        val listTypeFace = Common.getFontFromAssets(this)
        FontAdapter(listTypeFace, listTf) { _, position ->
            fontAdapter.setItemSelected(position)
            mTypeFace = listTypeFace[position]
            binding.layoutKeyboard.setTypeface(mTypeFace)
            put2temp("mTypeFace", listTf[position])
        }
    }
    /**
     * Picking a built-in key turns off drawn keys, shows the drawable and records it in the draft
     * as an "idRes" key.
     */
    internal val suggestKeyAdapter: SuggestKeyAdapter by lazy {
        SuggestKeyAdapter(listIdKey) { _, i ->
            suggestKeyAdapter.setItemSelected(i)
            binding.layoutKeyboard.setIsKeyDraw(false)
            binding.layoutKeyboard.setDrawableKeyId(listIdKey[i])
            put2temp("idDrawableKey", listIdKey[i])
            put2temp("typeKey", "idRes")
            // The built-in and downloaded key grids act as one selection, so choosing here clears
            // the downloaded grid.
            downloadKeyAdapter.setItemSelected(-1)
        }
    }
    /**
     * isDownloaded decides between applying a key already on disk and starting the download or
     * unlock path.
     */
    internal val downloadKeyAdapter: DownloadKeyAdapter by lazy {
        DownloadKeyAdapter(listDownloadKey) { _, position, isDownloaded ->
            if (isDownloaded) {
                suggestKeyAdapter.setItemSelected(-1)
                // A preview named "12.png" gives r = "12": the preview gets the string "12" and
                // the draft gets the int 12 under "idDrawableKey".
                val r = listDownloadKey[position].replace(".png", "")
                downloadKeyAdapter.setItemSelected(position)
                binding.layoutKeyboard.setIsKeyDraw(false)
                binding.layoutKeyboard.setDrawableKeyId(r)
                put2temp("idDrawableKey", r.toInt())
                put2temp("typeKey", "idRes")
            } else {
                // Remembered so startDownload can fall back to this catalogue entry when it gets a
                // null url or name.
                currentPo = position

                // Without a network there is nothing to download, so the tap ends here with a
                // toast.
                if (!Common.isNetworkConnected(this)) {
                    Toast.makeText(this, "Check your connection!", Toast.LENGTH_SHORT).show()
                    return@DownloadKeyAdapter
                }

                // A position outside listFromDropbox, as when the catalogue is still empty, throws
                // inside runCatching and the tap does nothing.
                runCatching {
                    val realUrl = listFromDropbox[position].url.replace("www.dropbox", "dl.dropboxusercontent")
                    val id = listFromDropbox[position].id.toString()

                    // Case-insensitive, so "Free" and "FREE" both count as free.
                    val isFree = listFromDropbox[position].price.equals("free", true)

                    // Premium users and free keys download at once; any other key first shows the
                    // unlock dialog.
                    if (premiumHelper.isPremium() || isFree) {
                        startDownload(realUrl, id, position)
                    } else {
                        showUnlockItemDialog(realUrl, id, position)
                    }
                }
            }
        }
    }
    /**
     * Writes "actionbarColor", the same draft key as actionBarColorAdapter, so whichever grid was
     * used last decides the saved color.
     */
    private val adapterSuggestionColorActionbar: ColorBgAdapter by lazy {
        ColorBgAdapter(suggestColorActionbarList) { _, position ->
            adapterSuggestionColorActionbar.setItemSelected(position)
            put2temp("actionbarColor", suggestColorActionbarList[position])
            binding.layoutKeyboard.setActionbarColor(suggestColorActionbarList[position])
        }
    }
    /**
     * Shares the "mTextColor" draft key with adtKeyboardText; the last pick from either grid wins.
     */
    private val adapterSuggestionColorText: ColorBgAdapter by lazy {
        ColorBgAdapter(listColorSuggestText) { _, position ->
            adapterSuggestionColorText.setItemSelected(position)
            put2temp("mTextColor", listColorSuggestText[position])
            binding.layoutKeyboard.setTextColor(listColorSuggestText[position])
        }
    }
    /**
     * Shares "mTextColorSpecial" with functionTextColorAdapter, and applies the color to the
     * preview's icons.
     */
    private val adapterSuggestionColorIcon: ColorBgAdapter by lazy {
        ColorBgAdapter(listColorSuggestText) { _, position ->
            adapterSuggestionColorIcon.setItemSelected(position)
            put2temp("mTextColorSpecial", listColorSuggestText[position])
            binding.layoutKeyboard.setIconColor(listColorSuggestText[position])
        }
    }
    /**
     * Shares "mColorBgKeySpecial" with functionBackgroundColorAdapter; the last pick from either
     * grid wins.
     */
    private val adapterSuggestionIconBg: ColorBgAdapter by lazy {
        ColorBgAdapter(listColorSuggestText) { _, position ->
            adapterSuggestionIconBg.setItemSelected(position)
            put2temp("mColorBgKeySpecial", listColorSuggestText[position])
            binding.layoutKeyboard.setColorBgKeySpecial(listColorSuggestText[position])
        }
    }
    /**
     * The background is one of three kinds, color, url or bitmap, recorded as "typeBackground".
     * Tapping here clears the app image and user image selections so only the color shows as
     * chosen.
     */
    internal val adapterColorBackgroundSuggest: ColorAdapter2 by lazy {
        ColorAdapter2(listColorBackground) { _, i ->
            if (i != 0) {
                adapterColorBackgroundSuggest.setItemSelected(i)
            }
            imageAppAdapter.setItemSelected(-1)
            // User images keep their own isSelected flag, so each is cleared by hand and the
            // adapter refreshed.
            for (w in 0 until listUserImage.size) {
                listUserImage[w].isSelected = false
            }
            adapterUserImg.notifyDataSetChanged()
            if (i == 0) {
                ColorPickerDialogBuilder
                    .with(this)
                    .setTitle("Choose color")
                    .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                    .density(12)
                    .setPositiveButton(
                        "ok"
                    ) { _, selectedColor, _ ->
                        adapterColorBackgroundSuggest.setItemSelected(i)
                        // A picked value of 0, fully transparent black, is ignored and the
                        // previous background stays.
                        if (selectedColor != 0) {
                            // toHexString gives the alpha byte first with no "0x": 0xFF447FFF
                            // becomes "#ff447fff".
                            mColorBackground = "#" + Integer.toHexString(selectedColor)
                            binding.layoutKeyboard.setImgBackgroundColor(mColorBackground)
                            put2temp("mColorBackground", mColorBackground)
                            put2temp("typeBackground", "color")
                        }
                    }
                    .setNegativeButton(
                        "cancel"
                    ) { _, _ -> }
                    .build()
                    .show()

            } else {
                // Preset tiles apply at once, with no dialog, and mark the background as a color.
                mColorBackground = listColorBackground[i]
                binding.layoutKeyboard.setImgBackgroundColor(listColorBackground[i])
                put2temp("mColorBackground", mColorBackground)
                put2temp("typeBackground", "color")
            }
        }
    }
    /**
     * Key background grid. Position 0 opens the picker; any other position applies its preset to
     * mColorBgKey and the "mColorBgKey" draft key.
     */
    private val adtKeyboardKeyColor: ColorAdapter2 by lazy {
        ColorAdapter2(suggestColorActionbarList) { _, i ->
            if (i != 0) {
                adtKeyboardKeyColor.setItemSelected(i)
            }
            if (i == 0) {
                ColorPickerDialogBuilder
                    .with(this)
                    .setTitle("Choose color")
                    .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                    .density(12)
                    .setPositiveButton(
                        "ok"
                    ) { _, selectedColor, _ ->
                        adtKeyboardKeyColor.setItemSelected(i)
                        // A zero pick leaves mColorBgKey and the draft as they were.
                        if (selectedColor != 0) {
                            mColorBgKey = "#" + Integer.toHexString(selectedColor)
                            binding.layoutKeyboard.setColorBgKey(mColorBgKey!!)
                            put2temp("mColorBgKey", mColorBgKey)
                        }
                    }
                    .setNegativeButton(
                        "cancel"
                    ) { _, _ -> }
                    .build()
                    .show()
            } else {
                mColorBgKey = suggestColorActionbarList[i]
                binding.layoutKeyboard.setColorBgKey(mColorBgKey!!)
                put2temp("mColorBgKey", mColorBgKey)
            }
        }
    }
    /**
     * Key text grid, writing "mTextColor"; position 0 opens the picker and a zero pick changes
     * nothing.
     */
    private val adtKeyboardText: ColorAdapter2 by lazy {
        ColorAdapter2(suggestColorActionbarList) { _, i ->
            if (i != 0) {
                adtKeyboardText.setItemSelected(i)
            }
            if (i == 0) {
                ColorPickerDialogBuilder
                    .with(this)
                    .setTitle("Choose color")
                    .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                    .density(12)
                    .setPositiveButton(
                        "ok"
                    ) { _, selectedColor, _ ->
                        adtKeyboardText.setItemSelected(i)
                        if (selectedColor != 0) {
                            mTextColor = "#" + Integer.toHexString(selectedColor)
                            binding.layoutKeyboard.setTextColor(mTextColor!!)
                            put2temp("mTextColor", mTextColor)
                        }
                    }
                    .setNegativeButton(
                        "cancel"
                    ) { _, _ -> }
                    .build()
                    .show()
            } else {
                mTextColor = suggestColorActionbarList[i]
                binding.layoutKeyboard.setTextColor(mTextColor!!)
                put2temp("mTextColor", mTextColor)
            }
        }
    }
    /**
     * Unlike the other ColorAdapter2 grids, position 0 here applies "#000000" directly and no
     * picker opens.
     */
    private val popupBackgroundColorAdapter: ColorAdapter2 by lazy {
        ColorAdapter2(suggestColorActionbarList) { view, i ->
            popupBackgroundColorAdapter.setItemSelected(i)
            binding.layoutKeyboard.setColorBackgroundPreview(suggestColorActionbarList[i])
            put2temp("mPopupColor", suggestColorActionbarList[i])
        }
    }
    /**
     * Popup text grid, writing "mPopupTextColor". Position 0 opens the picker.
     */
    private val popupTextColorAdapter: ColorAdapter2 by lazy {
        ColorAdapter2(suggestColorActionbarList) { view, i ->
            if (i != 0) {
                popupTextColorAdapter.setItemSelected(i)
            }
            if (i == 0) {
                ColorPickerDialogBuilder
                    .with(this)
                    .setTitle("Choose color")
                    .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                    .density(12)
                    .setPositiveButton(
                        "ok"
                    ) { _, selectedColor, _ ->
                        popupTextColorAdapter.setItemSelected(i)
                        // A zero pick keeps the previous mColorTextPreview, which is still written
                        // to the draft and applied.
                        if (selectedColor != 0) {
                            mColorTextPreview = "#" + Integer.toHexString(selectedColor)
                        }
                        put2temp("mPopupTextColor", mColorTextPreview)
                        binding.layoutKeyboard.setColorTextPreview(mColorTextPreview!!)
                    }
                    .setNegativeButton(
                        "cancel"
                    ) { _, _ -> }
                    .build()
                    .show()
            } else {
                mColorTextPreview = suggestColorActionbarList[i]
                put2temp("mPopupTextColor", mColorTextPreview)
                binding.layoutKeyboard.setColorTextPreview(mColorTextPreview!!)
            }

        }
    }
    /**
     * Normal key border grid, writing "mColorStroke". A zero pick keeps the previous border color,
     * which is written again.
     */
    private val strokeColorAdapter: ColorAdapter2 by lazy {
        ColorAdapter2(suggestColorActionbarList) { view, i ->
            if (i != 0) {
                strokeColorAdapter.setItemSelected(i)
            }
            if (i == 0) {
                ColorPickerDialogBuilder
                    .with(this)
                    .setTitle("Choose color")
                    .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                    .density(12)
                    .setPositiveButton(
                        "ok"
                    ) { _, selectedColor, _ ->
                        strokeColorAdapter.setItemSelected(i)
                        if (selectedColor != 0) {
                            mColorStroke = "#" + Integer.toHexString(selectedColor)
                        }
                        binding.layoutKeyboard.setColorBorderKey(mColorStroke!!)
                        put2temp("mColorStroke", mColorStroke)
                    }
                    .setNegativeButton(
                        "cancel"
                    ) { _, _ -> }
                    .build()
                    .show()
            } else {
                mColorStroke = suggestColorActionbarList[i]
                binding.layoutKeyboard.setColorBorderKey(mColorStroke!!)
                put2temp("mColorStroke", mColorStroke)
            }
        }
    }
    /**
     * Function key background grid, writing "mColorBgKeySpecial". A zero pick changes nothing.
     */
    private val functionBackgroundColorAdapter: ColorAdapter2 by lazy {
        ColorAdapter2(suggestColorActionbarList) { view, i ->
            if (i != 0) {
                functionBackgroundColorAdapter.setItemSelected(i)
            }
            if (i == 0) {
                ColorPickerDialogBuilder
                    .with(this)
                    .setTitle("Choose color")
                    .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                    .density(12)
                    .setPositiveButton(
                        "ok"
                    ) { _, selectedColor, _ ->
                        functionBackgroundColorAdapter.setItemSelected(i)
                        if (selectedColor != 0) {
                            mColorBgKeySpecial = "#" + Integer.toHexString(selectedColor)
                            binding.layoutKeyboard.setColorBgKeySpecial(mColorBgKeySpecial!!)
                            put2temp("mColorBgKeySpecial", mColorBgKeySpecial)
                        }
                    }
                    .setNegativeButton(
                        "cancel"
                    ) { _, _ -> }
                    .build()
                    .show()
            } else {
                mColorBgKeySpecial = suggestColorActionbarList[i]
                binding.layoutKeyboard.setColorBgKeySpecial(mColorBgKeySpecial!!)
                put2temp("mColorBgKeySpecial", mColorBgKeySpecial)
            }
        }
    }
    /**
     * Function key text grid, writing "mTextColorSpecial" and coloring the icons through
     * setIconColor.
     */
    private val functionTextColorAdapter: ColorAdapter2 by lazy {
        ColorAdapter2(suggestColorActionbarList) { view, i ->
            if (i != 0) {
                functionTextColorAdapter.setItemSelected(i)
            }
            if (i == 0) {
                ColorPickerDialogBuilder
                    .with(this)
                    .setTitle("Choose color")
                    .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                    .density(12)
                    .setPositiveButton(
                        "ok"
                    ) { _, selectedColor, _ ->
                        mTextColorSpecial = "#" + Integer.toHexString(selectedColor)
                        put2temp("mTextColorSpecial", mTextColorSpecial)
                        binding.layoutKeyboard.setIconColor(mTextColorSpecial!!)
                    }
                    .setNegativeButton(
                        "cancel"
                    ) { _, _ -> }
                    .build()
                    .show()

            } else {
                mTextColorSpecial = suggestColorActionbarList[i]
                put2temp("mTextColorSpecial", mTextColorSpecial)
                binding.layoutKeyboard.setIconColor(mTextColorSpecial!!)
            }
        }
    }
    /**
     * Function key border grid, writing "mColorStrokeSpecial". A zero pick keeps the previous
     * value, which is written again.
     */
    private val functionStrokeColorAdapter: ColorAdapter2 by lazy {
        ColorAdapter2(suggestColorActionbarList) { view, i ->
            if (i != 0) {
                functionStrokeColorAdapter.setItemSelected(i)
            }
            if (i == 0) {
                ColorPickerDialogBuilder
                    .with(this)
                    .setTitle("Choose color")
                    .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                    .density(12)
                    .setPositiveButton(
                        "ok"
                    ) { _, selectedColor, _ ->
                        functionStrokeColorAdapter.setItemSelected(i)
                        if (selectedColor != 0) {
                            mColorStrokeSpecial = "#" + Integer.toHexString(selectedColor)
                        }
                        binding.layoutKeyboard.setColorBorderKeySpecial(mColorStrokeSpecial!!)
                        put2temp("mColorStrokeSpecial", mColorStrokeSpecial)
                    }
                    .setNegativeButton(
                        "cancel"
                    ) { _, _ -> }
                    .build()
                    .show()
            } else {
                mColorStrokeSpecial = suggestColorActionbarList[i]
                binding.layoutKeyboard.setColorBorderKeySpecial(mColorStrokeSpecial!!)
                put2temp("mColorStrokeSpecial", mColorStrokeSpecial)
            }
        }
    }
    /**
     * Toolbar color grid, writing "actionbarColor". A zero pick keeps the previous value, which is
     * written again.
     */
    private val actionBarColorAdapter: ColorAdapter2 by lazy {
        ColorAdapter2(suggestColorActionbarList) { view, i ->
            if (i != 0) {
                actionBarColorAdapter.setItemSelected(i)
            }
            if (i == 0) {
                ColorPickerDialogBuilder
                    .with(this)
                    .setTitle("Choose color")
                    .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                    .density(12)
                    .setPositiveButton(
                        "ok"
                    ) { _, selectedColor, _ ->
                        actionBarColorAdapter.setItemSelected(i)
                        if (selectedColor != 0) {
                            mActionbarColor = "#" + Integer.toHexString(selectedColor)
                        }
                        binding.layoutKeyboard.setActionbarColor(mActionbarColor)
                        put2temp("actionbarColor", mActionbarColor)
                    }
                    .setNegativeButton(
                        "cancel"
                    ) { _, _ -> }
                    .build()
                    .show()
            } else {
                mActionbarColor = suggestColorActionbarList[i]
                binding.layoutKeyboard.setActionbarColor(mActionbarColor)
                put2temp("actionbarColor", mActionbarColor)
            }
        }
    }
    /**
     * Picking an app image clears the user image and color selections and records the asset URL
     * with typeBackground "url".
     */
    internal val imageAppAdapter: ImageAppAdapter by lazy {
        ImageAppAdapter(listAppImage) { _, i ->
            imageAppAdapter.setItemSelected(i)
            for (w in 0 until listUserImage.size) {
                listUserImage[w].isSelected = false
            }
            adapterUserImg.notifyDataSetChanged()
            adapterColorBackgroundSuggest.setItemSelected(-1)
            binding.layoutKeyboard.setImgBackground(listAppImage[i])
            put2temp("url", listAppImage[i])
            put2temp("typeBackground", "url")
        }
    }
    /**
     * A locked sound is played and applied only once it is unlocked or the user is premium;
     * otherwise the unlock dialog shows.
     */
    internal val soundAdapter: SoundEffectAdapter by lazy {
        SoundEffectAdapter(listSound, "sound") { _, pos ->
            currentPosSound = pos
            val soundPlay = listSound[pos]
            // Only names in listSoundPremium need a check; the first ten sounds always go straight
            // to setSoundSelected.
            if (listSoundPremium.contains(soundPlay)) {
                if (!listSoundPremiumUnlocked.contains(soundPlay) && !premiumHelper.isPremium()) {
                    // Going pro only opens the purchase screen and does not unlock this sound;
                    // rating or a rewarded ad adds the name to the unlocked list for this instance
                    // and applies it.
                    DialogUpdateWidget(this, R.string.unlock_item, object : UpdateResult {
                        override fun onGoPro() {
                            startActivity(Intent(this@CustomActivity, BuyPremiumActivity::class.java))
                        }

                        override fun onGoRate() {
                            val rateDialog = RateDialog(this@CustomActivity)
                            rateDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                            rateDialog.show()
                            rateDialog.setCallback {
                                listSoundPremiumUnlocked.add(soundPlay)
                                setSoundSelected()
                            }
                        }

                        override fun onGoWatchAds() {
                            showRewardedAds {
                                listSoundPremiumUnlocked.add(soundPlay)
                                setSoundSelected()
                            }
                        }
                    }).show()
                    // Stops the tap so the locked sound is neither played nor written to the
                    // draft.
                    return@SoundEffectAdapter
                }
            }
            setSoundSelected()
        }
    }
    /**
     * Same gate as soundAdapter, applied to effect names and listEffectPremiumUnlocked.
     */
    internal val effectAdapter: SoundEffectAdapter by lazy {
        SoundEffectAdapter(AnimateHelper.listStringEffect, "effect") { view, pos ->
            currentPosEffect = pos
            val effectPlay = AnimateHelper.listStringEffect[pos]
            if (listEffectPremium.contains(effectPlay)) {
                if (!listEffectPremiumUnlocked.contains(effectPlay) && !premiumHelper.isPremium()) {
                    DialogUpdateWidget(this, R.string.unlock_item, object : UpdateResult {
                        override fun onGoPro() {
                            startActivity(Intent(this@CustomActivity, BuyPremiumActivity::class.java))
                        }

                        override fun onGoRate() {
                            val rateDialog = RateDialog(this@CustomActivity)
                            rateDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                            rateDialog.show()
                            rateDialog.setCallback {
                                listEffectPremiumUnlocked.add(effectPlay)
                                setEffectSelected()
                            }
                        }

                        override fun onGoWatchAds() {
                            showRewardedAds {
                                listEffectPremiumUnlocked.add(effectPlay)
                                setEffectSelected()
                            }
                        }
                    }).show()
                    // Leaves the locked effect unapplied until a dialog path unlocks it.
                    return@SoundEffectAdapter
                }
            }
            setEffectSelected()
        }
    }
    /**
     * The click listener receives both the activity and the adapter itself.
     */
    private val lensAdapter: LensAdapter by lazy {
        LensAdapter().apply {
            setListString(listUrlLens.toMutableList())
            setItemClick(LensItemClickListener(this@CustomActivity, this))
        }
    }
    /**
     * Confirming the discard dialog vibrates, wipes the draft, resets the preview and all
     * selections, stores a default custom theme and closes the screen. Choosing no keeps
     * everything.
     */
    private val callback by lazy {
        object : CustomDiscardDialog.Listener {
            override fun onChooseYes() {
                val vibrator = Constant.getVibrator(this@CustomActivity)
                if (vibrator != null) {
                    // VibrationEffect exists from API 26 onward; older devices use the plain
                    // duration overload.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        vibrator.vibrate(
                            VibrationEffect.createOneShot(
                                Constant.durationVibrate,
                                Constant.vibrateVolume
                            )
                        )
                    } else {
                        vibrator.vibrate(Constant.durationVibrate)
                    }
                }
                lifecycleScope.launch {
                    // commit writes the empty draft synchronously, before finish.
                    editorTemp.clear()
                    editorTemp.commit()
                    binding.layoutCustomButton.visibility = View.GONE
                    binding.layoutSuggestButton.visibility = View.VISIBLE
                    binding.btnBackCustom.visibility = View.GONE
                    binding.layoutKeyboard.dismissKeyboardPopup()
                    binding.layoutKeyboard.resetDefault()
                    removeSelectedAllRecyclerview()
                    // Arguments bind by position, so they must stay in the order of
                    // ItemThemeCustom's constructor. The id -1 keeps this default apart from saved
                    // themes, whose ids are 0 or more.
                    val il = ItemThemeCustom(
                        -1,
                        DefaultThemeCustom.BG_COLOR, null, null,
                        DefaultThemeCustom.BG_KEY_NORMAL, DefaultThemeCustom.BG_KEY_SPECIAL,
                        DefaultThemeCustom.COLOR_STROKE_SPECIAL, DefaultThemeCustom.COLOR_TEXT_PREVIEW,
                        DefaultThemeCustom.COLOR_ICON, DefaultThemeCustom.COLOR_BG_PREVIEW,
                        DefaultThemeCustom.COLOR_TEXT_PREVIEW, DefaultThemeCustom.ID_DRAWABLE_PREVIEW,
                        DefaultThemeCustom.NAME_FONT, DefaultThemeCustom.COLOR_STOKE_NORMAL,
                        DefaultThemeCustom.STROKE_SPECIAL, DefaultThemeCustom.KEY_SIZE,
                        DefaultThemeCustom.STROKE, DefaultThemeCustom.RADIUS, DefaultThemeCustom.ID_DRAWABLE,
                        DefaultThemeCustom.TYPE_BACKGROUND, DefaultThemeCustom.TYPE_KEY, "#00000000"
                    )
                    // Replaces only the current custom item; the saved list and the theme style
                    // key are left as they are.
                    editor.putString(Constant.ITEM_THEME_CUSTOM, il.toJSon())
                    editor.commit()
                    finish()
                }
            }

            override fun onChooseNo() {
            }
        }
    }

    /**
     * Bitmap of the user image last applied by handleUserImageChanges; saveCustomKeyboard encodes
     * it into the draft again before reading.
     */
    var currentBgBitmap: Bitmap? = null
    /**
     * listUserImage size seen at the last onResume; a different size is the sign that images were
     * added or cleared.
     */
    internal var tempSize = 0
    /**
     * Catalogue position of the last tapped key that was not yet downloaded; startDownload falls
     * back to it.
     */
    var currentPo = -1


    @Inject
    lateinit var premiumHelper: PremiumHelper

    @Inject
    lateinit var applovinController: ApplovinController

    companion object {
        @JvmField
        val listUserImage = mutableListOf<UserImage>()

        /**
         * Forces a measure and layout at the view's current size and then draws it, so it also
         * works on a view that is not being drawn. A 1080 by 600 view gives an ARGB_8888 bitmap of
         * 1080 × 600 × 4 bytes, about 2.6 MB. A zero width or height makes createBitmap throw.
         */
        fun getBitmapFromView(view: View): Bitmap {
            val width = view.width
            val height = view.height

            val measuredWidth = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
            val measuredHeight = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)

            view.measure(measuredWidth, measuredHeight)
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)

            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))

            return bitmap
        }
    }


    /**
     * Volume used for asset sound previews; 13 when no volume was saved.
     */
    private fun getCurrentVol(): Int = sharedPreferences.getInt("prefVol", 13)
    override fun inflateBinding(): ActivityCustomBinding = ActivityCustomBinding.inflate(layoutInflater)

    /**
     * Order matters: the draft is wiped before anything can write to it, seekbars are seeded
     * before their listeners exist, and adapters exist before premium state or loaded keys refresh
     * them.
     */
    override fun activityOnReady() {
        initData()
        setupViews()
        setupAdapters()
        initActions()
        initHandleState()
        startLoadData()
        // The interstitial is preloaded only when remote config enables it for saving themes.
        if (remoteConfig.saveThemeIntersAds) applovinController.preloadMaxInterstitial(AdsConfigs.HOME_INTERS_ADS)
    }

    private fun initData() {
        // The shared image list may still hold images from an earlier visit, so it is emptied for
        // a fresh start.
        listUserImage.clear()
        editorTemp.clear()
        editorTemp.commit()
    }

    private fun setupViews() {
        binding.tvTitle.text = getString(R.string.custom_keyboard_upper)
        // The seekbar runs opposite to the key size: a saved size of 3 gives progress 7. Listeners
        // are added later in initActions, so these assignments write nothing to the draft.
        val sizeKey = sharedPreferences.getInt("currentSizeKey", 5)

        binding.tvSbKeySize.text = sizeKey.toString()
        // max is set before progress so the value is held within the new range.
        binding.seekbarKeyboardButtonSize.max = 10
        binding.seekbarKeyboardButtonSize.progress = 10 - sizeKey

        // Radius runs 0 to 7 and is shown as the raw saved value.
        binding.tvSbStrokeRadius.text = sharedPreferences.getInt("currentRadius", 0).toString()
        binding.seekbarStrokeRadius.max = 7
        binding.seekbarStrokeRadius.progress = sharedPreferences.getInt("currentRadius", 0)

        // Both stroke seekbars run 0 to 5.
        binding.tvSbStrokeWidth.text = sharedPreferences.getInt("currentStroke", 0).toString()
        binding.seekbarStrokeSize.max = 5
        binding.seekbarStrokeSize.progress = sharedPreferences.getInt("currentStroke", 0)

        binding.tvSbStrokeWidthSpecial.text = sharedPreferences.getInt("currentStroke_special", 0).toString()
        binding.seekbarStrokeSizeSpecial.max = 5
        binding.seekbarStrokeSizeSpecial.progress = sharedPreferences.getInt("currentStroke_special", 0)

        // The preview starts open and decorView hidden; btnUpDownKeyboard swaps them.
        binding.imgUpDownKeyboard.setImageResource(R.drawable.ic_down_layout_keyboard)
        binding.layoutKeyboard.visibility = View.VISIBLE
        binding.decorView.visibility = View.GONE
    }

    private fun setupAdapters() {
        // First access to each lazy adapter creates it here.
        binding.recyclerViewFont.adapter = fontAdapter
        binding.recyclerViewFont.layoutManager = GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false)
        // Preselects the default font by file name; if no asset has that name, no font is marked.
        for (i in 0 until listTf.size) {
            if (listTf[i] == "SF-Pro-Display-Regular.otf") {
                fontAdapter.setItemSelected(i)
                break
            }
        }

        binding.recyclerViewSound.adapter = soundAdapter
        binding.recyclerViewSound.layoutManager = GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false)
        binding.recyclerViewEffect.adapter = effectAdapter
        binding.recyclerViewEffect.layoutManager = GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false)

        binding.recyclerViewUserImage.adapter = adapterUserImg
        binding.recyclerViewUserImage.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerViewAppImage.adapter = imageAppAdapter
        binding.recyclerViewAppImage.layoutManager = GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false)

        binding.recyclerViewAppLen.adapter = lensAdapter
        binding.recyclerViewAppLen.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // The first lens, the first built-in key and the first color in three suggestion grids
        // start marked as the defaults.
        lensAdapter.setItemSelected(0)
        binding.recyclerViewColorBg.adapter = adapterColorBackgroundSuggest
        binding.recyclerViewColorBg.layoutManager = GridLayoutManager(this, 2, GridLayoutManager.HORIZONTAL, false)

        binding.recyclerViewSuggestKey.adapter = suggestKeyAdapter
        binding.recyclerViewSuggestKey.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        suggestKeyAdapter.setItemSelected(0)
        binding.recyclerViewDownloadKey.adapter = downloadKeyAdapter
        binding.recyclerViewDownloadKey.layoutManager = GridLayoutManager(this, 2, GridLayoutManager.HORIZONTAL, false)
        // The already-downloaded list tells the grid which keys apply at once and which still need
        // a download.
        val listDownloaded = Common.getListDownloadKey(this)
        downloadKeyAdapter.setListDownloaded(listDownloaded)
        adapterSuggestionColorActionbar.setItemSelected(0)
        binding.recyclerViewSuggestActionbarColor.adapter = adapterSuggestionColorActionbar
        binding.recyclerViewSuggestActionbarColor.layoutManager = GridLayoutManager(this, 2, GridLayoutManager.HORIZONTAL, false)
        adapterSuggestionColorText.setItemSelected(0)
        binding.recyclerViewSuggestTextColor.adapter = adapterSuggestionColorText
        binding.recyclerViewSuggestTextColor.layoutManager = GridLayoutManager(this, 2, GridLayoutManager.HORIZONTAL, false)
        adapterSuggestionColorIcon.setItemSelected(0)
        binding.recyclerViewSuggestIconColor.adapter = adapterSuggestionColorIcon
        binding.recyclerViewSuggestIconColor.layoutManager = GridLayoutManager(this, 2, GridLayoutManager.HORIZONTAL, false)
        // The function key background suggestions start with nothing marked.
        binding.recyclerViewSuggestIconBg.adapter = adapterSuggestionIconBg
        binding.recyclerViewSuggestIconBg.layoutManager = GridLayoutManager(this, 2, GridLayoutManager.HORIZONTAL, false)

        binding.recyclerViewKeyboardTextColor.adapter = adtKeyboardText
        binding.recyclerViewKeyboardTextColor.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerViewKeyboardKeyColor.adapter = adtKeyboardKeyColor
        binding.recyclerViewKeyboardKeyColor.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerViewPopupBackgroundColor.adapter = popupBackgroundColorAdapter
        binding.recyclerViewPopupBackgroundColor.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerViewPopupTextColor.adapter = popupTextColorAdapter
        binding.recyclerViewPopupTextColor.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerViewStrokeColor.adapter = strokeColorAdapter
        binding.recyclerViewStrokeColor.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerViewFunctionBackgroundColor.adapter = functionBackgroundColorAdapter
        binding.recyclerViewFunctionBackgroundColor.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerViewFunctionTextColor.adapter = functionTextColorAdapter
        binding.recyclerViewFunctionTextColor.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerViewFunctionStrokeColor.adapter = functionStrokeColorAdapter
        binding.recyclerViewFunctionStrokeColor.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerViewActionbarColor.adapter = actionBarColorAdapter
        binding.recyclerViewActionbarColor.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

    }

    /**
     * Most buttons use onSingleClickListener; the sound tab uses a plain click listener.
     */
    private fun initActions() {
        binding.imgBack.onSingleClickListener {
            onBackPressed()
        }
        binding.btnDone.onSingleClickListener {
            // Runs in lifecycleScope, so the coroutine is cancelled if the activity is destroyed
            // before it ends.
            lifecycleScope.launch {
                showInterstitialThenSave()
            }
        }
        binding.btnCancel.onSingleClickListener {
            // Passes the callback object, so only onChooseYes resets and closes the screen.
            val dialog = CustomDiscardDialog(this, callback)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window?.attributes?.windowAnimations = R.style.CustomDialog
            dialog.show()
            dialog.setText(getString(R.string.discard_custom))
        }
        // Switches to drawn keys: drawing is on, the draft key type becomes "color" and the
        // built-in key selection is cleared.
        binding.imgAddCustom.onSingleClickListener {
            binding.layoutSuggestButton.visibility = View.GONE
            binding.layoutCustomButton.visibility = View.VISIBLE
            binding.btnBackCustom.visibility = View.VISIBLE
            binding.layoutKeyboard.setIsKeyDraw(true)
            put2temp("typeKey", "color")
            suggestKeyAdapter.setItemSelected(-1)
        }
        binding.btnMoreWallpaper.onSingleClickListener {
            setIntentMoreWallpaper()
        }
        binding.btnChooseUserImg.onSingleClickListener {
            imageChooser()
        }

        binding.imgPickImg.onSingleClickListener {
            imageChooser()
        }
        // Toggles between the keyboard preview and decorView and swaps the arrow icon to match.
        binding.btnUpDownKeyboard.onSingleClickListener {
            if (binding.layoutKeyboard.isVisible) {
                binding.layoutKeyboard.visibility = View.GONE
                binding.imgUpDownKeyboard.setImageResource(R.drawable.ic_up_layout_keyboard)
                binding.decorView.visibility = View.VISIBLE
            } else {
                binding.layoutKeyboard.visibility = View.VISIBLE
                binding.imgUpDownKeyboard.setImageResource(R.drawable.ic_down_layout_keyboard)
                binding.decorView.visibility = View.GONE
            }
        }
        // Each tab passes its panel, icon, label and selected icon ids to changeAction.
        binding.actionBg.onSingleClickListener {
            changeAction(
                R.id.layout_background,
                R.id.img_action_bg,
                R.id.tv_action_bg,
                R.drawable.ic_customize_bg_selected
            )
        }
        binding.actionBtn.onSingleClickListener {
            changeAction(
                R.id.layout_button,
                R.id.img_action_btn,
                R.id.tv_action_btn,
                R.drawable.ic_customize_button_selected
            )
        }
        binding.actionFont.onSingleClickListener {
            changeAction(
                R.id.layout_font,
                R.id.img_action_font,
                R.id.tv_action_font,
                R.drawable.ic_customize_font_selected
            )
        }
        binding.actionSound.setOnClickListener {
            changeAction(
                R.id.layout_sound,
                R.id.img_action_sound,
                R.id.tv_action_sound,
                R.drawable.ic_customize_sound_selected
            )
        }
        binding.actionEffect.onSingleClickListener {
            changeAction(
                R.id.layout_effect,
                R.id.img_action_effect,
                R.id.tv_action_effect,
                R.drawable.ic_customize_effect_selected
            )
        }

        // From here on, every progress change, whether by touch or by code, writes to the draft.
        binding.seekbarKeyboardButtonSize.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Inverse of setupViews: progress 7 gives mSize 3, and progress 0 gives 10. The
                // label shows mSize, as setupViews does.
                mSize = 10 - progress
                binding.tvSbKeySize.text = mSize.toString()
                binding.layoutKeyboard.setMargin(mSize)
                put2temp("mSize", mSize)
            }

            override fun onStartTrackingTouch(p0: SeekBar) {}
            override fun onStopTrackingTouch(p0: SeekBar) {}
        })

        // Progress is the radius as is, shown in the label and stored as "mRadius".
        binding.seekbarStrokeRadius.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                mRadius = progress
                binding.layoutKeyboard.setRadius(mRadius)
                binding.tvSbStrokeRadius.text = progress.toString()
                put2temp("mRadius", mRadius)
            }

            override fun onStartTrackingTouch(p0: SeekBar) {}
            override fun onStopTrackingTouch(p0: SeekBar) {}
        })

        // Normal key stroke width, stored as "mStrokeWidth".
        binding.seekbarStrokeSize.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                mStrokeWidth = progress
                binding.layoutKeyboard.setStroke(mStrokeWidth)
                binding.tvSbStrokeWidth.text = progress.toString()
                put2temp("mStrokeWidth", mStrokeWidth)
            }

            override fun onStartTrackingTouch(p0: SeekBar) {}
            override fun onStopTrackingTouch(p0: SeekBar) {}
        })

        // Function key stroke width, stored as "mStrokeWidthSpecial".
        binding.seekbarStrokeSizeSpecial.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                mStrokeWidthSpecial = progress
                binding.layoutKeyboard.setStrokeSpecial(mStrokeWidthSpecial)
                put2temp("mStrokeWidthSpecial", mStrokeWidthSpecial)
                binding.tvSbStrokeWidthSpecial.text = progress.toString()
            }

            override fun onStartTrackingTouch(p0: SeekBar) {}
            override fun onStopTrackingTouch(p0: SeekBar) {}
        })
    }

    /**
     * Runs in lifecycleScope, so collection ends when the activity is destroyed.
     */
    private fun initHandleState() {
        lifecycleScope.launch {
            // Collects only while the activity is started. The sound and effect lists get their
            // locked items, and the key list is rebound, on every premium change.
            collectLockedSoundsAndEffects(this@CustomActivity, Lifecycle.State.STARTED,
                premiumHelper.isPremiumFlow().onEach { downloadKeyAdapter.notifyDataSetChanged() })
        }
    }

    /**
     * Also turns "sound_on" on in the default preferences, so picking any sound here switches key
     * sounds on.
     */
    internal fun setSoundSelected() {
        editor.putBoolean("sound_on", true)
        editor.commit()
        soundAdapter.setItemSelected(currentPosSound)
        // Index 0 plays the system key click and is stored as "Default"; any other index plays its
        // asset at the saved volume and stores the file name.
        if (currentPosSound == 0) {
            mSound = "Default"
            val mAudioManager = getSystemService(AUDIO_SERVICE) as AudioManager
            mAudioManager.playSoundEffect(AudioManager.FX_KEY_CLICK, 1.0f)
        } else {
            Common.playAssetSound(this, listSound[currentPosSound], getCurrentVol())
            mSound = listSound[currentPosSound]
        }

        binding.layoutKeyboard.setSound(mSound!!)
        put2temp("mSound", mSound)
    }
    /**
     * Index 0 turns the effect off and stores "off"; any other index plays the asset named after
     * the effect and stores that name.
     */
    internal fun setEffectSelected() {
        effectAdapter.setItemSelected(currentPosEffect)
        if (currentPosEffect == 0) {
            mEffect = "off"
            Toast.makeText(this, "Turn off effect", Toast.LENGTH_SHORT).show()
        } else {
            Common.playAssetSound(this, AnimateHelper.listStringEffect[currentPosEffect], getCurrentVol())
            mEffect = AnimateHelper.listStringEffect[currentPosEffect]
        }
        binding.layoutKeyboard.setEffect(mEffect!!)
        put2temp("effect", mEffect)
        // Reopens the preview if it is hidden, reusing the toggle button's click.
        if (!binding.layoutKeyboard.isVisible) binding.btnUpDownKeyboard.performClick()
    }


    /**
     * Back does not close the screen at once: super.onBackPressed runs only from the dialog's
     * confirm action.
     */
    override fun onBackPressed() {
        val dialog = CustomDiscardDialog(this, {
            super.onBackPressed()
        }, true)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.attributes?.windowAnimations = R.style.CustomDialog
        dialog.show()
    }

    internal fun saveCustomKeyboard() {
        // Encodes the current user image again and overwrites "Image", so the draft holds this
        // bitmap even if other writes came in between. Base64.DEFAULT wraps lines every 76
        // characters.
        currentBgBitmap?.let {
            val bytes = Common.convertToArray(it)
            if (bytes != null) {
                val encoded = Base64.encodeToString(bytes, Base64.DEFAULT)
                put2temp("Image", encoded)
            }
        }

        // A missing list reads as "[]", giving an empty list.
        val stringItems = sharedPreferences.getString(Constant.LIST_ITEM_THEME_CUSTOM, "[]")
        val listItems = (stringItems ?: "").toObjects(ItemThemeCustom::class.java)
        val tempList: MutableList<ItemThemeCustom> = ArrayList()
        tempList.addAll(listItems)
        // With no saved themes the new id stays 0. With ids [0, 5] the first check finds 0 taken
        // and draws again; a draw of 5 is also taken, and a draw of 17 ends the loop.
        var rand = 0
        if (tempList.isNotEmpty()) {
            val ids: MutableList<Int> = ArrayList()
            for (i in tempList.indices) {
                ids.add(tempList[i].id)
            }
            // Pick a random id until it no longer clashes with a saved theme
            while (ids.contains(rand)) {
                rand = ThreadLocalRandom.current().nextInt(0, 1000)
            }
        }

        // Every setting is read back from the draft; a key never written there falls back to its
        // DefaultThemeCustom value or to the literal shown.
        val itemIn = ItemThemeCustom.Builder().apply {
            setId(rand)
            setBgBitmap(sharedPreferencesTemp.getString("Image", null))
            setBgColor(
                sharedPreferencesTemp.getString(
                    "mColorBackground",
                    DefaultThemeCustom.BG_COLOR
                )
            )
            setBgUrl(sharedPreferencesTemp.getString("url", null))
            setKeyBgColor(
                sharedPreferencesTemp.getString(
                    "mColorBgKey",
                    DefaultThemeCustom.BG_KEY_NORMAL
                )
            )
            setKeyFunctionBgColor(
                sharedPreferencesTemp.getString(
                    "mColorBgKeySpecial",
                    DefaultThemeCustom.BG_KEY_SPECIAL
                )
            )
            setKeyFunctionStrokeColor(
                sharedPreferencesTemp.getString(
                    "mColorStrokeSpecial", DefaultThemeCustom.COLOR_STROKE_SPECIAL
                )
            )
            setKeyTextColor(
                sharedPreferencesTemp.getString(
                    "mTextColor",
                    DefaultThemeCustom.COLOR_TEXT_PREVIEW
                )
            )
            setKeyFunctionTextColor(
                sharedPreferencesTemp.getString(
                    "mTextColorSpecial",
                    DefaultThemeCustom.COLOR_ICON
                )
            )
            setPopupBgColor(
                sharedPreferencesTemp.getString(
                    "mPopupColor",
                    DefaultThemeCustom.COLOR_BG_PREVIEW
                )
            )
            setPopupTextColor(
                sharedPreferencesTemp.getString(
                    "mPopupTextColor",
                    DefaultThemeCustom.COLOR_TEXT_PREVIEW
                )
            )
            setPopupDrawableId(
                sharedPreferencesTemp.getInt(
                    "mPopupIdPreview",
                    DefaultThemeCustom.ID_DRAWABLE_PREVIEW
                )
            )
            // The draft keeps the font's file name, not a Typeface.
            setTypeface(sharedPreferencesTemp.getString("mTypeFace", DefaultThemeCustom.NAME_FONT))
            setStrokeColor(
                sharedPreferencesTemp.getString(
                    "mColorStroke",
                    DefaultThemeCustom.COLOR_STOKE_NORMAL
                )
            )
            setKeyFunctionStrokeSize(
                sharedPreferencesTemp.getInt(
                    "mStrokeWidthSpecial",
                    DefaultThemeCustom.STROKE_SPECIAL
                )
            )
            setKeySize(sharedPreferencesTemp.getInt("mSize", DefaultThemeCustom.KEY_SIZE))
            setStrokeSize(sharedPreferencesTemp.getInt("mStrokeWidth", DefaultThemeCustom.STROKE))
            setStrokeRadius(sharedPreferencesTemp.getInt("mRadius", DefaultThemeCustom.RADIUS))
            // Holds either a built-in drawable id or a downloaded key's number, as written by the
            // two key grids.
            setKeyDrawableId(sharedPreferencesTemp.getInt("idDrawableKey", DefaultThemeCustom.ID_DRAWABLE))
            setTypeBackground(
                sharedPreferencesTemp.getString(
                    "typeBackground",
                    DefaultThemeCustom.TYPE_BACKGROUND
                )
            )
            // "idRes" from the key grids or "color" from the add button decides how the key is
            // drawn.
            setTypeKey(sharedPreferencesTemp.getString("typeKey", DefaultThemeCustom.TYPE_KEY))
            setActionbarColor(sharedPreferencesTemp.getString("actionbarColor", "#000000"))
            setSound(sharedPreferencesTemp.getString("mSound", "Default"))
            setEffect(sharedPreferencesTemp.getString("effect", "off"))
            setLens(sharedPreferencesTemp.getString("lens", ""))
        }.createItemThemeCustom()

        // Bitmap.createBitmap throws on a zero size, so a preview with no measured height is not
        // captured, and nothing is saved.
        if (binding.layoutKeyboard.measuredHeight <= 0) {
            Toast.makeText(this, "Custom your theme before save!", Toast.LENGTH_SHORT).show()
            return
        }
        // The new theme becomes the active custom theme as well as an entry in the saved list.
        editor.putString(Constant.STYLE_THEME, Constant.STYLE_THEME_CUSTOM)
        editor.putString(Constant.ITEM_THEME_CUSTOM, itemIn.toJSon())

        // Appended after the loaded themes, so the list keeps saving order.
        tempList.add(itemIn)
        editor.putString(Constant.LIST_ITEM_THEME_CUSTOM, tempList.toJSon())

        editor.commit()
        // The snapshot comes from the preview's inner layout, which must be non-null here.
        val bm = getBitmapFromView(binding.layoutKeyboard.layout!!)
        saveThemeToMyTheme(itemIn, bm)
        // Tells listeners that the theme changed after the preferences are committed, so they read
        // the new values.
        MyLocalBroadcast.notifyThemeChanged(this)
        binding.layoutSuggestButton.visibility = View.VISIBLE
        binding.layoutCustomButton.visibility = View.GONE
        binding.btnBackCustom.visibility = View.GONE

        // Resets every grid and wipes the draft before the screen closes, then hands result code
        // 1124 to the caller.
        removeSelectedAllRecyclerview()
        editorTemp.clear()
        editorTemp.commit()
        setResult(1124)

        finish()

    }

    /**
     * Brings every grid back to its starting selection: built-in key 0 and suggestion colors 0 for
     * text and icon, nothing for the rest. Effect and sound follow the saved "currentEffect" and
     * "currentSound".
     */
    internal fun removeSelectedAllRecyclerview() {
        listUserImage.clear()
        imageAppAdapter.setItemSelected(-1)
        adapterColorBackgroundSuggest.setItemSelected(-1)
        suggestKeyAdapter.setItemSelected(0)
        adapterSuggestionColorText.setItemSelected(0)
        adapterColorBackgroundSuggest.setItemSelected(-1)
        adapterSuggestionColorIcon.setItemSelected(0)
        adapterSuggestionIconBg.setItemSelected(-1)
        adtKeyboardText.setItemSelected(-1)
        adtKeyboardKeyColor.setItemSelected(-1)
        popupBackgroundColorAdapter.setItemSelected(-1)
        popupTextColorAdapter.setItemSelected(-1)
        strokeColorAdapter.setItemSelected(-1)
        functionBackgroundColorAdapter.setItemSelected(-1)
        functionTextColorAdapter.setItemSelected(-1)
        functionStrokeColorAdapter.setItemSelected(-1)
        actionBarColorAdapter.setItemSelected(-1)
        adapterSuggestionColorActionbar.setItemSelected(-1)

        // Matching is a case-sensitive substring test, and the first match wins: a saved "Off"
        // marks the first effect whose name contains "Off".
        val effectPrefs = sharedPreferences.getString("currentEffect", "Off")!!
        loop@ for (i in AnimateHelper.listStringEffect.indices) {
            if (AnimateHelper.listStringEffect[i].contains(effectPrefs)) {
                effectAdapter.setItemSelected(i)
                break@loop
            }
        }

        // Same rule for sounds: "Default" marks the first name containing it, and no match leaves
        // the sound grid as it was.
        val sound = sharedPreferences.getString("currentSound", "Default")!!
        loop@ for (i in listSound.indices) {
            if (listSound[i].contains(sound)) {
                soundAdapter.setItemSelected(i)
                break@loop
            }
        }

        // The font grid goes back to the default font file, as in setupAdapters.
        for (i in listTf.indices) {
            if (listTf[i] == "SF-Pro-Display-Regular.otf") {
                fontAdapter.setItemSelected(i)
                break
            }
        }
    }

    /**
     * Only result code 241100 with a "_url_more" extra is used; the URL then becomes the
     * background exactly as an app image would, clearing the other background selections.
     */
    private fun setIntentMoreWallpaper() {
        val intent = Intent(this, MoreWallpaperActivity::class.java)
        startActivityWithResult(intent) { result ->
            result?.takeIf { it.resultCode == 241100 }?.let { r ->
                val url = r.data?.getStringExtra("_url_more")
                url?.let {
                    imageAppAdapter.setItemSelected(-1)
                    for (w in 0 until listUserImage.size) {
                        listUserImage[w].isSelected = false
                    }
                    adapterUserImg.notifyDataSetChanged()
                    adapterColorBackgroundSuggest.setItemSelected(-1)
                    binding.layoutKeyboard.setImgBackground(it)
                    put2temp("url", it)
                    put2temp("typeBackground", "url")
                }
            }
        }
    }

    /**
     * panelId picks the panel, tabIconId and tabLabelId the tab icon and label to highlight, and
     * selectedIcon the selected icon. Unknown ids leave every panel hidden and no tab highlighted.
     */
    fun changeAction(panelId: Int, tabIconId: Int, tabLabelId: Int, selectedIcon: Int) {
        // INVISIBLE keeps each panel's space in the layout while hiding it.
        binding.layoutBackground.visibility = View.INVISIBLE
        binding.layoutButton.visibility = View.INVISIBLE
        binding.layoutFont.visibility = View.INVISIBLE
        binding.layoutSound.visibility = View.INVISIBLE
        binding.layoutEffect.visibility = View.INVISIBLE

        when (panelId) {
            R.id.layout_background -> binding.layoutBackground.visibility = View.VISIBLE
            R.id.layout_button -> binding.layoutButton.visibility = View.VISIBLE
            R.id.layout_font -> binding.layoutFont.visibility = View.VISIBLE
            R.id.layout_sound -> binding.layoutSound.visibility = View.VISIBLE
            R.id.layout_effect -> binding.layoutEffect.visibility = View.VISIBLE
        }
        // Every tab is first set back to its unselected icon and gray label, so exactly the
        // requested tab ends up highlighted.
        binding.imgActionBg.setImageResource(R.drawable.ic_customize_bg_unselected)
        binding.tvActionBg.setTextColor(ContextCompat.getColor(this, R.color.gray_2))
        binding.imgActionBtn.setImageResource(R.drawable.ic_customize_button_unselected)
        binding.tvActionBtn.setTextColor(ContextCompat.getColor(this, R.color.gray_2))
        binding.imgActionFont.setImageResource(R.drawable.ic_customize_font_unselected)
        binding.tvActionFont.setTextColor(ContextCompat.getColor(this, R.color.gray_2))
        binding.imgActionSound.setImageResource(R.drawable.ic_customize_sound_unselected)
        binding.tvActionSound.setTextColor(ContextCompat.getColor(this, R.color.gray_2))
        binding.imgActionEffect.setImageResource(R.drawable.ic_customize_effect_unselected)
        binding.tvActionEffect.setTextColor(ContextCompat.getColor(this, R.color.gray_2))
        val imgAction: ImageView? = when (tabIconId) {
            R.id.img_action_bg -> binding.imgActionBg
            R.id.img_action_btn -> binding.imgActionBtn
            R.id.img_action_font -> binding.imgActionFont
            R.id.img_action_sound -> binding.imgActionSound
            R.id.img_action_effect -> binding.imgActionEffect
            else -> null
        }
        val tvAction: TextView? = when (tabLabelId) {
            R.id.tv_action_bg -> binding.tvActionBg
            R.id.tv_action_btn -> binding.tvActionBtn
            R.id.tv_action_font -> binding.tvActionFont
            R.id.tv_action_sound -> binding.tvActionSound
            R.id.tv_action_effect -> binding.tvActionEffect
            else -> null
        }
        imgAction?.setImageResource(selectedIcon)
        tvAction?.setTextColor(ContextCompat.getColor(this, R.color.main_yellow))
    }

    /**
     * The picked image is handed to CropImageActivity as a string URI; no result is awaited, and
     * onResume later notices any change in listUserImage size.
     */
    fun imageChooser() {
        val intent = Intent()
        intent.type = "image/*"
        intent.action = Intent.ACTION_GET_CONTENT
        startActivityWithResult(intent) { result ->
            result?.takeIf { it.resultCode == Activity.RESULT_OK }?.let { ok ->
                ok.data?.data?.let { uri ->
                    val cropIntent = Intent(this, CropImageActivity::class.java)
                    cropIntent.putExtra("uri", uri.toString())
                    startActivity(cropIntent)

                }
            }
        }
    }

    /**
     * commit writes synchronously on the calling thread, so the value is on disk before any later
     * read of the draft. A null key or value is passed through to SharedPreferences unchanged.
     */
    fun put2temp(key: String?, value: String?) {
        editorTemp.putString(key, value)
        editorTemp.commit()
    }

    /**
     * Int overload for seekbar values and drawable ids, also committed at once.
     */
    fun put2temp(key: String?, value: Int) {
        editorTemp.putInt(key, value)
        editorTemp.commit()
    }


    /**
     * Saves the snapshot to storage and adds the theme to the My Theme list, e.g. id 17 becomes
     * "Custom 17" at the front. Nothing is stored if encoding the bitmap fails or the saved path
     * is empty.
     */
    private fun saveThemeToMyTheme(i: ItemThemeCustom, bm: Bitmap) {
        val path = Common.saveImage(this, bm)
        Common.convertToArray(bm) ?: return
        if (path.equals("", ignoreCase = true)) return
        val stringItems: String = sharedPreferences.getString(Constant.LIST_MY_THEME, "[]") ?: ""
        val items = stringItems.toObjects(ItemKeyboardTheme::class.java)
        val listMyTheme: MutableList<ItemKeyboardTheme> = ArrayList()
        listMyTheme.addAll(items)

        // An entry with the same id and the custom style is not added twice.
        var isHave = false
        if (listMyTheme.isNotEmpty()) {
            for (item in listMyTheme) {
                if (item.id == i.id && item.style == Constant.STYLE_THEME_CUSTOM) {
                    isHave = true
                }
            }
            if (!isHave) {
                val itemKeyboardTheme =
                    ItemKeyboardTheme(i.id, Constant.STYLE_THEME_CUSTOM, path, "Custom " + i.id)
                listMyTheme.add(0, itemKeyboardTheme)
            }
        } else {
            val itemKeyboardTheme =
                ItemKeyboardTheme(i.id, Constant.STYLE_THEME_CUSTOM, path, "Custom " + i.id)
            listMyTheme.add(itemKeyboardTheme)
        }
        val json = Gson().toJson(listMyTheme)
        editor.putString(Constant.LIST_MY_THEME, json)
        editor.commit()
        // The local "myThemeChange" broadcast reaches only receivers registered in this app
        // process.
        val intent = Intent("myThemeChange")
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    /**
     * Shows the downloadable keys kept from the last visit, then the catalogue's current list.
     */
    fun startLoadData() {
        lifecycleScope.launch {
            // Reading and parsing the cached JSON stays off the main thread.
            withContext(Dispatchers.IO) {
                // Loads the list of downloadable keys off the main thread
                val cached = (sharedPreferences.getString("listKeyDownload", "[]") ?: "[]")
                    .toObjects(KeyDownload::class.java)
                // Only the hand-off runs on the main thread; loadKeyDownloads then continues in
                // the IO context.
                withContext(Dispatchers.Main) { SetListFromDropboxAction(this@CustomActivity, cached).run() }
                loadKeyDownloads()
            }
        }
    }

    /** Keeps the catalogue's key list for the next visit and hands it to the key grid. */
    internal fun showKeyDownloads(list: List<KeyDownload>) {
        // apply writes in the background, unlike the commit calls used elsewhere, so the cache may
        // land on disk after the grid is updated.
        sharedPreferences.edit().putString("listKeyDownload", list.toJSon()).apply()
        SetListFromDropboxAction(this, list).run()
    }

    private fun showUnlockItemDialog(url: String, name: String, position: Int) {
        // The rewarded ad is requested before the dialog shows, so it may be ready if the user
        // chooses it.
        applovinController.preloadMaxRewarded(AdsConfigs.REWARDED_APPLY_THEME)
        val setup = object : UpdateResult {
            override fun onGoPro() {
                startActivity(Intent(this@CustomActivity, BuyPremiumActivity::class.java))
            }

            override fun onGoRate() {
                val rateDialog = RateDialog(this@CustomActivity)
                rateDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                rateDialog.show()
                rateDialog.setCallback {
                    lifecycleScope.launch {
                        // The rate path unlocks in a lifecycleScope coroutine, which ends with the
                        // activity.
                        UnlockItemDownloadWhenStarted(this@CustomActivity, url, name, position).run(this)
                    }
                }
            }

            override fun onGoWatchAds() {
                showRewardedAds {
                    // Watching the ad starts the download directly, with no extra state check.
                    startDownload(url, name, position)
                }
            }
        }
        val dialog = DialogUpdateWidget(this, R.string.unlock_item, setup)
        dialog.show()
    }

    /**
     * Hands this activity and the callback to the two-argument showRewardedAds.
     */
    internal fun showRewardedAds(done: () -> Unit) = showRewardedAds(this, done)

    fun startDownload(url: String?, name: String?, position: Int) {
        // A null url or name falls back to the catalogue entry at currentPo, with the same Dropbox
        // host swap as the key grid.
        val realUrl = url ?: listFromDropbox[currentPo].url.replace("www.dropbox", "dl.dropboxusercontent")
        val id = name ?: listFromDropbox[currentPo].id.toString()
        // Downloads go into a "key" folder under the app store path, which is created if missing.
        val keyFolder = FileUtils.getStore(this) + File.separator + "key"
        val file1 = File(keyFolder)
        if (!file1.exists()) {
            file1.mkdirs()
        }

        // Id 12, for example, downloads to key/12.zip; the archive is unpacked into the key folder
        // and deleted afterwards.
        val request: FileDownloadService.DownloadRequest = FileDownloadService.DownloadRequest(realUrl, "$keyFolder/$id.zip")
        request.setRequiresUnzip(true)
        request.setDeleteZipAfterExtract(true)
        request.setUnzipAtFilePath(keyFolder)
        FileDownloadService.FileDownloader.getInstance(request, object : FileDownloadService.OnDownloadStatusListener {
            override fun onDownloadStarted() {
                showToast("Download started.")
            }

            // Progress is not shown; only start, completion and failure reach the user.
            override fun onDownloadProgress(progress: Int) {

            }

            override fun onDownloadCompleted() {
                lifecycleScope.launch {
                    // Refreshes which keys count as downloaded and applies the new key. It waits
                    // for STARTED because completion can arrive while the activity is stopped.
                    DownloadCompletedWhenStarted(this@CustomActivity).run(this)
                }
            }

            override fun onDownloadFailed() {
                showToast("Failed to download the file. Please try again.")
            }
        }).download(this)
    }

    override fun onResume() {
        // Order: pick up new user images, rebuild the preview, then mark the sound and effect
        // tiles stored in the draft.
        super.onResume()
        handleUserImageChanges()
        binding.layoutKeyboard.reCreateView()
        handleDefaultSound()
        handleDefaultEffect()
    }

    private fun handleUserImageChanges() {
        // Runs only when the image count changed since the last check, for example 0 to 1 after a
        // crop.
        if (listUserImage.size == tempSize) return
        currentUserImage = 0
        adapterUserImg.notifyDataSetChanged()
        imageAppAdapter.setItemSelected(-1)
        adapterColorBackgroundSuggest.setItemSelected(-1)
        binding.btnChooseUserImg.visibility = View.GONE
        binding.layoutUserImg.visibility = View.VISIBLE
        tempSize = listUserImage.size

        // Only the first image is applied; an emptied list updates the views and tempSize but sets
        // no background.
        listUserImage.takeIf { it.isNotEmpty() }?.firstOrNull()?.bitmap?.let { bitmap ->
            binding.layoutKeyboard.setImgBackground(bitmap)
            currentBgBitmap = bitmap
            // Records the bitmap in the draft as Base64 with typeBackground "bitmap".
            put2temp("Image", Base64.encodeToString(Common.convertToArray(bitmap), Base64.DEFAULT))
            put2temp("typeBackground", "bitmap")
        }
    }

    private fun handleDefaultSound() {
        // Matches by substring: the default "Default" marks the first sound whose name contains
        // it, and no match leaves the grid as it was.
        val soundPrefs = sharedPreferencesTemp.getString("mSound", "Default") ?: "Default"
        listSound.indexOfFirst { it.contains(soundPrefs) }.takeIf { it != -1 }?.let {
            soundAdapter.setItemSelected(it)
        }
    }

    private fun handleDefaultEffect() {
        val effectPrefs = sharedPreferencesTemp.getString("effect", "Off") ?: "Off"
        // Whole-name match, in any case ("off" is the "Off" tile). An unknown name leaves the
        // current selection untouched.
        AnimateHelper.listStringEffect.indexOfFirst { it.equals(effectPrefs, true) }.takeIf { it != -1 }?.let {
            effectAdapter.setItemSelected(it)
        }
    }

}
