/*
 * Settings screen for the keyboard that shows a premium banner, mirrors five keyboard preferences
 * from the default SharedPreferences onto switches, and routes taps to sub-setting screens, the
 * system input-method settings, a rate dialog and external links. activityOnReady runs setupUI,
 * then updateSwitchStates, then initActions, so the switches take their stored values before any
 * change listener is attached. Each switch listener writes through a property whose getter and
 * setter use the same preference key. Tapping a row flips its switch, which fires that same
 * listener. Opening a sub-screen goes through showInterstitialAd, which may show an interstitial
 * first and then navigates once the activity is started.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity.settings

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.welnotix.app.adslovin.ads.ApplovinController
import com.welnotix.app.adslovin.config.AdsConfigs
import com.welnotix.app.adslovin.config.IntersImplementManager
import com.welnotix.app.adslovin.config.remoteConfig
import com.welnotix.app.base.ktx.onSingleClickListener
import com.welnotix.keyboard.keyboardtheme.R
import com.welnotix.keyboard.keyboardtheme.databinding.SettingActivityBinding
import com.welnotix.keyboard.keyboardtheme.remi.helper.premium.PremiumHelper
import com.welnotix.keyboard.keyboardtheme.remi.utils.Common
import com.welnotix.keyboard.keyboardtheme.remi.utils.Constant
import com.welnotix.keyboard.keyboardtheme.remi.utils.FileUtils
import com.welnotix.keyboard.keyboardtheme.remi.utils.SharePrefUtils
import com.welnotix.keyboard.keyboardtheme.remi.view.dialog.RateDialog
import dagger.hilt.android.AndroidEntryPoint
import jakarta.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SettingActivity : BaseActivity<SettingActivityBinding>(),
    View.OnClickListener {
    @Inject
    lateinit var applovinController: ApplovinController

    @Inject
    lateinit var premiumHelper: PremiumHelper

    /**
     * Created on first use, which is the first property read in updateSwitchStates.
     */
    private val sharedPreferences by lazy {
        SharePrefUtils.getDefaultSharedPreferences(this)
    }

    /**
     * One Editor is created and reused by every saveBoolean call instead of calling edit() each
     * time.
     */
    private val editor by lazy {
        sharedPreferences.edit()
    }

    /**
     * On API 31 and up the default vibrator comes from VibratorManager; older versions use the
     * deprecated VIBRATOR_SERVICE. It is lazy, so it is only looked up the first time vibration is
     * triggered.
     */
    private val vibrator by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            (getSystemService(VIBRATOR_MANAGER_SERVICE) as VibratorManager).defaultVibrator
        } else {
            @Suppress("DEPRECATION")
            getSystemService(VIBRATOR_SERVICE) as Vibrator
        }
    }

    /**
     * Each preference property reads its key with a default for when the key is absent. Popup,
     * vibrate, auto caps and suggestions default to true.
     */
    private var isPopup: Boolean
        get() = sharedPreferences.getBoolean("popup_on", true)
        set(isChecked) = saveBoolean("popup_on", isChecked)

    private var isVibrate: Boolean
        get() = sharedPreferences.getBoolean("vibrate_on", true)
        set(isChecked) = saveBoolean("vibrate_on", isChecked)

    private var isAutoCaps
        get() = sharedPreferences.getBoolean("auto_cap", true)
        set(isChecked) = saveBoolean("auto_cap", isChecked)

    private var isShowSuggestion
        get() = sharedPreferences.getBoolean("show_suggestions", true)
        set(isChecked) = saveBoolean("show_suggestions", isChecked)

    /**
     * The number row is the only one of the five that defaults to false, so it is off until the
     * user enables it.
     */
    private var hasNumberRow
        get() = sharedPreferences.getBoolean("pref_show_number_row", false)
        set(isChecked) = saveBoolean("pref_show_number_row", isChecked)

    override fun inflateBinding(): SettingActivityBinding {
        return SettingActivityBinding.inflate(layoutInflater)
    }

    /**
     * The order matters: if initActions ran before updateSwitchStates, loading the stored values
     * would fire the listeners, rewrite every key and could vibrate.
     */
    override fun activityOnReady() {
        setupUI()
        updateSwitchStates()
        initActions()
    }

    private fun setupUI() {
        binding.imgBanner.layoutParams.width = Common.getScreenWidth()
        // Height is 40% of the screen width, for example 1080 px wide gives (1080 * 0.4).toInt() =
        // 432 px.
        binding.imgBanner.layoutParams.height = (Common.getScreenWidth() * 0.4).toInt()
        Glide.with(this)
            .load(R.drawable.banner_setting_premium_2)
            .placeholder(R.drawable.place_holder_image)
            .into(binding.imgBanner)
        // The banner is hidden for premium users, and the click handler below checks premium again
        // before opening the purchase screen.
        binding.imgBanner.visibility = if (premiumHelper.isPremium == false) View.VISIBLE else View.GONE
    }

    private fun initActions() {
        binding.imgBack.onSingleClickListener { finish() }

        binding.imgBanner.onSingleClickListener {
            if (!premiumHelper.isPremium)
                startActivity(Intent(this, BuyPremiumActivity::class.java))
        }

        binding.btnSettingLanguage.onSingleClickListener {
            try {
                // The component name is the package name plus the ".LatinIME" shorthand, passed as
                // EXTRA_INPUT_METHOD_ID so the subtype screen shows only this keyboard's
                // languages.
                val imeId = "$packageName/.LatinIME"
                val intent = Intent(Settings.ACTION_INPUT_METHOD_SUBTYPE_SETTINGS).apply {
                    putExtra(Settings.EXTRA_INPUT_METHOD_ID, imeId)
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                            Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED or
                            Intent.FLAG_ACTIVITY_NEW_TASK
                }
                // Any Throwable from building or starting the intent is swallowed, so the tap just
                // does nothing, for example when no activity can handle the action.
                startActivity(intent)
            } catch (_: Throwable) {
            }
        }

        binding.btnSettingSound.onSingleClickListener {
            // Each menu action records a user action with IntersImplementManager before doing its
            // work. The four sub-setting buttons also go through the interstitial gate.
            IntersImplementManager.userAction()
            showInterstitialAd {
                startActivity(Intent(this, SettingSoundActivity::class.java))
            }
        }

        binding.btnSettingEffect.onSingleClickListener {
            IntersImplementManager.userAction()
            showInterstitialAd {
                startActivity(Intent(this, SettingEffectActivity::class.java))
            }
        }

        binding.btnSettingNote.onSingleClickListener {
            IntersImplementManager.userAction()
            showInterstitialAd {
                startActivity(Intent(this, SettingNoteActivity::class.java))
            }
        }

        binding.btnSettingLayout.onSingleClickListener {
            IntersImplementManager.userAction()
            showInterstitialAd {
                startActivity(Intent(this, SettingLayoutActivity::class.java))
            }
        }

        binding.btnSettingRate.onSingleClickListener {
            IntersImplementManager.userAction()
            // The rate dialog is stretched to full screen with a transparent window background.
            RateDialog(this).apply {
                window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                show()
            }
        }

        binding.btnSettingFeedback.onSingleClickListener {
            IntersImplementManager.userAction()
            FileUtils.feedback(this)
        }

        binding.btnSettingFb.onSingleClickListener {
            IntersImplementManager.userAction()
            FileUtils.openFacebook(
                this
            )
        }

        binding.btnSettingInsta.onSingleClickListener {
            IntersImplementManager.userAction()
            FileUtils.openInstagram(this)
        }

        binding.btnSettingPolicy.onSingleClickListener {
            IntersImplementManager.userAction()
            FileUtils.openLink(
                this, Constant.URL_POLICY
            )
        }

        binding.btnSettingMoreApp.onSingleClickListener {
            IntersImplementManager.userAction()
            FileUtils.moreApps(
                this
            )
        }

        // The row containers use this activity's onClick rather than the single-click wrapper, so
        // a row tap only toggles the matching switch.
        binding.btnPopup.setOnClickListener(this)
        binding.btnVibrate.setOnClickListener(this)
        binding.btnAutocaps.setOnClickListener(this)
        binding.btnShowNumber.setOnClickListener(this)
        binding.btnShowSuggestion.setOnClickListener(this)

        binding.swPopup.setOnCheckedChangeListener { _, isChecked ->
            isPopup = isChecked
        }
        // Vibration feedback (100 ms) plays only when vibration is being turned on, not when it is
        // turned off.
        binding.swVibrate.setOnCheckedChangeListener { _, isChecked ->
            isVibrate = isChecked
            if (isChecked) triggerVibration()
        }
        binding.swAutocaps.setOnCheckedChangeListener { _, isChecked ->
            isAutoCaps = isChecked
        }
        binding.swShowNumber.setOnCheckedChangeListener { _, isChecked ->
            hasNumberRow = isChecked
        }
        binding.swSuggestion.setOnCheckedChangeListener { _, isChecked ->
            isShowSuggestion = isChecked
        }
    }
    /**
     * Pushes the stored preference values into the switches. It must run before initActions
     * attaches the listeners.
     */
    private fun updateSwitchStates() {
        binding.swPopup.isChecked = isPopup
        binding.swVibrate.isChecked = isVibrate
        binding.swAutocaps.isChecked = isAutoCaps
        binding.swSuggestion.isChecked = isShowSuggestion
        binding.swShowNumber.isChecked = hasNumberRow
    }

    /**
     * Launches a coroutine. If the remote flag settingIntersAds is on and IntersImplementManager
     * allows it, an interstitial is requested and the result is passed to resetInters. The done
     * navigation is then handed to DoneWhenStarted in a separate launch, whether or not an ad was
     * shown.
     */
    private fun showInterstitialAd(done : () -> Unit){
        lifecycleScope.launch {
            if (remoteConfig.settingIntersAds && IntersImplementManager.isCanShowInters()){
                IntersImplementManager.resetInters(
                    applovinController.showMaxInterstitial(
                        AdsConfigs.HOME_INTERS_ADS,
                        this@SettingActivity
                    )
                )
            }
            // Runs the continuation once the activity is at least started
            lifecycleScope.launch(
                block = DoneWhenStarted(
                    this@SettingActivity,
                    done
                )
            )
        }
    }

    private fun triggerVibration() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On API 26 and up this is a 100 ms one-shot at the default amplitude. Earlier
            // versions use the deprecated duration-only call with the same length.
            vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            @Suppress("DEPRECATION")
            vibrator.vibrate(100)
        }
    }

    private fun saveBoolean(key: String, value: Boolean) {
        // apply() writes to disk in the background but updates the in-memory values at once, so
        // the property getters see the new value right away.
        editor.putBoolean(key, value).apply()
    }

    /**
     * Flipping isChecked fires that switch's change listener, so saving and vibration happen on
     * the same path as touching the switch. Any other id only records the user action.
     */
    override fun onClick(v: View) {
        IntersImplementManager.userAction()
        when (v.id) {
            R.id.btn_autocaps -> binding.swAutocaps.isChecked = !binding.swAutocaps.isChecked
            R.id.btn_popup -> binding.swPopup.isChecked = !binding.swPopup.isChecked
            R.id.btn_show_number -> binding.swShowNumber.isChecked = !binding.swShowNumber.isChecked
            R.id.btn_show_suggestion -> binding.swSuggestion.isChecked = !binding.swSuggestion.isChecked
            R.id.btn_vibrate -> binding.swVibrate.isChecked = !binding.swVibrate.isChecked
        }
    }
}
