/*
 * Lets the user pick a keyboard touch effect from a four-column grid and saves that choice on
 * whichever theme item is currently active. For non-premium users, later entries are locked behind
 * unlock options. All theme state lives in the default shared preferences, and the stored style
 * key decides which of four item/list pairs is read and rewritten. A tap goes from the adapter
 * callback through the lock check, which may detour through rate, purchase or rewarded-ad dialogs,
 * into doClickEffect. That method updates the highlight and the switch, persists the effect and
 * plays a preview. The switch separately records whether effects are on at all.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity.settings

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.welnotix.app.adslovin.config.IntersImplementManager
import com.welnotix.app.base.ktx.toObject
import com.welnotix.app.base.ktx.toObjects
import com.welnotix.app.base.ktx.onSingleClickListener
import com.welnotix.keyboard.keyboardtheme.R
import com.welnotix.keyboard.keyboardtheme.databinding.ActivitySettingEffectBinding
import com.welnotix.keyboard.keyboardtheme.remi.adapter.SoundAdapter
import com.welnotix.keyboard.keyboardtheme.remi.helper.premium.PremiumHelper
import com.welnotix.keyboard.keyboardtheme.remi.model.itemTheme.ItemThemeColor
import com.welnotix.keyboard.keyboardtheme.remi.model.itemTheme.ItemThemeCustom
import com.welnotix.keyboard.keyboardtheme.remi.model.itemTheme.ItemThemeDownload
import com.welnotix.keyboard.keyboardtheme.remi.model.itemTheme.ItemThemeLed
import com.welnotix.keyboard.keyboardtheme.remi.rm.dialog.DialogUpdateWidget
import com.welnotix.keyboard.keyboardtheme.remi.rm.dialog.UpdateResult
import com.welnotix.keyboard.keyboardtheme.remi.utils.AnimateHelper
import com.welnotix.keyboard.keyboardtheme.remi.utils.Constant
import com.welnotix.keyboard.keyboardtheme.remi.utils.SharePrefUtils
import com.welnotix.keyboard.keyboardtheme.remi.view.activity.preloadRewardedAds
import com.welnotix.keyboard.keyboardtheme.remi.view.activity.showRewardedAds
import com.welnotix.keyboard.keyboardtheme.remi.view.dialog.RateDialog
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class SettingEffectActivity : BaseViewBindingActivity<ActivitySettingEffectBinding>() {
    private val sharedPreferences by lazy { SharePrefUtils.getDefaultSharedPreferences(this) }
    /**
     * One editor instance is reused for every write: setEffect stages several strings on it and
     * commits them together, and the switch listener applies its boolean through the same object.
     */
    private val editor by lazy { sharedPreferences.edit() }
    private var isFirst = false

    @Inject
    lateinit var premiumHelper: PremiumHelper

    /**
     * Each theme list is parsed from a JSON array once per activity, defaulting to "[]" when the
     * key is missing, and falls back to an empty list if the chain yields null; setEffect mutates
     * the matching entry in place and serialises the whole list back.
     */
    private val listItemColor by lazy {
        this.sharedPreferences.getString(
            Constant.LIST_ITEM_THEME_COLOR, "[]"
        )?.toObjects(ItemThemeColor::class.java) ?: arrayListOf()

    }
    private val listItemCustom by lazy {
        this.sharedPreferences.getString(
            Constant.LIST_ITEM_THEME_CUSTOM, "[]"
        )?.toObjects(ItemThemeCustom::class.java) ?: arrayListOf()
    }
    private val listItemDownload by lazy {
        this.sharedPreferences.getString(
            Constant.LIST_ITEM_THEME_DOWNLOAD, "[]"
        )?.toObjects(ItemThemeDownload::class.java) ?: arrayListOf()
    }
    private val lisItemLed by lazy {
        this.sharedPreferences.getString(
            Constant.LIST_ITEM_THEME_LED, "[]"
        )?.toObjects(ItemThemeLed::class.java) ?: arrayListOf()
    }

    /**
     * Grid entries are the animation names minus any entry equal to the "off" string, compared
     * ignoring case.
     */
    private val listEffect by lazy {
        AnimateHelper.listStringEffect.filter {
            !it.equals(getString(R.string.off), true)
        }.toMutableList()
    }

    /**
     * Computed once, lazily: premium users get no locked entries, otherwise every entry from index
     * 10 on is locked, e.g. with 25 effects positions 10 to 24 need unlocking.
     */
    private val listEffectPremium: MutableList<String> by lazy {
        if (premiumHelper.isPremium()){
            arrayListOf()
        }else{
            listEffect.filterIndexed { index, _ ->
                index>9
            }.toMutableList()
        }
    }
    private var currentPos = -1
    private val adapter by lazy {
        SoundAdapter(this.listEffect, "effect") { view, position ->
            IntersImplementManager.userAction()
            // Stored before branching because doClickEffect reads it later, possibly from an
            // asynchronous rate-dialog or rewarded-ad callback.
            currentPos = position
            // The lock test compares effect names, not positions.
            if (!listEffectPremium.contains(this@SettingEffectActivity.listEffect[position])){
                doClickEffect()
            }else{
                // The ad is preloaded before the dialog opens so it can be ready if the user
                // chooses to watch it.
                preloadRewardedAds(this)
                DialogUpdateWidget(this, R.string.unlock_item, object : UpdateResult {
                    override fun onGoRate() {
                        val rateDialog = RateDialog(this@SettingEffectActivity)
                        rateDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                        rateDialog.show()
                        rateDialog.setCallback { doClickEffect() }
                    }

                    override fun onGoPro() {
                        startActivity(Intent(this@SettingEffectActivity, BuyPremiumActivity::class.java))
                    }

                    override fun onGoWatchAds() {
                        showRewardedAds(this@SettingEffectActivity) { doClickEffect() }
                    }
                }).show()
            }

        }
    }

    /**
     * Re-reads the active style and parses that style's stored item on every access; it yields
     * "off" when the style is unknown, the item is missing or its effect is null. Assigning it
     * goes through setEffect, which persists the value.
     */
    private var currentEffect: String
        get() {
            return when (currentThemeStyle) {
                Constant.STYLE_THEME_COLOR -> this.mItemThemeColor?.effect
                Constant.STYLE_THEME_CUSTOM -> this.mItemThemeCustom?.effect
                Constant.STYLE_THEME_DOWNLOAD -> this.mItemThemeDownload?.effect
                Constant.STYLE_THEME_LED -> this.mItemThemeLed?.effect
                else -> {
                   null
                }
            }?:"off"
        }
        private set(value) =
            setEffect(value)

    /**
     * Falls back to the color style when no style has been stored.
     */
    private val currentThemeStyle: String?
        get() = this.sharedPreferences.getString(
            Constant.STYLE_THEME,
            Constant.STYLE_THEME_COLOR
        )

    /**
     * Each of these getters parses a fresh object from preferences on every call, so changes to it
     * reach storage only when setEffect writes it back.
     */
    private val mItemThemeColor: ItemThemeColor?
        get() {
            return this.sharedPreferences.getString(
                Constant.ITEM_THEME_COLOR,
                ""
            )?.toObject(ItemThemeColor::class.java)
        }
    private val mItemThemeCustom: ItemThemeCustom?
        get() {
            return this.sharedPreferences.getString(
                Constant.ITEM_THEME_CUSTOM,
                ""
            )?.toObject(ItemThemeCustom::class.java)
        }
    private val mItemThemeDownload: ItemThemeDownload?
        get() {
            return this.sharedPreferences.getString(
                Constant.ITEM_THEME_DOWNLOAD,
                ""
            )?.toObject(ItemThemeDownload::class.java)
        }
    private val mItemThemeLed: ItemThemeLed?
        get() {
            return this.sharedPreferences.getString(
                Constant.ITEM_THEME_LED,
                ""
            )?.toObject(ItemThemeLed::class.java)
        }

    override fun inflateBinding(): ActivitySettingEffectBinding {
        return ActivitySettingEffectBinding.inflate(layoutInflater)
    }

    /**
     * The switch is set from the stored flag before its listener is attached, so restoring the
     * state neither fires userAction nor rewrites the flag.
     */
    override fun activityOnReady() {
        binding.header.imgBack.onSingleClickListener { finish() }
        binding.header.tvTitle.text = "Effects"
        val effectOn = sharedPreferences.getBoolean("effect_on", false)
        binding.switchButton.isChecked = effectOn
        binding.switchButton.setOnCheckedChangeListener { _, isChecked ->
            IntersImplementManager.userAction()
            // Turning effects off clears the grid highlight; turning them on does not reselect
            // anything.
            if (!isChecked) {
                adapter.setItemSelected(-1)
            }
            editor.putBoolean("effect_on", isChecked)
            editor.apply()
        }

        // The locked list is handed to the adapter before it is attached to the grid.
        adapter.setListPremium(listEffectPremium)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false)
        // The highlight is restored only when effects are on, by linear search for the first name
        // equal to the stored effect; if the stored effect is not in the grid, nothing is
        // selected.
        if (effectOn) {
            for (i in this.listEffect.indices) {
                if (this.listEffect[i] == this.currentEffect) {
                    this.adapter.setItemSelected(i)
                    break
                }
            }
        }
        isFirst = true
    }

    /**
     * When an effect is set, it plays the preview twice on the main thread, after 200 ms and 400
     * ms. Each runnable re-reads currentEffect, so it uses the value stored at the time it runs.
     */
    private fun showEffect() {
        if (!this.currentEffect.equals(
                getString(R.string.off),
                true
            )
        ) {
            Handler(Looper.getMainLooper()).postDelayed({
                AnimateHelper.playEffect(
                    this,
                    this.currentEffect,
                    0.0f,
                    300.0f,
                    binding.container,
                    1
                )
            }, 200)
            Handler(Looper.getMainLooper()).postDelayed({
                AnimateHelper.playEffect(
                    this,
                    this.currentEffect,
                    0.0f,
                    300.0f,
                    binding.container,
                    1
                )
            }, 400)
        }
    }

    private fun doClickEffect() {
        // A value of -1 means no tile has been tapped yet.
        if (this.currentPos < 0) {
            return
        }
        this.adapter.setItemSelected(this.currentPos)
        if (this.listEffect[this.currentPos].equals(
                getString(R.string.off),
                true
            )
        ) {
            Toast.makeText(
                this,
                getString(R.string.turn_off_effect),
                Toast.LENGTH_SHORT
            )
                .show()
            // Unchecking fires the switch listener when the state changes, which stores effect_on
            // as false and clears the highlight.
            binding.switchButton.isChecked = false
        } else {
            // Checking the switch fires its listener when the state changes, which stores
            // effect_on as true.
            binding.switchButton.isChecked = true
            this.setEffect(this.listEffect[this.currentPos])
            editor.apply()
        }
        // This assignment goes through the property setter, so setEffect runs again with the same
        // name.
        currentEffect = listEffect[currentPos]
        showEffect()
    }

    /**
     * Chooses the branch by the active style. It sets the effect on the current item, updates the
     * cached list entry with the same id, stages both as JSON, commits, and then sends a local
     * broadcast. If the item is missing, no list entry is changed. With an unknown style nothing
     * is staged, but commit still flushes any pending edits and the broadcast is still sent.
     */
    fun setEffect(str: String) {
        if (currentThemeStyle == Constant.STYLE_THEME_COLOR) {
            val mThemeItem = mItemThemeColor
            mThemeItem?.effect = str
            // Only the first entry whose id matches is updated.
            for (i in listItemColor.indices) {
                if (mThemeItem != null) {
                    if (mThemeItem.id == listItemColor[i].id) {
                        listItemColor[i].effect = str
                        break
                    }
                }
            }
            editor.putString(Constant.LIST_ITEM_THEME_COLOR, Gson().toJson(listItemColor))
            editor.putString(Constant.ITEM_THEME_COLOR, Gson().toJson(mThemeItem))
        } else if (currentThemeStyle == Constant.STYLE_THEME_CUSTOM) {
            val mThemeItem = mItemThemeCustom
            mThemeItem?.effect = (str)
            for (i in listItemCustom.indices) {
                if (mThemeItem != null) {
                    if (mThemeItem.id == listItemCustom[i].id) {
                        listItemCustom[i].effect = str
                        break
                    }
                }
            }
            editor.putString(Constant.LIST_ITEM_THEME_CUSTOM, Gson().toJson(listItemCustom))
            editor.putString(Constant.ITEM_THEME_CUSTOM, Gson().toJson(mThemeItem))
        } else if (currentThemeStyle == Constant.STYLE_THEME_DOWNLOAD) {
            val mThemeItem = mItemThemeDownload
            mThemeItem?.effect = (str)
            for (i in listItemDownload.indices) {
                if (mThemeItem != null) {
                    if (mThemeItem.id == listItemDownload[i].id) {
                        listItemDownload[i].effect = str
                        break
                    }
                }
            }
            editor.putString(Constant.LIST_ITEM_THEME_DOWNLOAD, Gson().toJson(listItemDownload))
            editor.putString(Constant.ITEM_THEME_DOWNLOAD, Gson().toJson(mThemeItem))
        } else if (currentThemeStyle == Constant.STYLE_THEME_LED) {
            val mThemeItem = mItemThemeLed
            mThemeItem?.effect = (str)
            for (i in lisItemLed.indices) {
                if (mThemeItem != null) {
                    if (mThemeItem.id == lisItemLed[i].id) {
                        lisItemLed[i].effect = str
                        break
                    }
                }
            }
            editor.putString(Constant.LIST_ITEM_THEME_LED, Gson().toJson(lisItemLed))
            editor.putString(Constant.ITEM_THEME_LED, Gson().toJson(mThemeItem))
        }
        // The write is synchronous, so the new values are on disk before the broadcast below goes
        // out.
        editor.commit()
        val intent = Intent("")
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }
}
