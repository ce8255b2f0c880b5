/*
 * A Hilt-injected dialog fragment built around a single MutableStateFlow of ApplyThemeState. The
 * premium, downloaded-list and applied-style flows write into it, as do the download callbacks and
 * the unlock paths, and ApplyThemeStateRenderer draws it while the view is STARTED. Click handlers
 * launch small suspend-block classes for the ad-gated steps: the rewarded video, applying a
 * downloaded theme, and starting a download once STARTED. startDownload needs the fragment
 * attached, because it calls requireContext, and on success it chains into applying when asked to.
 * saveToMyTheme adds the theme to two JSON lists in shared preferences and broadcasts the change.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.dialog

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.bumptech.glide.Glide
import com.welnotix.app.adslovin.ads.ApplovinController
import com.welnotix.app.adslovin.config.AdsConfigs
import com.welnotix.app.adslovin.config.IntersImplementManager
import com.welnotix.app.adslovin.config.remoteConfig
import com.welnotix.app.base.ktx.launchCollectLatest
import com.welnotix.app.base.ktx.onSingleClickListener
import com.welnotix.app.base.ktx.showToast
import com.welnotix.app.base.ktx.toJSon
import com.welnotix.app.base.ktx.toObjects
import com.welnotix.keyboard.keyboardtheme.R
import com.welnotix.keyboard.keyboardtheme.databinding.CustomDialogApplyThemeBinding
import com.welnotix.keyboard.keyboardtheme.remi.MyApplication
import com.welnotix.keyboard.keyboardtheme.remi.helper.applied.ThemeAppliedHelper
import com.welnotix.keyboard.keyboardtheme.remi.helper.applied.ThemeStyle
import com.welnotix.keyboard.keyboardtheme.remi.helper.premium.PremiumHelper
import com.welnotix.keyboard.keyboardtheme.remi.model.itemTheme.ItemKeyboardTheme
import com.welnotix.keyboard.keyboardtheme.remi.model.itemTheme.ItemThemeDownload
import com.welnotix.keyboard.keyboardtheme.remi.rm.a_pro.MyBilling
import com.welnotix.keyboard.keyboardtheme.remi.rm.a_pro.MyBillingResult
import com.welnotix.keyboard.keyboardtheme.remi.service.FileDownloadService
import com.welnotix.keyboard.keyboardtheme.remi.utils.Common
import com.welnotix.keyboard.keyboardtheme.remi.utils.Constant
import com.welnotix.keyboard.keyboardtheme.remi.utils.FileUtils
import com.welnotix.keyboard.keyboardtheme.remi.utils.SharePrefUtils
import com.welnotix.keyboard.keyboardtheme.remi.utils.setSize
import com.welnotix.keyboard.keyboardtheme.remi.view.activity.coin.ExchangeCoinHelper
import com.welnotix.keyboard.keyboardtheme.remi.view.activity.settings.BuyPremiumActivity
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Download-and-apply sheet for a catalogue theme: its name and preview, the ways to unlock it (a
 * rewarded video, 20 coins, rating or buying, premium), then the download into the app's store with
 * progress, and applying it for the keyboard. [state] drives the view.
 */
