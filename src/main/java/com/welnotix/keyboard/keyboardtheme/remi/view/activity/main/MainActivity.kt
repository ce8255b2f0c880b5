/*
 * Hosts the app's main screen: a bottom navigation bar swaps five tab fragments into one frame, a
 * header offers premium, settings, coin missions and a custom-theme flow, and a banner ad sits at
 * the bottom. activityOnReady runs setup in a fixed order: clock sync, a preference flag, view
 * sizing, state observers, the daily reward dialog, click handlers, the starting tab from intent
 * extras, and then ad preloads and the banner. updateCurrentTab is the one path for tab changes,
 * and it keeps the fragment, the title, currentPos and the bar's selection in step. Its callers
 * are the bar callback, intent data and the result launcher.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity.main

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.util.TypedValue
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.core.content.edit
import androidx.core.graphics.drawable.toDrawable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.lyft.kronos.AndroidClockFactory
import com.welnotix.app.adslovin.ads.ApplovinController
import com.welnotix.app.adslovin.ads.events.ApplovinBannerEvent
import com.welnotix.app.adslovin.config.AdsConfigs
import com.welnotix.app.adslovin.config.IntersImplementManager
import com.welnotix.app.adslovin.config.PermissionManager
import com.welnotix.app.adslovin.config.remoteConfig
import com.welnotix.app.base.ktx.onSingleClickListener
import com.welnotix.app.base.ktx.showToast
import com.welnotix.keyboard.keyboardtheme.R
import com.welnotix.keyboard.keyboardtheme.databinding.ActivityMainBinding
import com.welnotix.keyboard.keyboardtheme.remi.callback.SimpleClick
import com.welnotix.keyboard.keyboardtheme.remi.rm.utils.RmSave
import com.welnotix.keyboard.keyboardtheme.remi.utils.Common
import com.welnotix.keyboard.keyboardtheme.remi.utils.SharePrefUtils
import com.welnotix.keyboard.keyboardtheme.remi.view.activity.DetailSettingKeyboard
import com.welnotix.keyboard.keyboardtheme.remi.view.activity.coin.ActivityMission
import com.welnotix.keyboard.keyboardtheme.remi.view.activity.coin.ExchangeCoinHelper
import com.welnotix.keyboard.keyboardtheme.remi.view.activity.main.home.HomeFragment
import com.welnotix.keyboard.keyboardtheme.remi.view.activity.settings.BuyPremiumActivity
import com.welnotix.keyboard.keyboardtheme.remi.view.activity.settings.SettingActivity
import com.welnotix.keyboard.keyboardtheme.remi.view.dialog.CustomDialogGoSetting
import com.welnotix.keyboard.keyboardtheme.remi.view.dialog.DialogWelcomeBack
import com.welnotix.keyboard.keyboardtheme.remi.view.dialog.RateDialog
import com.welnotix.keyboard.keyboardtheme.remi.view.fragment.BackgroundFragment
import com.welnotix.keyboard.keyboardtheme.remi.view.fragment.FontFragment
import com.welnotix.keyboard.keyboardtheme.remi.view.fragment.FragmentTransactionBuilder
import com.welnotix.keyboard.keyboardtheme.remi.view.fragment.MineFragment
import com.welnotix.keyboard.keyboardtheme.remi.view.fragment.StickerFragment
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity<ActivityMainBinding>() {
    @Inject
    lateinit var applovinController: ApplovinController

    /**
     * Holds the last position passed to updateCurrentTab. The bar callback compares taps against
     * it, so tapping the tab already shown does nothing.
     */
    var currentPos = INDEX_HOME_TAB
    /**
     * Stays false until updateCurrentTab first has to change the bar's selection. That first
     * change is not reported as a user action, and later ones are.
     */
    private var initedBottomBar = false

    companion object {
        /**
         * onRequestPermissionsResult reacts only to this request code; results for any other code
         * are ignored.
         */
        const val REQUEST_PERMISSION_CODE = 123
        /**
         * Tab indices map to fragments and titles in updateCurrentTab; any value outside 0 to 4
         * falls back to the home tab.
         */
        const val INDEX_HOME_TAB = 0
        const val INDEX_BACKGROUND_TAB = 1
        const val INDEX_FONT_TAB = 2
        const val INDEX_STICKER_TAB = 3
        const val INDEX_MINE_TAB = 4
        /**
         * NEW_TASK with CLEAR_TASK makes this activity the root of a fresh task, so anything
         * already in the task is removed.
         */
        fun getIntent(context: Context) = Intent(context, MainActivity::class.java).apply {
            addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK
                        or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        or Intent.FLAG_ACTIVITY_CLEAR_TOP
            )
        }
    }

    /**
     * The dialog is built lazily, but onResume reads isShowing, so it is created on the first
     * resume. Its action opens the app's permission settings.
     */
    private val dialogGoSetting by lazy {
        CustomDialogGoSetting(this) {
            Common.openSettingPermission(this)
        }.apply {
            setText("Record permission for voice input")
            window?.setBackgroundDrawable(0.toDrawable())
        }
    }

    /**
     * Each fragment is created once and reused, so switching back to a tab shows the same
     * instance.
     */
    private val homeFragment by lazy { HomeFragment() }
    private val fontFragment by lazy { FontFragment() }
    private val stickerFragment by lazy { StickerFragment() }
    private val backgroundFragment by lazy { BackgroundFragment() }
    private val mineFragment by lazy { MineFragment() }
    /**
     * One shared builder targets R.id.frame_layout; updateCurrentTab sets its fragment and
     * executes it on each switch.
     */
    private val builder: FragmentTransactionBuilder by lazy {
        FragmentTransactionBuilder()
            .layoutId(R.id.frame_layout)
    }

    /**
     * A Kronos network-time clock, started syncing in activityOnReady and used by showDailyReward
     * to judge whether a daily reward is due.
     */
    private val myClock by lazy {
        AndroidClockFactory.createKronosClock(applicationContext)
    }

    override fun inflateBinding(): ActivityMainBinding {
        return ActivityMainBinding.inflate(layoutInflater)
    }

    lateinit var launcher: ActivityResultLauncher<Intent>

    /**
     * The launcher is registered at construction because registerForActivityResult must run before
     * the activity reaches STARTED. A result of RESULT_OK or 1124 opens the Mine tab, and any
     * other result leaves the tab unchanged.
     */
    init {
        launcher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Selecting the bar item first means updateCurrentTab finds it already selected.
                // In that case it skips the bar sync and the userAction call.
                binding.bottomNavigation.setItemSelected(INDEX_MINE_TAB)
                updateCurrentTab(INDEX_MINE_TAB)
            } else if (result.resultCode == 1124) {
                binding.bottomNavigation.setItemSelected(INDEX_MINE_TAB)
                updateCurrentTab(INDEX_MINE_TAB)
            }
        }
    }

    private val viewModel: MainViewModel by viewModels()

    override fun activityOnReady() {
        myClock.syncInBackground()
        SharePrefUtils.getDefaultSharedPreferences(this).edit {
            // getIntExtra returns -1 when the extra is absent, so the flag is written only when a
            // value other than -1 was passed. An explicit -1 is treated the same as no extra.
            if (intent.getIntExtra("canStartBackground", -1) != -1) {
                putInt("canStartBackground", 1)
            }
        }
        setupViews()
        initHandleState()
        initHandleEvents()
        showDailyReward()
        initActions()
        initIntentData()
        // takeIf yields null when remoteConfig.homeIntersAds is false, so the home interstitial is
        // preloaded only when that flag is on. The native ad is always preloaded.
        applovinController.takeIf {
            remoteConfig.homeIntersAds
        }?.preloadMaxInterstitial(AdsConfigs.HOME_INTERS_ADS)
        applovinController.preloadMaxNative(
            AdsConfigs.THEME_DIALOG_NATIVE_ADS,
        )
        lifecycleScope.launch {
            launchCollectBanner(
                this@MainActivity,
                applovinController.showMaxBannerFlow(
                    AdsConfigs.APP_BANNER_ADS, binding.adViewContainer
                )
            )
        }
    }

    /**
     * repeatOnLifecycle starts collecting each time the activity reaches STARTED and cancels it on
     * stop. It stays suspended until the activity is destroyed. BannerEventCollector ignores every
     * event, so collecting only keeps the banner flow active.
     */
    private suspend fun launchCollectBanner(
        lifecycleOwner: LifecycleOwner,
        flow: Flow<ApplovinBannerEvent>
    ) {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            flow.collect(BannerEventCollector())
        }
    }

    private fun setupViews() {
        // Scales a 16 px size from a 360-wide reference to the real screen width. For example, a
        // 1080 px wide screen gives 16 * 1080 / 360 = 48 px.
        binding.tvTitle.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            16 * Common.getScreenWidth() / 360f
        )
    }

    private fun initActions() {
        binding.bottomNavigation.setCallBack {
            if (it == currentPos) return@setCallBack
            updateCurrentTab(it)
        }
        binding.imPremium.onSingleClickListener {
            IntersImplementManager.userAction()
            startActivity(Intent(this, BuyPremiumActivity::class.java))
        }
        binding.btnSetting.onSingleClickListener {
            IntersImplementManager.userAction()
            startActivity(Intent(this, SettingActivity::class.java))
        }
        binding.layoutCoin.onSingleClickListener {

            IntersImplementManager.userAction()
            startActivity(ActivityMission.getIntent(this))
        }
        binding.imgAddCustom.onSingleClickListener {
            IntersImplementManager.userAction()
            // Requests the media permission on each tap. If it is granted, non-premium users go
            // through InitActionsShowInters and premium users go straight to nativeToCustom. If it
            // is denied, a toast is shown. The premium state is read at tap time.
            startRequestPermissions(PermissionManager.MEDIAS_PERMISSION) {
                if (it) {
                    if (!viewModel.stateValue.isPremium) {
                        lifecycleScope.launch {
                            InitActionsShowInters(this@MainActivity).run()
                        }
                    } else {
                        nativeToCustom(this)
                    }
                } else {
                    showToast(getString(R.string.permission_denied_please_grant_the_necessary_permissions))
                }
            }
        }
    }

    /**
     * The work runs in the given activity's lifecycleScope, so it is cancelled if that activity is
     * destroyed.
     */
    internal fun nativeToCustom(activity: MainActivity) {
        activity.lifecycleScope.launch {
            NativeToCustomWhenStarted(activity, activity).run()
        }
    }


    /**
     * The extra key comes from a string resource and the value is compared in lower case.
     * "Sticker" opens the Sticker tab, "addtheme" opens Mine, and any other value or a missing
     * extra opens Home.
     */
    private fun initIntentData() {
        if (intent.getStringExtra(getString(R.string.set_tab_main))?.lowercase() == "sticker") {
            updateCurrentTab(INDEX_STICKER_TAB)
        } else if (intent.getStringExtra(getString(R.string.set_tab_main))?.lowercase() == "addtheme") {
            updateCurrentTab(INDEX_MINE_TAB)
        } else {
            updateCurrentTab(INDEX_HOME_TAB)
        }
    }

    private fun initHandleState() {
        lifecycleScope.launch {
            // Observes the premium part of the view model state while STARTED.
            // distinctUntilChanged passes on only values that differ from the previous one.
            InitHandleStateRepeatJob(
                this@MainActivity, Lifecycle.State.STARTED,
                PremiumFlow(viewModel.stateFlow).distinctUntilChanged(), this@MainActivity
            ).run()
        }

        // The CoinTotalRepeatOnLifecycle object is itself the coroutine body. It receives the coin
        // part of the state, with repeated equal values filtered out.
        lifecycleScope.launch(
            block = CoinTotalRepeatOnLifecycle(
                this@MainActivity, Lifecycle.State.STARTED,
                CoinFlow(viewModel.stateFlow).distinctUntilChanged(), this@MainActivity
            )
        )

    }

    private fun initHandleEvents() {

    }

    fun updateCurrentTab(position: Int) {
        val fragment = when (position) {
            INDEX_HOME_TAB -> homeFragment
            INDEX_BACKGROUND_TAB -> backgroundFragment
            INDEX_FONT_TAB -> fontFragment
            INDEX_STICKER_TAB -> stickerFragment
            INDEX_MINE_TAB -> mineFragment
            else -> homeFragment
        }
        // Replaces the frame content before the title and the settings button are updated.
        builder
            .fragment(fragment)
            .execute(this)
        binding.tvTitle.text = getString(
            when (position) {
                INDEX_HOME_TAB -> R.string.remi_keyboard
                INDEX_BACKGROUND_TAB -> R.string.wallpaper_upper
                INDEX_FONT_TAB -> R.string.font_upper
                INDEX_STICKER_TAB -> R.string.sticker_upper
                INDEX_MINE_TAB -> R.string.mine
                else -> R.string.remi_keyboard
            }
        ).uppercase(Locale.getDefault())
        getString(R.string.remi_keyboard).uppercase(Locale.getDefault())
        // The settings button is shown only on the Home tab and is removed from layout on every
        // other tab.
        binding.btnSetting.visibility = when (position) {
            INDEX_HOME_TAB -> View.VISIBLE
            else -> View.GONE
        }
        // The bar is touched only when it shows a different item. For example, starting with the
        // "sticker" extra while the bar shows another item selects item 3 and sets initedBottomBar
        // without reporting a user action. A later change of this kind calls
        // IntersImplementManager.userAction.
        binding.bottomNavigation
            .takeIf {
                it.currentItemSelected() != position
            }?.run {
                setItemSelected(position)
                if (!initedBottomBar) {
                    initedBottomBar = true
                } else {
                    IntersImplementManager.userAction()
                }
            }
        // currentPos is updated last, after the fragment, title and bar reflect the new position.
        currentPos = position

    }

    /**
     * Until the "rated" preference is true, back does not leave the screen. It shows RateDialog
     * instead, and the dialog's callback finishes the activity.
     */
    override fun onBackPressed() {
        Common.hideSoftKeyboard(this)
        if (SharePrefUtils.getDefaultSharedPreferences(this).getBoolean("rated", false)) {
            super.onBackPressed()
            return
        }
        RateDialog(this) {
            this.finish()
        }.show()
    }

    private fun showDailyReward() {
        // Users for whom RmSave.getPay is true never see the reward dialog.
        if (RmSave.getPay(this)) {
            return
        }
        // The dialog appears on the first coin grant, or when ExchangeCoinHelper judges a daily
        // reward available against the network clock.
        if (ExchangeCoinHelper.isFirstCoin(this) || (ExchangeCoinHelper.checkDailyAvailable(
                this,
                myClock
            ))
        ) {
            val dialogWelcomeBack = DialogWelcomeBack(this)
            dialogWelcomeBack.setCallback(object : SimpleClick {
                override fun onClick() {
                    // Claiming clears the first-coin flag, passes 15 to updateCoin, and stores the
                    // device time as the last claim time before dismissing the dialog.
                    IntersImplementManager.userAction()
                    ExchangeCoinHelper.updateFirstCoin(this@MainActivity, false)
                    ExchangeCoinHelper.updateCoin(this@MainActivity, 15)
                    ExchangeCoinHelper.updateLastTime(this@MainActivity, System.currentTimeMillis())
                    dialogWelcomeBack.dismiss()
                }
            })
            dialogWelcomeBack.window?.setBackgroundDrawable(0.toDrawable())
            dialogWelcomeBack.show()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            REQUEST_PERMISSION_CODE -> {
                // Empty results, as when the request is cancelled, are ignored. Only a denied
                // first result leads to the RECORD_AUDIO rationale check, and the settings dialog
                // shows only when that rationale check returns true.
                if (grantResults.isNotEmpty() && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(
                            this, Manifest.permission.RECORD_AUDIO
                        )
                    ) {
                        dialogGoSetting.show()
                    }

                }
            }
        }
    }

    /**
     * Opens the detail screen through the launcher so that its result can switch this screen to
     * the Mine tab.
     */
    fun actionShowWallpaper(urlClick: String) {
        launcher.launch(Intent(this, DetailSettingKeyboard::class.java).apply {
            putExtra("url", urlClick)
        })
    }

    override fun onResume() {
        super.onResume()
        // Closes the settings dialog on return, for example after the user comes back from the
        // permission settings it opened.
        if (dialogGoSetting.isShowing) {
            dialogGoSetting.dismiss()
        }
    }

}
