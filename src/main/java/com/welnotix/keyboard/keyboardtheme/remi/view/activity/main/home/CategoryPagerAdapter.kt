package com.welnotix.keyboard.keyboardtheme.remi.view.activity.main.home

import androidx.viewpager2.adapter.FragmentStateAdapter

/** The Home pager's pages: Color, Led, then one per category. */
internal fun categoryPagerAdapter(
    fragment: HomeFragment,
    items: List<HomeState.CategoryItem>,
): FragmentStateAdapter = HomeFragmentPagerAdapter(fragment, items)
