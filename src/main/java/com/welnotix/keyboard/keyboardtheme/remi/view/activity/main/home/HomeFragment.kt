/*
 * Drives the home screen from HomeViewModel's state with three collectors on the view lifecycle. A
 * loading flag shows or hides a dialog. Each new category list rebuilds the ViewPager2 pages and
 * custom tabs, and selection events then restyle the tabs. Page changes are sent back through
 * viewModel.updateState. setupViewPager starts each rebuilt pager at the state's currentPage, so
 * the position set by the page collector carries over to the next category list.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity.main.home

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.tabs.TabLayoutMediator
import com.welnotix.app.base.ktx.SelectedState
import com.welnotix.app.base.ktx.initCustomTabLayoutFlow
import com.welnotix.app.base.ktx.mapLoadingFlow
import com.welnotix.app.base.ktx.onPageSelectedFlow
import com.welnotix.keyboard.keyboardtheme.R
import com.welnotix.keyboard.keyboardtheme.databinding.FragmentHomeBinding
import com.welnotix.keyboard.keyboardtheme.remi.view.dialog.CustomLoadingDialog
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class HomeFragment : Hilt_HomeFragment<FragmentHomeBinding>(R.layout.fragment_home) {

    /**
     * Kept between rebuilds so the previous mediator can be detached before new tabs are attached;
     * it stays null until the first category list arrives.
     */
    @JvmField
    var tabLayoutMediator: TabLayoutMediator? = null
    val viewModel: HomeViewModel by viewModels()
    val fragments = mutableMapOf<String, Fragment>()
    override fun bindView(view: View): FragmentHomeBinding {
        return FragmentHomeBinding.bind(view)
    }

    /**
     * Lazy, so requireContext runs only on first use, which happens after the view is ready. The
     * dialog then keeps one window with a transparent background and the CustomDialog animations.
     */
    val progressLoading: CustomLoadingDialog by lazy {
        val customDialog = CustomLoadingDialog(requireContext())
        customDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        customDialog.window?.setWindowAnimations(R.style.CustomDialog)
        customDialog
    }

    override fun fragmentViewOnReady() {
        val loadingFlow = viewModel.stateFlow.map { it.isLoading }.mapLoadingFlow()
        viewLifecycleOwner.let { owner ->
            owner.lifecycleScope.launch {
                // Collection pauses when the view drops below STARTED and resumes on return.
                // collectLatest drops work for a stale loading value.
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    loadingFlow.collectLatest {
                        when (it) {
                            true -> progressLoading.show()
                            false -> progressLoading.dismiss()
                        }
                    }
                }
            }
        }
        // Rebuilds the pager and tabs whenever the category list changes, then forwards tab selection events
        val tabSelectedFlow = viewModel.stateFlow.map { it.categoryItemList }.distinctUntilChanged().transformLatest { listCategory ->
            tabLayoutMediator?.detach()
            // The new adapter must be set before the tab helper binds to viewpager2, so the tabs
            // are built from the fresh page list.
            setupViewPager(listCategory)
            val (mediator, selectedFlow) = binding.tabLayout.initCustomTabLayoutFlow(
                binding.viewpager2, homeTabItemInflater, homeTabItemBinder, HomeTabTitleUpdater(this@HomeFragment)
            )
            tabLayoutMediator = mediator
            // Suspends here while forwarding this list's tab events. transformLatest cancels that
            // forwarding when a different list arrives, so only tabs from the current pager are
            // styled.
            emitAll(selectedFlow)
        }
        viewLifecycleOwner.let { owner ->
            owner.lifecycleScope.launch {
                // Uses CREATED rather than STARTED, so tab styling keeps running while the view is
                // stopped and tabs stay correct when they are shown again.
                owner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                    tabSelectedFlow.collectLatest {
                        val (tabBinding, state) = it
                        tabBinding.apply {
                            when (state) {
                                SelectedState.SELECTED -> {
                                    tvTabTitle.setTextColor(Color.parseColor("#F8D04A"))
                                    tvTabTitle.setBackgroundResource(R.drawable.bg_home_tab_selected)
                                }
                                SelectedState.UN_SELECTED -> {
                                    tvTabTitle.setTextColor(Color.parseColor("#505050"))
                                    tvTabTitle.background = null
                                }
                                // Reselecting a tab keeps its current look.
                                SelectedState.RE_SELECTED -> {
                                }
                            }
                        }
                    }
                }
            }
        }
        val pageSelectedFlow = binding.viewpager2.onPageSelectedFlow()
        viewLifecycleOwner.let { owner ->
            owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // Each page change builds an updater from the page index and hands it to the
                    // view model.
                    pageSelectedFlow.collectLatest { page ->
                        viewModel.updateState(homeStateUpdater(page))
                    }
                }
            }
        }
    }

    fun setupViewPager(lsCategory: List<HomeState.CategoryItem>) {
        binding.viewpager2.apply {
            adapter = categoryPagerAdapter(this@HomeFragment, lsCategory)
            // Keeps half the pages alive, capped at three. For example, 4 categories give 2 and 10
            // categories give 3.
            offscreenPageLimit = (lsCategory.size / 2).coerceAtMost(3)
            setCurrentItem(
                viewModel.stateValue.currentPage.coerceIn(0, lsCategory.lastIndex), false
            )
        }
    }
}