@AndroidEntryPoint
class ApplyThemeDialog :
    Hilt_ApplyThemeDialog<CustomDialogApplyThemeBinding>(R.layout.custom_dialog_apply_theme) {

    companion object {
        /**
         * Bundle key for the parcelable arguments; show and the item getter must use the same key.
         */
        private const val ARGS = "APPLY_THEME_DIALOG_ARGS"

        // Downloaded themes are unpacked here, one folder per theme name, under FileUtils.getStore
        const val FOLDER_THEME = "keyboardTheme"

        /**
         * The item goes into the fragment arguments, so it survives recreation. The returned
         * instance has already been passed to show, tagged with the class name.
         */
        fun show(fragmentManager: FragmentManager, item: ItemThemeDownload): ApplyThemeDialog =
            ApplyThemeDialog().apply {
                arguments = bundleOf(ARGS to ApplyThemeDialogArgs(item))
            }.apply {
                show(fragmentManager, ApplyThemeDialog::class.java.name)
            }
    }

    @Inject
    lateinit var premiumHelper: PremiumHelper

    @Inject
    lateinit var themeAppliedHelper: ThemeAppliedHelper

    @Inject
    lateinit var applovinController: ApplovinController

    // A rewarded video unlocked the theme: applying it then shows no interstitial
    var isShowedRewarded = false

    /**
     * Read lazily, so it only works once the arguments are set. The !! throws if the arguments
     * hold no parcelable.
     */
    private val item: ItemThemeDownload by lazy {
        BundleCompat.getParcelable(requireArguments(), ARGS, ApplyThemeDialogArgs::class.java)!!.itemThemeDownload
    }

    /**
     * Seeded from the helpers' current values on first access, so injection must already be done.
     * The collectors in initHandleState keep it up to date afterwards.
     */
    val state: MutableStateFlow<ApplyThemeState> by lazy {
        MutableStateFlow(
            ApplyThemeState(
                itemThemeDownload = item,
                isPremium = premiumHelper.isPremium(),
                listThemeDownloaded = themeAppliedHelper.listThemeDownloaded,
            )
        )
    }

    /**
     * The cast throws if the dialog is not attached to an activity when billing is first used.
     */
    private val myBilling: MyBilling by lazy {
        MyBilling(activity as Activity, false, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set in onCreate, before the dialog window is created, to take effect.
        setStyle(STYLE_NO_TITLE, R.style.IKeyboard_Dialog)
    }

    override fun bindView(view: View) = CustomDialogApplyThemeBinding.bind(view)

    /**
     * Order matters: the views are prepared and the renderer is started before the click handlers
     * exist, and the ads are requested last.
     */
    override fun fragmentViewOnReady() {
        setupViews()
        initHandleState()
        initActions()
        applovinController.preloadMaxRewarded(AdsConfigs.REWARDED_APPLY_THEME)
        val nativeFlow = applovinController.showMaxNativeFlow(AdsConfigs.THEME_DIALOG_NATIVE_ADS, binding.flNativeContainer)
            .onCompletion { applovinController.preloadMaxNative(AdsConfigs.THEME_DIALOG_NATIVE_ADS) }
        val owner = viewLifecycleOwner
        // The native flow runs only while it is collected, and only while the view is at least
        // STARTED.
        owner.lifecycleScope.launch(
            block = ApplyThemeNativeAdCollector(owner, Lifecycle.State.STARTED, nativeFlow)
        )
        // The interstitial is preloaded under the same remote flag that ApplyDownloadedThemeAction
        // checks before showing it.
        if (remoteConfig.applyThemeIntersAds) {
            applovinController.preloadMaxInterstitial(AdsConfigs.HOME_INTERS_ADS)
        }
    }

    private fun setupViews() {
        binding.viewPager2.visibility = View.GONE
        binding.indicator.visibility = View.GONE
        binding.imgPreview.visibility = View.VISIBLE
        // The dialog is four fifths of the screen width: 1080 px gives 864 px.
        binding.parent.layoutParams.width = Common.getScreenWidth() * 4 / 5
        Glide.with(this).load(item.preview).placeholder(R.drawable.place_holder_keyboard).into(binding.imgPreview)
        // Until the user has rated, the button offers rating. After that it shows the stored
        // price, or a generic buy label when no price is known.
        binding.tvRate.text = when {
            !SharePrefUtils.getRated(requireContext()) -> getString(R.string.go_to_rate)
            MyApplication.instance.price.isEmpty() -> getString(R.string.buy_theme)
            else -> MyApplication.instance.price
        }
        binding.tvDownload.setSize(18); binding.tvRate.setSize(18)
        binding.tvUpgrade.setSize(18); binding.tvExchangeCoin.setSize(18)
    }

    private fun initHandleState() {
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch(
            block = ApplyThemeStateRenderer(owner, Lifecycle.State.STARTED, state, this)
        )
        // Inside these blocks, this is the emitted value. Each one is folded into state with
        // update, which retries if another write lands at the same moment.
        premiumHelper.isPremiumFlow().launchCollectLatest(this) {
            state.update { it.copy(isPremium = this) }
        }
        themeAppliedHelper.listThemeDownloadedFlow.launchCollectLatest(this) {
            state.update { it.copy(listThemeDownloaded = this) }
        }
        themeAppliedHelper.styleThemeFlow.launchCollectLatest(this) {
            // Applied is true only when the current style is a Download style whose item has this
            // theme's name. Any other style, or a null item, gives false.
            val applied = (this as? ThemeStyle.Download)?.item?.name == item.name
            state.update { it.copy(isApplied = applied) }
        }
    }

    private fun initActions() {
        binding.tvUpgrade.onSingleClickListener {
            IntersImplementManager.userAction()
            startActivity(Intent(context, BuyPremiumActivity::class.java))
        }
        binding.llWatchVideoAd.onSingleClickListener {
            // The rewarded flow runs on the fragment's lifecycleScope rather than the view's.
            lifecycleScope.launch(block = ApplyThemeWatchVideoAction(this))
        }
        binding.tvExchangeCoin.onSingleClickListener {
            IntersImplementManager.userAction()
            // The theme costs 20 coins. At 19 a toast is shown; at 20 or more the coins are taken
            // before startDownload is called.
            if (ExchangeCoinHelper.getCoin(requireContext()) < 20) {
                showToast(R.string.not_enough_coin)
            } else {
                ExchangeCoinHelper.updateCoin(requireContext(), -20)
                startDownload(true)
            }
        }
        binding.tvRate.onSingleClickListener {
            IntersImplementManager.userAction()
            // Before rating, completing the rate dialog unlocks the download. After rating, the
            // same button starts a purchase.
            if (!SharePrefUtils.getRated(requireContext())) {
                RateDialog(requireContext()).apply {
                    window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    setCallback { startDownload(true) }
                }.show()
            } else {
                buyTheme()
            }
        }
        // Download then apply, or apply a theme already downloaded
        binding.layoutDownload.onSingleClickListener {
            IntersImplementManager.userAction()
            val current = state.value
            // The checks run in order. A tap during a download is ignored, and a theme already on
            // disk is applied rather than downloaded again.
            when {
                current.isDownloading -> Unit
                current.isDownloaded -> lifecycleScope.launch(block = ApplyDownloadedThemeAction(this, current))
                else -> lifecycleScope.launch(block = StartDownloadWhenStarted(this, this))
            }
        }
    }

    private fun buyTheme() {
        // Only a completed purchase starts the download. Processing and cancel do nothing, and a
        // connection failure shows a toast.
        myBilling.makePurchase(getString(R.string.id_buy_theme), object : MyBillingResult() {
            override fun onPurchasesDone() {
                startDownload(true)
            }

            override fun onPurchasesProcessing() {
            }

            override fun onPurchasesCancel() {
            }

            override fun onNotConnect() {
                Toast.makeText(context, "Error", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /** Downloads the theme's file and unpacks it under the app's store; [isApply] applies it after. */
    fun startDownload(isApply: Boolean) {
        // The archive is saved as <store>/keyboardTheme/<name>.zip, unpacked into the same folder
        // and then deleted.
        val dir = File(FileUtils.getStore(requireContext()), FOLDER_THEME).apply { mkdirs() }
        val request = FileDownloadService.DownloadRequest(item.url, "$dir/${item.name}.zip")
        request.setRequiresUnzip(true)
        request.setDeleteZipAfterExtract(true)
        request.setUnzipAtFilePath(dir.path)
        // Unlocked for this dialog: after a failed download the download button stays, offering a retry
        state.update {
            it.copy(isDownloading = true, downloadProgress = 0, downloadError = false, listThemeUnlocked = it.listThemeUnlocked + item.name)
        }
        FileDownloadService.FileDownloader.getInstance(request, object : FileDownloadService.OnDownloadStatusListener {
            override fun onDownloadStarted() {
            }

            override fun onDownloadProgress(progress: Int) {
                // Raw progress from the service is stored as it arrives; SeekbarDownload clamps it
                // to 0..100 when drawing.
                state.update { it.copy(downloadProgress = progress) }
            }

            override fun onDownloadCompleted() {
                // The name is recorded in the helper for other screens and added to local state
                // right away, without waiting for the helper's flow to emit.
                themeAppliedHelper.addThemeDownloaded(item.name)
                state.update {
                    it.copy(isDownloading = false, listThemeDownloaded = it.listThemeDownloaded + item.name)
                }
                // The callback may arrive after the dialog has closed, so applying happens only
                // while it is added. state.value already contains the new name, so the action sees
                // the theme as downloaded.
                if (isApply && isAdded) {
                    lifecycleScope.launch(block = ApplyDownloadedThemeAction(this@ApplyThemeDialog, state.value))
                }
            }

            override fun onDownloadFailed() {
                // With downloadError set and not downloading, the renderer shows the retry label.
                state.update { it.copy(isDownloading = false, downloadError = true) }
            }
        }).download(requireContext())
    }

    /** Adds the applied theme to the downloaded themes and to the user's themes (the Mine tab). */
    fun saveToMyTheme() {
        val context = requireContext()
        val prefs = SharePrefUtils.getDefaultSharedPreferences(context)
        // A missing key gives an empty list for both lists.
        val downloads = prefs.getString(Constant.LIST_ITEM_THEME_DOWNLOAD, null)?.toObjects<ItemThemeDownload>().orEmpty()
        val myThemes = prefs.getString(Constant.LIST_MY_THEME, null)?.toObjects<ItemKeyboardTheme>().orEmpty()
        val editor = prefs.edit()
        // Entries are matched by id, and a new one is put first, so the lists run newest first.
        if (downloads.none { it.id == item.id }) {
            editor.putString(Constant.LIST_ITEM_THEME_DOWNLOAD, (listOf(item) + downloads).toJSon())
        }
        // My themes are matched by both id and download style, so a theme with the same id but
        // another style still gets its own entry.
        if (myThemes.none { it.id == item.id && it.style == Constant.STYLE_THEME_DOWNLOAD }) {
            val theme = ItemKeyboardTheme(item.id, Constant.STYLE_THEME_DOWNLOAD, item.preview, item.name)
            editor.putString(Constant.LIST_MY_THEME, (listOf(theme) + myThemes).toJSon())
        }
        // commit writes to disk before returning, so listeners that react to the broadcast read
        // the updated lists.
        editor.commit()
        LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("myThemeChange"))
    }
}
