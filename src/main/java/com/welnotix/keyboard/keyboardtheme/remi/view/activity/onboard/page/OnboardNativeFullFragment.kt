/*
 * Builds an onboarding page fragment that can show a full-screen native ad. getInstance stores the
 * page index in the arguments bundle, pageIndex reads it back lazily, and nativeConfig maps that
 * index to an ad config. When the view is ready and a config exists, it is passed to
 * applovinController along with the ads container. The returned flow is then collected while the
 * view is at least started.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity.onboard.page

import android.os.Build
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.welnotix.app.adslovin.ads.ApplovinConfig
import com.welnotix.app.adslovin.ads.ApplovinController
import com.welnotix.app.adslovin.config.AdsConfigs
import com.welnotix.keyboard.keyboardtheme.R
import com.welnotix.keyboard.keyboardtheme.databinding.FragmentOnboardNativeFullBinding
import com.welnotix.keyboard.keyboardtheme.remi.view.activity.onboard.OnboardState
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class OnboardNativeFullFragment :
    BaseFragment<FragmentOnboardNativeFullBinding>(R.layout.fragment_onboard_native_full) {
    override fun bindView(view: View): FragmentOnboardNativeFullBinding =
        FragmentOnboardNativeFullBinding.bind(view)

    companion object {
        private const val PAGE_INDEX_KEY = "PAGE_INDEX_KEY"

        // Use this factory so the page index is stored in arguments; a fragment created without it
        // falls back to the first page.
        fun getInstance(pageIndex: OnboardState.OnboardPageIndex): OnboardNativeFullFragment {
            return OnboardNativeFullFragment().apply {
                arguments = bundleOf(PAGE_INDEX_KEY to pageIndex)
            }
        }
    }

    /**
     * Falls back to PAGER_1_POSITION when there are no arguments, the stored value is not an
     * OnboardPageIndex, or reading it throws; the exception is only printed.
     */
    private val pageIndex by lazy {
        arguments?.let { argument ->
            runCatching {
                // Android 13 and later use the typed getSerializable overload; older versions use
                // the deprecated untyped get with a safe cast.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    argument.getSerializable(
                        PAGE_INDEX_KEY,
                        OnboardState.OnboardPageIndex::class.java
                    )
                } else {
                    @Suppress("DEPRECATION")
                    argument.get(PAGE_INDEX_KEY) as? OnboardState.OnboardPageIndex
                }
            }.onFailure {
                it.printStackTrace()
            }.getOrNull()
        } ?: OnboardState.OnboardPageIndex.PAGER_1_POSITION
    }

    @Inject
    lateinit var applovinController: ApplovinController

    /**
     * Only page 3 gets a config; every other page yields null, so fragmentViewOnReady shows
     * nothing.
     */
    private val nativeConfig: ApplovinConfig.Native?
        get() = when (pageIndex) {
            OnboardState.OnboardPageIndex.PAGER_3_POSITION -> AdsConfigs.ONBOARD_FULL_NATIVE_PAGE_3_ADS
            else -> null
        }

    override fun fragmentViewOnReady() {
        nativeConfig?.let { config ->
            applovinController
                .showMaxNativeFlow(config, binding.adsContainer)
                .also { flow ->
                    viewLifecycleOwner.lifecycleScope.launch {
                        // Collection is cancelled when the view drops below STARTED and resumes on
                        // the same flow when it returns; showMaxNativeFlow itself runs once per
                        // fragmentViewOnReady.
                        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                            flow.collect { event ->
                                when (event) {
                                    else -> Unit
                                }
                            }
                        }
                    }
                }
        }
    }
}
