/*
 * Shows one onboarding page whose title, text and image come from a page index kept in the
 * fragment arguments, plus a native ad for some pages. getInstance stores the index, the lazy
 * pageIndex reads it back once, and fragmentViewOnReady uses it to fill the views and pick the ad
 * config.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity.onboard.page

import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Build
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.welnotix.app.adslovin.ads.ApplovinConfig
import com.welnotix.app.adslovin.ads.ApplovinController
import com.welnotix.app.adslovin.config.AdsConfigs
import com.welnotix.keyboard.keyboardtheme.R
import com.welnotix.keyboard.keyboardtheme.databinding.FragmentOnboardNativeBinding
import com.welnotix.keyboard.keyboardtheme.remi.view.activity.onboard.OnboardState
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class OnboardNativeFragment :
    Hilt_OnboardNativeFragment<FragmentOnboardNativeBinding>(R.layout.fragment_onboard_native) {

    @Inject
    lateinit var applovinController: ApplovinController

    override fun bindView(view: View): FragmentOnboardNativeBinding {
        return FragmentOnboardNativeBinding.bind(view)
    }

    // Falls back to the first page when the argument is missing or cannot be read
    private val pageIndex: OnboardState.OnboardPageIndex by lazy {
        // On API 33 and above the typed getSerializable is used. Older releases use the deprecated
        // get with a safe cast, so a value of another type also falls back to the first page.
        arguments?.let { args ->
            runCatching {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    args.getSerializable(PAGE_INDEX_KEY, OnboardState.OnboardPageIndex::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    args.get(PAGE_INDEX_KEY) as? OnboardState.OnboardPageIndex
                }
            }.onFailure { it.printStackTrace() }.getOrNull()
        } ?: OnboardState.OnboardPageIndex.PAGER_1_POSITION
    }

    private fun getNativeConfig(): ApplovinConfig.Native? {
        // Only pages 1, 2 and 4 map to an ad config. Any other index returns null, so no ad is
        // requested.
        return when (pageIndex) {
            OnboardState.OnboardPageIndex.PAGER_1_POSITION -> {
                AdsConfigs.ONBOARD_NATIVE_PAGE_1_ADS
            }

            OnboardState.OnboardPageIndex.PAGER_2_POSITION -> {
                AdsConfigs.ONBOARD_NATIVE_PAGE_2_ADS
            }

            OnboardState.OnboardPageIndex.PAGER_4_POSITION -> {
                AdsConfigs.ONBOARD_NATIVE_PAGE_4_ADS
            }

            else -> {
                null
            }
        }
    }

    override fun fragmentViewOnReady() {
        // A page without a string resource gets an empty string instead of leftover text.
        binding.tvTitle.text = pageIndex.titleStringRes()?.let { getString(it) } ?: ""
        binding.tvContent.text = pageIndex.contentStringRes()?.let { getString(it) } ?: ""

        val resId = pageIndex.iconRes()
        if (resId != null) {
            binding.imageView.setImageResource(resId)
        } else {
            // Clears any earlier image when the page has no icon.
            binding.imageView.setImageDrawable(null)
        }
        // This must come after the title is set, because the gradient width is measured from the
        // current title text.
        setGradientText(binding.tvTitle, intArrayOf(0xFFFF6F8C.toInt(), 0xFF7D93FF.toInt()))

        val nativeConfig = getNativeConfig()
        if (nativeConfig != null) {
            val nativeAdStateFlow =
                applovinController.showMaxNativeFlow(nativeConfig, binding.adsContainer)
            // The collected values are ignored. Collecting only while the view is STARTED keeps
            // the flow active on screen, and the view-lifecycle scope cancels it when the view is
            // destroyed.
            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    nativeAdStateFlow.collect {}
                }
            }
        }

    }


    private fun setGradientText(textView: TextView, colors: IntArray) {
        // For example, a title 200 px wide at 40 px size gets a gradient from (0, 0) to (200, 40).
        // CLAMP repeats the end colors beyond that box.
        val width = textView.paint.measureText(textView.text.toString())
        val textShader: Shader = LinearGradient(
            0f, 0f, width, textView.textSize,
            colors,
            null, Shader.TileMode.CLAMP
        )
        textView.paint.shader = textShader
        textView.invalidate()
    }

    companion object {
        private const val PAGE_INDEX_KEY = "PAGE_INDEX_KEY"
        /**
         * The framework restores fragment arguments on recreation, so the index outlives
         * configuration changes.
         */
        fun getInstance(pageIndex: OnboardState.OnboardPageIndex): OnboardNativeFragment {
            return OnboardNativeFragment().apply {
                arguments = bundleOf(
                    PAGE_INDEX_KEY to pageIndex,
                )
            }
        }
    }

}
