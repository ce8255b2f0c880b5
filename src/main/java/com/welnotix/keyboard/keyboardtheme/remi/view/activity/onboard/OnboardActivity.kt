/*
 * Runs the onboarding pager. It requests two native ads, binds the pager and its indicator, and
 * forwards each selected page to the view model as a ChangePosition action. Two collectors render
 * the view model's state while the screen is started: one shows the ad-loading spinner and enables
 * the next button, the other switches the button label on the last page. The next button either
 * moves forward one page or, on the last page, may show an interstitial first. It then marks
 * onboarding as shown and opens MainActivity or ChooseKeyboardActivity, depending on
 * isDefaultKeyboard.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity.onboard

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.welnotix.app.adslovin.ads.ApplovinController
import com.welnotix.app.adslovin.config.AdsConfigs
import com.welnotix.app.adslovin.config.IntersImplementManager
import com.welnotix.app.base.ktx.onPageChangeCallbackFlow
import com.welnotix.app.base.ktx.onSingleClickListener
import com.welnotix.app.base.ktx.ViewPagerState
import com.welnotix.app.data.sharePreference.ISharePreference
import com.welnotix.keyboard.keyboardtheme.R
import com.welnotix.keyboard.keyboardtheme.databinding.ActivityOnboardBinding
import com.welnotix.keyboard.keyboardtheme.remi.utils.isDefaultKeyboard
import com.welnotix.keyboard.keyboardtheme.remi.view.activity.choosekeyboard.ChooseKeyboardActivity
import com.welnotix.keyboard.keyboardtheme.remi.view.activity.main.MainActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

@AndroidEntryPoint
class OnboardActivity : Hilt_OnboardActivity<ActivityOnboardBinding>() {

    companion object {
        fun getIntent(context: Context): Intent {
            val intent = Intent(context, OnboardActivity::class.java)
            // Clearing the task means back navigation from onboarding cannot return to screens
            // that were open before it.
            intent.addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            )
            return intent
        }
    }

    @Inject
    lateinit var applovinController: ApplovinController
    @Inject
    lateinit var iSharePreference: ISharePreference

    internal val viewModel: OnboardViewModel by viewModels()

    internal val fragments: MutableMap<OnboardState.OnboardPageIndex, Fragment> by lazy {
        mutableMapOf<OnboardState.OnboardPageIndex, Fragment>()
    }


    override fun inflateBinding(): ActivityOnboardBinding {
        return ActivityOnboardBinding.inflate(layoutInflater)
    }

    /**
     * The native ads for pages 2 and 4 are requested before the pager is built, and the pager gets
     * its adapter before initActions starts collecting its page-change flow.
     */
    override fun activityOnReady() {
        applovinController.preloadMaxNative(AdsConfigs.ONBOARD_NATIVE_PAGE_2_ADS)
        applovinController.preloadMaxNative(AdsConfigs.ONBOARD_NATIVE_PAGE_4_ADS)
        setupViewPager()
        initHandleEvents()
        initHandleState()
        initActions()
    }


    private fun setupViewPager() {
        val adapter = OnboardPagerAdapter(this@OnboardActivity)
        binding.viewPager.adapter = adapter

        binding.indicator.setupWithViewPager(binding.viewPager)
    }

    private fun initHandleEvents() = with(viewModel) {

    }

    private fun initHandleState() = with(viewModel) {
        // distinctUntilChanged skips repeated equal states, and collectLatest drops an unfinished
        // render when a newer state arrives.
        val onboardStateFlow = stateFlow.distinctUntilChanged()
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                onboardStateFlow.collectLatest { state ->
                    binding.adsLoading.visibility =
                        if (state.isShowLoadingButton) View.VISIBLE else View.GONE
                    binding.btnNext.isEnabled = state.isButtonNextEnable
                }
            }
        }

        // The label is tracked apart from the rest of the state, so it is set only when isLastPage
        // actually flips.
        val lastPageFlow = stateFlow
            .map { it.isLastPage }
            .distinctUntilChanged()
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                lastPageFlow.collectLatest { isLastPage ->
                    binding.btnNext.setText(if (isLastPage) R.string.get_started else R.string.next)
                }
            }
        }
    }

    private fun initActions() {
        binding.btnNext.onSingleClickListener {
            IntersImplementManager.userAction()

            // interstitialLoaded is a nullable Boolean, so each of its three cases is handled on
            // its own.
            if (viewModel.stateValue.isLastPage) {
                // Nothing happens while the interstitial is still loading
                when (viewModel.stateValue.interstitialLoaded) {
                    true -> lifecycleScope.launch {
                        // showMaxInterstitial suspends inside the coroutine, so resetInters and
                        // navigation run only after it returns its result.
                        val result = applovinController.showMaxInterstitial(AdsConfigs.ONBOARD_INTERS_ADS, this@OnboardActivity)
                        IntersImplementManager.resetInters(result)
                        onNavigateToApp()
                    }
                    false -> onNavigateToApp()
                    null -> Unit
                }
            } else {
                // The position comes from the view model, which the page-change collector below
                // keeps up to date for both swipes and clicks. For example, at position 1 this
                // moves to page 2. runCatching swallows any exception setCurrentItem throws.
                val nextPage = viewModel.stateValue.position + 1
                runCatching {
                    binding.viewPager.setCurrentItem(nextPage, true)
                }
            }
        }

        val pageChangeFlow = binding.viewPager.onPageChangeCallbackFlow()
        lifecycleScope.launch {
            // Page changes are collected from CREATED, unlike the render collectors, so the
            // position keeps updating while the screen is stopped. Scroll and other pager events
            // are ignored.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                pageChangeFlow.collect { state ->
                    if (state is ViewPagerState.PageSelected) {
                        viewModel.dispatch(OnboardAction.ChangePosition(state.position))
                    }
                }
            }
        }
    }

    internal fun onNavigateToApp() {
        // The shown flag is written before either destination starts, so it is stored on both
        // branches.
        iSharePreference.isOnboardingShowed = true
        when (isDefaultKeyboard(this@OnboardActivity)) {
            true -> startActivity(MainActivity.getIntent(this@OnboardActivity))
            false -> startActivity(ChooseKeyboardActivity.getIntent(this@OnboardActivity))
        }
    }

}
