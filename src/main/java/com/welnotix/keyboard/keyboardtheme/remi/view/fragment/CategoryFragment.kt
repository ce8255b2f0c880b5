package com.welnotix.keyboard.keyboardtheme.remi.view.fragment

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.welnotix.app.adslovin.ads.ApplovinController
import com.welnotix.app.adslovin.config.AdsConfigs
import com.welnotix.app.adslovin.config.IntersImplementManager
import com.welnotix.app.base.ktx.launchCollectLatest
import com.welnotix.app.base.ktx.toJSon
import com.welnotix.app.base.ktx.toObject
import com.welnotix.keyboard.keyboardtheme.R
import com.welnotix.keyboard.keyboardtheme.databinding.FragmentCategoryBinding
import com.welnotix.keyboard.keyboardtheme.remi.adapter.ShowKeyboardAdapter
import com.welnotix.keyboard.keyboardtheme.remi.helper.applied.ThemeAppliedHelper
import com.welnotix.keyboard.keyboardtheme.remi.model.Category
import com.welnotix.keyboard.keyboardtheme.remi.view.dialog.ApplyThemeDialog
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * One Home tab per catalogue category: its themes in two columns, marked free or premium and
 * downloaded. Tapping one opens [ApplyThemeDialog] to unlock, download and apply it.
 */
@AndroidEntryPoint
class CategoryFragment() : Hilt_CategoryFragment<FragmentCategoryBinding>(R.layout.fragment_category) {

    /** The form the older Java home screen uses; the downloaded themes come from ThemeAppliedHelper. */
    constructor(category: Category, listThemeDownloaded: List<String>, all: List<Category>) : this() {
        arguments = bundleOf(CATEGORY_ARGS to category.toJSon())
    }

    companion object {
        private const val CATEGORY_ARGS = "CATEGORY_ARGS"

        fun getInstance(category: Category): Fragment = CategoryFragment().apply {
            arguments = bundleOf(CATEGORY_ARGS to category.toJSon())
        }
    }

    @Inject
    lateinit var applovinController: ApplovinController

    @Inject
    lateinit var themeAppliedHelper: ThemeAppliedHelper

    private val category: Category by lazy {
        arguments?.getString(CATEGORY_ARGS)?.toObject<Category>() ?: Category()
    }

    // Each theme carries the name of its category, as the catalogue screens expect
    private val listTheme by lazy {
        category.listTheme.onEach { it.category = category.name }
    }

    private val adapter by lazy {
        ShowKeyboardAdapter(listTheme) { _, position ->
            IntersImplementManager.userAction()
            listTheme.getOrNull(position)?.let { ApplyThemeDialog.show(childFragmentManager, it) }
        }
    }

    override fun bindView(view: View) = FragmentCategoryBinding.bind(view)

    override fun fragmentViewOnReady() {
        adapter.setListDownloaded(themeAppliedHelper.listThemeDownloaded)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = GridLayoutManager(context, 2)
        themeAppliedHelper.listThemeDownloadedFlow.launchCollectLatest(this) {
            adapter.setListDownloaded(this)
        }
        // The theme dialog offers a rewarded video to unlock a theme: have one ready
        applovinController.preloadMaxRewarded(AdsConfigs.REWARDED_APPLY_THEME)
    }
}
