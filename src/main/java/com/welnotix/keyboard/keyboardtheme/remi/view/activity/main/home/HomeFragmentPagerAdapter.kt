package com.welnotix.keyboard.keyboardtheme.remi.view.activity.main.home

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.welnotix.keyboard.keyboardtheme.remi.view.fragment.CategoryFragment
import com.welnotix.keyboard.keyboardtheme.remi.view.fragment.ColorFragment
import com.welnotix.keyboard.keyboardtheme.remi.view.fragment.LedFragment

class HomeFragmentPagerAdapter(
    private val fragment: HomeFragment,
    private val items: List<HomeState.CategoryItem>,
) : FragmentStateAdapter(fragment) {

    override fun createFragment(position: Int): Fragment {
        val item = items[position]
        // Pages are cached in the host fragment by item id; one that an earlier adapter still holds
        // added (its removal waits while the state is saved) is replaced by a new page
        if (fragment.fragments[item.id]?.isAdded == true) fragment.fragments.remove(item.id)
        return fragment.fragments.getOrPut(items[position].id) {
            when (item) {
                is HomeState.CategoryItem.Color -> ColorFragment.newInstance()
                is HomeState.CategoryItem.Led -> LedFragment.newInstance()
                is HomeState.CategoryItem.Item -> CategoryFragment.getInstance(item.category)
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
