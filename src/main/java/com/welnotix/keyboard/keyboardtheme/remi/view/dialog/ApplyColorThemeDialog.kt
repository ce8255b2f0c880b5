/*
 * A dialog for unlocking a color theme: it shows a preview image from its argument URL and a
 * native ad, then offers several ways to unlock. Premium users see only an apply button. Other
 * users can upgrade, watch a rewarded video, spend coins, rate the app or buy the theme. Every
 * direct success path dismisses the dialog and then calls `listener.onDownloadSuccess()`, so the
 * caller must set `listener`. `fragmentViewOnReady` runs `setupVisibility` before `initActions`,
 * then starts the ad work.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.dialog

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.Glide
import com.welnotix.app.adslovin.ads.ApplovinController
import com.welnotix.app.adslovin.config.AdsConfigs
import com.welnotix.app.adslovin.config.IntersImplementManager
import com.welnotix.app.adslovin.config.remoteConfig
import com.welnotix.app.base.ktx.onSingleClickListener
import com.welnotix.app.base.ktx.showToast
import com.welnotix.keyboard.keyboardtheme.R
import com.welnotix.keyboard.keyboardtheme.databinding.CustomDialogApplyThemeBinding
import com.welnotix.keyboard.keyboardtheme.remi.MyApplication
import com.welnotix.keyboard.keyboardtheme.remi.helper.premium.PremiumHelper
import com.welnotix.keyboard.keyboardtheme.remi.rm.a_pro.MyBilling
import com.welnotix.keyboard.keyboardtheme.remi.rm.a_pro.MyBillingResult
import com.welnotix.keyboard.keyboardtheme.remi.utils.Common
import com.welnotix.keyboard.keyboardtheme.remi.utils.setSize
import com.welnotix.keyboard.keyboardtheme.remi.utils.show
import com.welnotix.keyboard.keyboardtheme.remi.utils.hide
import com.welnotix.keyboard.keyboardtheme.remi.utils.SharePrefUtils
import com.welnotix.keyboard.keyboardtheme.remi.view.activity.coin.ExchangeCoinHelper
import com.welnotix.keyboard.keyboardtheme.remi.view.activity.settings.BuyPremiumActivity

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.onCompletion

import org.apache.commons.text.WordUtils

@AndroidEntryPoint
class ApplyColorThemeDialog :
    Hilt_ApplyColorThemeDialog<CustomDialogApplyThemeBinding>(R.layout.custom_dialog_apply_theme) {

    companion object {

        private const val URL_PREVIEW_ARGS = "URL_PREVIEW_ARGS"

        /**
         * Sets the arguments before showing, using the class name as the fragment tag, and returns
         * the dialog so the caller can attach `listener` before any click arrives.
         */
        fun show(
            fragmentManager: FragmentManager,
            urlPreview: String,
        ): ApplyColorThemeDialog = ApplyColorThemeDialog().apply {
            arguments = bundleOf(URL_PREVIEW_ARGS to urlPreview)
        }.apply {
            show(fragmentManager, ApplyColorThemeDialog::class.java.name)
        }
    }

    @Inject
    lateinit var applovinController: ApplovinController

    /**
     * Set to true only inside the rate dialog's callback.
     */
    var checkRated = false

    @Inject
    lateinit var premiumHelper: PremiumHelper
    private fun isPremium() = premiumHelper.isPremium()

    /**
     * Read once on first access, and falls back to an empty string when no argument was passed.
     */
    private val urlPreview: String by lazy {
        arguments?.getString(URL_PREVIEW_ARGS) ?: ""
    }


    /**
     * Lazy, so billing is only built on the first purchase attempt; the cast needs the fragment to
     * be attached to an Activity at that point.
     */
    private val myBilling: MyBilling by lazy {
        MyBilling(activity as Activity, false, null)
    }

    @JvmField
    var listener: Listener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run in `onCreate`, before the dialog window is created, for the style to take
        // effect.
        setStyle(STYLE_NO_TITLE, R.style.IKeyboard_Dialog)
    }

    override fun bindView(view: View) = CustomDialogApplyThemeBinding.bind(view)

    override fun fragmentViewOnReady() {
        val context = requireContext()
        setupVisibility()
        initActions()
        Glide.with(context).load(Uri.parse(urlPreview)).into(binding.imgPreview)

        // Preloads the rewarded ad for the apply-theme placement before the user can tap the
        // watch-video button.
        applovinController.preloadMaxRewarded(AdsConfigs.REWARDED_APPLY_THEME)

        // Native
        AdsConfigs.THEME_DIALOG_NATIVE_ADS.also {
            // `onCompletion` runs whether the flow ends normally or is cancelled, so the next
            // native ad for this placement is always preloaded.
            val flow = applovinController.showMaxNativeFlow(it, binding.flNativeContainer)
                .onCompletion {
                    applovinController.preloadMaxNative(AdsConfigs.THEME_DIALOG_NATIVE_ADS)
                }
            val state = Lifecycle.State.STARTED
            val owner = viewLifecycleOwner
            // Collected in the view lifecycle scope, so collection stops when the dialog's view is
            // destroyed.
            owner.lifecycleScope.launch(
                block = ApplyColorThemeNativeAdCollector(
                    owner,
                    state,
                    flow
                )
            )
        }

        // `takeIf` yields null when the remote flag is off, which skips the interstitial preload.
        applovinController.takeIf { remoteConfig.applyThemeIntersAds }?.preloadMaxInterstitial(
            AdsConfigs.HOME_INTERS_ADS
        )
    }

    private fun setupVisibility() {
        binding.viewPager2.visibility = View.GONE
        binding.imgPreview.visibility = View.VISIBLE
        // The dialog takes four fifths of the screen width, e.g. 1080 px gives 864 px.
        binding.parent.layoutParams.width = Common.getScreenWidth() * 4 / 5
        binding.tvName.text = WordUtils.capitalizeFully(getString(R.string.unlock_item))

        // Before rating, the button asks for a rating; after rating, it shows the price, or the
        // generic buy label if the price is empty.
        if (SharePrefUtils.getRated(requireContext())) {
            if (price.isEmpty()) {
                binding.tvRate.setText(R.string.buy_theme)
            } else {
                binding.tvRate.text = price
            }
        } else {
            binding.tvRate.text = getString(R.string.go_to_rate)
        }
        binding.tvDownload.setSize(18); binding.tvRate.setSize(18)
        binding.tvUpgrade.setSize(18); binding.tvExchangeCoin.setSize(18)
        // Premium users get only the apply layout; everyone else gets the unlock options.
        if (isPremium()) {
            binding.layoutDownload.show()
            binding.layoutPremium.hide()
            binding.tvDownload.text = getString(R.string.apply_theme)
        } else {
            binding.layoutDownload.hide()
            binding.layoutPremium.show()

        }
    }

    private fun initActions() {
        // upgrade
        binding.tvUpgrade.onSingleClickListener {
            IntersImplementManager.userAction()
            startActivity(
                Intent(context, BuyPremiumActivity::class.java)
            )
        }

        // watch video ads
        binding.llWatchVideoAd.onSingleClickListener {
            // Runs in the fragment's own `lifecycleScope`, not the view's.
            lifecycleScope.launch(
                block = ApplyColorThemeWatchVideoAction(this@ApplyColorThemeDialog)
            )
        }

        // download if premium
        binding.layoutDownload.onSingleClickListener {
            IntersImplementManager.userAction()
            // With no listener, no download work is launched.
            listener?.let {
                lifecycleScope.launch(
                    block = ApplyColorThemeDownloadAction(this@ApplyColorThemeDialog, it)
                )

            }
        }

        // exchange coin
        binding.tvExchangeCoin.onSingleClickListener {
            IntersImplementManager.userAction()
            // Unlocking costs 20 coins, e.g. 25 coins leaves 5; fewer than 20 only shows a toast.
            if (ExchangeCoinHelper.getCoin(requireContext()) < 20) {
                showToast(R.string.not_enough_coin)
            } else {
                ExchangeCoinHelper.updateCoin(requireContext(), -20)
                listener?.let {
                    // The dialog is dismissed before the listener runs.
                    dismiss()
                    it.onDownloadSuccess()
                }
            }
        }

        // rate
        binding.tvRate.onSingleClickListener {
            IntersImplementManager.userAction()

            // The same button rates on the first use and purchases once a rating is stored.
            if (!SharePrefUtils.getRated(requireContext())) {
                RateDialog(requireContext()).apply {
                    // A transparent window background keeps only the rate dialog's own layout
                    // visible.
                    window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                }.also { d ->
                    d.show()
                    // A completed rating counts as an unlock.
                    d.setCallback {
                        checkRated = true
                        listener?.let {
                            dismiss()
                            it.onDownloadSuccess()
                        }
                    }

                }

            } else {
                buyTheme()
            }


        }


    }


    private fun buyTheme() {
        // The product id comes from a string resource.
        myBilling.makePurchase(
            requireContext().getString(R.string.id_buy_theme),
            object : MyBillingResult() {
                override fun onPurchasesDone() {
                    listener?.let {
                        dismiss()
                        it.onDownloadSuccess()
                    }
                }

                // Processing and cancel are ignored, so the dialog stays open for another try.
                override fun onPurchasesProcessing() {
                }

                override fun onPurchasesCancel() {
                }

                // This is the only billing failure that tells the user anything.
                override fun onNotConnect() {
                    Toast.makeText(this@ApplyColorThemeDialog.context, "Error", Toast.LENGTH_SHORT)
                        .show()
                }
            })
    }

    /**
     * Read from the application instance on each access, so `setupVisibility` gets whatever price
     * is current at that moment.
     */
    private val price: String
        get() {
            return MyApplication.instance.price
        }

    /**
     * The single callback a host implements to apply the theme once it is unlocked.
     */
    interface Listener {
        fun onDownloadSuccess()
    }
}
