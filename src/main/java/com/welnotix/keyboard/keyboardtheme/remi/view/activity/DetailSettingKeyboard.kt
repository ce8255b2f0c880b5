/*
 * Lets the user crop and adjust an image loaded from the "url" extra, then saves it as the
 * background of the current keyboard theme. Glide delivers the bitmap into the crop view and the
 * keyboard preview. The brightness, blur, default and black-and-white controls each build an
 * edited bitmap from the untouched original and push it back into the crop view, while the crop
 * window listener refreshes the preview. On done, the preview is captured as a bitmap and the crop
 * is saved; the stored theme of the active style gets a new id and that background, and is
 * prepended both to its style list and to the shared list of user themes in shared preferences.
 * Broadcasts announce the change before the activity finishes with RESULT_OK.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.canhub.cropper.CropImageView
import com.google.gson.Gson
import com.welnotix.app.adslovin.ads.ApplovinController
import com.welnotix.app.adslovin.config.AdsConfigs
import com.welnotix.app.adslovin.config.IntersImplementManager
import com.welnotix.app.adslovin.config.remoteConfig
import com.welnotix.app.base.ktx.onSingleClickListener
import com.welnotix.app.base.ktx.toJSon
import com.welnotix.app.base.ktx.toObject
import com.welnotix.app.base.ktx.toObjects
import com.welnotix.keyboard.keyboardtheme.R
import com.welnotix.keyboard.keyboardtheme.databinding.ActivityDetailSettingKeyboardBinding
import com.welnotix.keyboard.keyboardtheme.remi.helper.applied.ThemeAppliedHelper
import com.welnotix.keyboard.keyboardtheme.remi.helper.premium.PremiumHelper
import com.welnotix.keyboard.keyboardtheme.remi.model.itemTheme.ItemKeyboardTheme
import com.welnotix.keyboard.keyboardtheme.remi.model.itemTheme.ItemThemeColor
import com.welnotix.keyboard.keyboardtheme.remi.model.itemTheme.ItemThemeCustom
import com.welnotix.keyboard.keyboardtheme.remi.model.itemTheme.ItemThemeDownload
import com.welnotix.keyboard.keyboardtheme.remi.model.itemTheme.ItemThemeLed
import com.welnotix.keyboard.keyboardtheme.remi.utils.Common
import com.welnotix.keyboard.keyboardtheme.remi.utils.Constant
import com.welnotix.keyboard.keyboardtheme.remi.utils.DefaultThemeLed
import com.welnotix.keyboard.keyboardtheme.remi.utils.SharePrefUtils
import com.welnotix.keyboard.keyboardtheme.remi.utils.setImageKeepingCrop
import com.welnotix.keyboard.keyboardtheme.remi.view.dialog.CustomDiscardDialog

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.launch

import java.util.Random

@AndroidEntryPoint
class DetailSettingKeyboard : Hilt_DetailSettingKeyboard<ActivityDetailSettingKeyboardBinding>() {
    @Inject
    lateinit var themeAppliedHelper: ThemeAppliedHelper
    @Inject
    lateinit var applovinController: ApplovinController
    @Inject
    lateinit var premiumHelper: PremiumHelper
    /**
     * Blur radius chosen on the blur seekbar, from 0 to 25. It is always applied to the original
     * bitmap, never on top of an earlier edit.
     */
    private var currentBlur = 0
    /**
     * Brightness seekbar position, where 50 is neutral. The label shows it offset by 50, so a
     * position of 70 reads as 20.
     */
    private var currentBrightness = 50
    /**
     * Latest edited or cropped image; this is what the crop window listener pushes into the
     * keyboard preview. It stays null until the first crop succeeds.
     */
    private var currentBitmap: Bitmap? = null
    /**
     * Image as loaded from the URL, kept unedited so that every effect starts from it. The edit
     * buttons and seekbars do nothing while it is null.
     */
    private var mBitmap: Bitmap? = null
    /**
     * True while the black-and-white effect is showing, so that a second press of that button
     * restores the original.
     */
    private var isBlackAndWhite = false
    /**
     * When false, the next crop window change keeps currentBitmap as an effect set it instead of
     * re-cropping, and then sets this back to true.
     */
    private var flag = true

    private val mSharedPreferences: SharedPreferences by lazy {
        SharePrefUtils.getDefaultSharedPreferences(this@DetailSettingKeyboard)
    }
    /**
     * One Editor is shared by every write in this class, so puts staged anywhere here are
     * committed by whichever apply runs next.
     */
    private val editor by lazy { mSharedPreferences.edit() }
    /**
     * A missing style key counts as the custom style.
     */
    private fun getStyleTheme(): String =
        mSharedPreferences
            .getString(Constant.STYLE_THEME, Constant.STYLE_THEME_CUSTOM) ?: Constant.STYLE_THEME_CUSTOM

    /**
     * Returns null when nothing is stored under the key; applyWallpaper then reports that no theme
     * item was selected.
     */
    private fun getItemThemeColor(): ItemThemeColor? {
        return mSharedPreferences.getString(Constant.ITEM_THEME_COLOR, null)?.toObject<ItemThemeColor>()
    }

    private fun getItemThemeCustom(): ItemThemeCustom? {
        return mSharedPreferences.getString(Constant.ITEM_THEME_CUSTOM, null)?.toObject<ItemThemeCustom>()
    }

    private fun getItemThemeDownload(): ItemThemeDownload? {
        return mSharedPreferences.getString(Constant.ITEM_THEME_DOWNLOAD, null)?.toObject<ItemThemeDownload>()
    }

    /**
     * Never returns null, so the LED branch of applyWallpaper always yields a theme item.
     */
    private fun getItemThemeLed(): ItemThemeLed {
        val themeLed = mSharedPreferences.getString(Constant.ITEM_THEME_LED, null)?.toObject<ItemThemeLed>()
        // A missing theme or one of type 3 falls back to the default LED theme
        return if (themeLed == null || themeLed.type == 3) {
            DefaultThemeLed.itemThemeLed
        } else {
            themeLed
        }
    }

    override fun inflateBinding(): ActivityDetailSettingKeyboardBinding =
        ActivityDetailSettingKeyboardBinding.inflate(layoutInflater)

    /**
     * The seekbars are disabled in setupSeekbars and are enabled again only by onResourceReady,
     * once there is a bitmap to edit.
     */
    override fun activityOnReady() {
        setupUI()
        loadThemeSettings()
        setupCropImageView()
        setupSeekbars()
        initActions()
        // The interstitial is preloaded only when the remote config flag is on, ahead of a press
        // of the done button.
        if (remoteConfig.saveThemeIntersAds) applovinController.preloadMaxInterstitial(AdsConfigs.HOME_INTERS_ADS)
    }

    private fun setupUI() {
        binding.tvTitle.text = getString(R.string.apply_wallpaper)
    }

    private fun loadThemeSettings() {
        // A missing extra shows a toast and closes the screen instead of loading anything.
        val url = intent.getStringExtra("url")
        with(binding.cropImg) {
            setBackgroundColor(Color.BLACK)
            // The crop frame is fixed to a 3:2 ratio.
            setAspectRatio(3, 2)
            url?.let {
                // The CustomTarget hands the decoded bitmap to the crop view, the original-image
                // field and the keyboard preview in one place.
                Glide.with(this@DetailSettingKeyboard).asBitmap().load(it).into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        setImageBitmap(resource)
                        mBitmap = resource
                        binding.layoutKeyboardView.setImgBackground(mBitmap)
                        binding.layoutKeyboardView.visibility = View.VISIBLE
                        binding.imgDone.visibility = View.VISIBLE
                        binding.seekbarBlur.isEnabled = true
                        binding.seekbarBrightness.isEnabled = true
                        // If the initial crop fails, currentBitmap stays null until the next crop
                        // window change.
                        try {
                            currentBitmap = binding.cropImg.getCroppedImage()
                        } catch (e: Exception) {
                        }
                    }

                    // A failed load closes the screen, since there is nothing to edit.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        Toast.makeText(this@DetailSettingKeyboard, "Can't load image", Toast.LENGTH_SHORT).show()
                        finish()

                    }

                    // There are no held resources to release when Glide clears the target.
                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
            } ?: run {
                Toast.makeText(this@DetailSettingKeyboard, "Image URL is missing.", Toast.LENGTH_SHORT).show()
                finish()
            }
        }
    }

    private fun setupCropImageView() {
        binding.cropImg.setOnCropWindowChangedListener(object : CropImageView.OnSetCropWindowChangeListener {
            // Each crop window change re-crops from the crop view, unless an effect has just
            // replaced the image; in that case the effect's result is kept once.
            override fun onCropWindowChanged() {
                if (flag) {
                    currentBitmap = binding.cropImg.getCroppedImage()
                } else {
                    flag = true
                }
                // The preview is refreshed in both cases.
                binding.layoutKeyboardView.setImgBackground(currentBitmap)
            }
        })
    }

    @SuppressLint("SetTextI18n")
    private fun setupSeekbars() {
        binding.seekbarBlur.isEnabled = false
        binding.seekbarBrightness.isEnabled = false
        // Brightness is recomputed from the original bitmap on every result. For example, progress
        // 30 shows -20 and passes 30 to Common.adjustBrightness.
        binding.seekbarBrightness.onSeekbarResult = { progress ->
            IntersImplementManager.userAction()
            mBitmap?.let {
                // Clearing flag first keeps the crop listener from replacing the adjusted
                // currentBitmap with a fresh crop on its next call.
                flag = false
                isBlackAndWhite = false
                currentBrightness = progress
                binding.tvProgress.text = "${progress - 50}"
                currentBitmap = Common.adjustBrightness(it, currentBrightness)
                binding.cropImg.setImageKeepingCrop(currentBitmap)
            }
        }
        // The blur range is 0 to 25, and the bar starts at currentBlur, which is 0.
        binding.seekbarBlur.max = 25
        binding.seekbarBlur.progress = currentBlur
        binding.seekbarBlur.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onStartTrackingTouch(seekBar: SeekBar?) { }

            // Blur runs only when the thumb is released, not on every progress step. The label
            // shows the raw radius.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                mBitmap?.let { bitmap ->
                    flag = false
                    isBlackAndWhite = false
                    currentBlur = seekBar.progress
                    currentBitmap = Common.blur(bitmap, currentBlur)
                    binding.cropImg.setImageKeepingCrop(currentBitmap)
                    binding.tvProgress.text = "$currentBlur"
                }
            }

            // Progress changes only count as user activity here; the blur itself waits for
            // onStopTrackingTouch.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                IntersImplementManager.userAction()
            }
        })
    }

    private fun initActions() {
        // The brightness and blur buttons only show their seekbar and label; the image does not
        // change until a seekbar moves.
        binding.btnBrightness.onSingleClickListener {
            IntersImplementManager.userAction()
            mBitmap?.let {
                binding.cropImg.visibility = View.VISIBLE
                changeColorButton(binding.imgBrightness, binding.tvBrightness)
                binding.seekbarBrightness.visibility = View.VISIBLE
                binding.tvProgress.visibility = View.VISIBLE
                binding.seekbarBlur.visibility = View.INVISIBLE
                // The label uses the same minus-50 offset as the seekbar callback.
                binding.tvProgress.text = "${binding.seekbarBrightness.progress - 50}"
            }
        }
        binding.btnBlur.onSingleClickListener {
            IntersImplementManager.userAction()
            mBitmap?.let {
                binding.cropImg.visibility = View.VISIBLE
                changeColorButton(binding.imgBlur, binding.tvBlur)
                binding.seekbarBrightness.visibility = View.INVISIBLE
                binding.seekbarBlur.visibility = View.VISIBLE
                binding.tvProgress.visibility = View.VISIBLE
                binding.tvProgress.text = "${binding.seekbarBlur.progress}"
            }
        }
        // Restores the unedited original in both the crop view and the preview. currentBitmap and
        // the seekbar positions are left as they were.
        binding.btnDefault.onSingleClickListener {
            IntersImplementManager.userAction()
            mBitmap?.let {
                binding.cropImg.visibility = View.VISIBLE
                changeColorButton(binding.imgDefault, binding.tvDefault)
                binding.cropImg.setImageBitmap(it)
                binding.layoutKeyboardView.setImgBackground(it)
                binding.seekbarBlur.visibility = View.INVISIBLE
                binding.seekbarBrightness.visibility = View.INVISIBLE
                binding.tvProgress.visibility = View.INVISIBLE
                isBlackAndWhite = false
            }
        }
        // Toggles black and white: a second press goes through the default button to restore the
        // original.
        binding.btnBw.onSingleClickListener {
            IntersImplementManager.userAction()
            mBitmap?.let {
                flag = false
                binding.seekbarBlur.visibility = View.INVISIBLE
                binding.seekbarBrightness.visibility = View.INVISIBLE
                binding.tvProgress.visibility = View.INVISIBLE
                binding.cropImg.visibility = View.VISIBLE
                if (isBlackAndWhite) {
                    binding.btnDefault.performClick()
                } else {
                    changeColorButton(binding.imgBw, binding.tvBw)
                    // The seekbars are reset to their neutral positions, blur 0 and brightness 50,
                    // because the black-and-white image is made from the original without either
                    // effect.
                    binding.seekbarBlur.progress = 0
                    binding.seekbarBrightness.progress = 50
                    binding.tvProgress.text = "0"
                    currentBitmap = Common.convertToBlackWhite(it)
                    binding.cropImg.setImageKeepingCrop(currentBitmap)
                    binding.layoutKeyboardView.setImgBackground(currentBitmap)
                    isBlackAndWhite = true
                }
            }
        }
        binding.imgBack.onSingleClickListener {
            showAlertQuitDialog()
        }
        binding.imgDone.onSingleClickListener {
            IntersImplementManager.userAction()
            // Both paths apply the wallpaper; the non-premium path may show an interstitial first, in
            // a coroutine tied to this activity's lifecycle.
            if (!premiumHelper.isPremium()) {
                lifecycleScope.launch {
                    showInterstitialThenWallpaper()
                }
            } else {
                applyWallpaper()
            }
        }
    }

     fun applyWallpaper(){
        // The saved image is the keyboard preview captured as a bitmap. If that capture returns
        // null, nothing is saved and a toast reports it.
        getBitmapBackground()?.let { bitmap ->
            val imagePath = Common.saveImage(this, bitmap)
            // The background is the crop of what the crop view holds now. A failed crop or an empty
            // saved path ends with the encode failure message and stores nothing.
            val bgBitmapPath = binding.cropImg.getCroppedImage()?.let { Common.saveImageBg(this, it) }
            bgBitmapPath?.takeIf { it.isNotEmpty() }?.let {
                // The shared list of user themes is read with an empty JSON array as the default,
                // and its ids are the ones the new theme must avoid.
                val listThemes = (mSharedPreferences.getString(Constant.LIST_MY_THEME, "[]") ?: "[]").toObjects<ItemKeyboardTheme>()
                val newThemeId = generateUniqueThemeId(listThemes)
                // Only the stored theme of the active style is updated. An unknown style, or a
                // missing stored theme for the color, custom or download style, leaves themeItem
                // null.
                val themeItem: ItemKeyboardTheme? = when {
                    getStyleTheme() == Constant.STYLE_THEME_COLOR -> {
                        getItemThemeColor()?.let {
                            // copy keeps the other fields of the color theme and swaps in the new
                            // id, the bitmap background type and the saved background path.
                            val newTheme = it.copy(id = newThemeId, typeBackground = "bitmap", bgBitmap = bgBitmapPath)
                            val item = ItemKeyboardTheme(newThemeId, Constant.STYLE_THEME_COLOR, imagePath!!, "Color $newThemeId")
                            editor.putString(Constant.ITEM_THEME_COLOR, newTheme.toJSon())
                            addToListColorTheme(newTheme)
                            item
                        }
                    }
                    getStyleTheme() == Constant.STYLE_THEME_CUSTOM -> {
                        // Unlike the other branches, the custom theme is changed in place before
                        // it is stored and prepended.
                        getItemThemeCustom()?.let {
                            it.bgBitmap = bgBitmapPath
                            it.typeBackground = "bitmap"
                            it.id = newThemeId
                            val item = ItemKeyboardTheme(newThemeId, Constant.STYLE_THEME_CUSTOM, imagePath!!, "Custom ${it.id}")
                            editor.putString(Constant.ITEM_THEME_CUSTOM, it.toJSon())
                            addToListCustomTheme(it)
                            item
                        }
                    }
                    getStyleTheme() == Constant.STYLE_THEME_DOWNLOAD -> {
                        getItemThemeDownload()?.let {
                            val newTheme = it.copy(id = newThemeId, bgBitmap = bgBitmapPath, typeBackground = "bitmap")
                            val item = ItemKeyboardTheme(newThemeId, Constant.STYLE_THEME_DOWNLOAD, imagePath!!, newTheme.name)
                            editor.putString(Constant.ITEM_THEME_DOWNLOAD, newTheme.toJSon())
                            addToListDownloadTheme(newTheme)
                            item
                        }
                    }
                    getStyleTheme() == Constant.STYLE_THEME_LED -> {
                        // getItemThemeLed falls back to the default theme, so this branch always
                        // produces an item.
                        getItemThemeLed().let {
                            val newTheme = it.copy(id = newThemeId, typeBackground = "bitmap", bgBitmap = bgBitmapPath)
                            val item = ItemKeyboardTheme(newThemeId, Constant.STYLE_THEME_LED, imagePath!!, newTheme.name.orEmpty())
                            editor.putString(Constant.ITEM_THEME_LED, newTheme.toJSon())
                            addToListLedTheme(newTheme)
                            item
                        }
                    }
                    else -> null
                }
                if (themeItem != null) {
                    // Inserting at index 0 keeps the newest theme at the head of the list.
                    listThemes.add(0, themeItem)
                    editor.putString(Constant.LIST_MY_THEME, listThemes.toJSon())
                    editor.putString(Constant.STYLE_THEME, getStyleTheme())
                    // This apply commits the list and the style. The addToList helper in the
                    // chosen branch has already applied the same editor, which also wrote the
                    // updated theme item.
                    editor.apply()
                    LocalBroadcastManager.getInstance(this@DetailSettingKeyboard).sendBroadcast(Intent(""))
                    LocalBroadcastManager.getInstance(this@DetailSettingKeyboard).sendBroadcast(Intent("myThemeChange"))

                    // Finishing is posted 100 ms later on the main looper, after both broadcasts
                    // have been sent.
                    Handler(Looper.getMainLooper()).postDelayed({
                        setResult(RESULT_OK)
                        finish()
                    }, 100)
                } else {
                    Toast.makeText(this@DetailSettingKeyboard, "Failed to apply theme. No theme item selected.", Toast.LENGTH_SHORT).show()
                }
            } ?: Toast.makeText(this, "Failed to encode image.", Toast.LENGTH_SHORT).show()
        } ?: Toast.makeText(this, "Failed to capture keyboard background.", Toast.LENGTH_SHORT).show()
    }

    /**
     * Draws random ids from 0 to 999 until one is not taken. For example, with existing ids {5,
     * 17}, a draw of 17 is rejected and another is drawn.
     */
    private fun generateUniqueThemeId(existingThemes: List<ItemKeyboardTheme>): Int {
        val existingIds = existingThemes.map { it.id }.toSet()
        var newId: Int
        do {
            newId = Random().nextInt(1000)
        } while (existingIds.contains(newId))
        return newId
    }

    /**
     * Resets all four effect buttons to the first color, then highlights the chosen icon and label
     * with the second color, so only one stays highlighted.
     */
    private fun changeColorButton(
        img: ImageView,
        tv: TextView,
    ) {
        val firstColor = Color.parseColor("#C4C4C4")
        val secondColor = Color.parseColor("#F8D04A")
        listOf(
            binding.imgDefault to binding.tvDefault,
            binding.imgBrightness to binding.tvBrightness,
            binding.imgBlur to binding.tvBlur,
            binding.imgBw to binding.tvBw
        ).forEach { (btn, tvBtn) ->
            tvBtn.setTextColor(firstColor)
            btn.setColorFilter(firstColor)
        }
        tv.setTextColor(secondColor)
        img.setColorFilter(secondColor)
    }

    /**
     * Back never closes the screen directly; it first asks through the discard dialog.
     */
    override fun onBackPressed() {
        showAlertQuitDialog()
    }

    private fun showAlertQuitDialog() {
        // Only onDiscard finishes the activity, and nothing is saved from this dialog.
        val dialog = CustomDiscardDialog(this@DetailSettingKeyboard, object : CustomDiscardDialog.Listener {
            override fun onDiscard() {
                finish()
            }
        })
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.attributes?.windowAnimations = R.style.CustomDialog


        dialog.setTextTitle("Unsaved Changes")

        dialog.show()
    }

    /**
     * Generic form of the four list helpers below. It reads the JSON list under the key, prepends
     * the item and writes the list back; a null item writes nothing.
     */
    private inline fun <reified T> addToList(constantKey: String, newItem: T?) {
        newItem?.let {
            val listItems = (mSharedPreferences.getString(constantKey, "[]") ?: "[]").toObjects<T>()
            listItems.add(0, it)
            editor.putString(constantKey, Gson().toJson(listItems))
            editor.apply()
        }
    }


    /**
     * Prepends the new color theme to its stored list so that it shows first. A missing key starts
     * from an empty list.
     */
    private fun addToListColorTheme(newItem: ItemThemeColor?) {
        newItem?.let {
            val listItems = (mSharedPreferences.getString(Constant.LIST_ITEM_THEME_COLOR, "[]") ?: "[]")
                .toObjects<ItemThemeColor>()
            listItems.add(0, it)
            editor.putString(Constant.LIST_ITEM_THEME_COLOR, Gson().toJson(listItems))
            editor.apply()
        }
    }

    /**
     * Same prepend for the LED theme list, starting from an empty list when nothing is stored.
     */
    private fun addToListLedTheme(newItem: ItemThemeLed?) {
        newItem?.let {
            val listItems = (mSharedPreferences.getString(Constant.LIST_ITEM_THEME_LED, "[]") ?: "[]")
                .toObjects<ItemThemeLed>()
            listItems.add(0, it)
            editor.putString(Constant.LIST_ITEM_THEME_LED, Gson().toJson(listItems))
            editor.apply()
        }
    }

    /**
     * Same prepend for the download theme list; a null item leaves the list untouched.
     */
    private fun addToListDownloadTheme(newItem: ItemThemeDownload?) {
        newItem?.let {
            val listItems = (mSharedPreferences.getString(
                Constant.LIST_ITEM_THEME_DOWNLOAD,
                "[]"
            ) ?: "[]").toObjects<ItemThemeDownload>()
            listItems.add(0, it)
            editor.putString(Constant.LIST_ITEM_THEME_DOWNLOAD, Gson().toJson(listItems))
            editor.apply()
        }
    }

    /**
     * Same prepend for the custom theme list. Because the custom item was changed in place, the
     * stored entry carries the new id.
     */
    private fun addToListCustomTheme(newItem: ItemThemeCustom?) {
        newItem?.let {
            val listItems = (mSharedPreferences.getString(Constant.LIST_ITEM_THEME_CUSTOM, "[]") ?: "[]").toObjects<ItemThemeCustom>()
            listItems.add(0, it)
            editor.putString(Constant.LIST_ITEM_THEME_CUSTOM, Gson().toJson(listItems))
            editor.apply()
        }
    }

     /**
      * Captures the keyboard preview layout, with its current background, as a bitmap through
      * CustomActivity.getBitmapFromView.
      */
     fun getBitmapBackground(): Bitmap? {
         return CustomActivity.getBitmapFromView(binding.layoutKeyboardView)
     }
}
