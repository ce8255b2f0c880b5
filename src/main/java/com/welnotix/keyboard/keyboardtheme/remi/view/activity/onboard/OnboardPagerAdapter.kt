/*
 * Supplies ViewPager2 pages for onboarding from the view model's current page-index list, reusing
 * fragments cached in the activity by index.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity.onboard

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.welnotix.keyboard.keyboardtheme.remi.view.activity.onboard.page.OnboardNativeFragment
import com.welnotix.keyboard.keyboardtheme.remi.view.activity.onboard.page.OnboardNativeFullFragment

class OnboardPagerAdapter(
    private val activity: OnboardActivity
) : FragmentStateAdapter(activity) {
    override fun getItemCount(): Int {
        return activity.viewModel.stateValue.pagerIndexList.size
    }

    override fun createFragment(position: Int): Fragment {
        val index = activity.viewModel.stateValue.pagerIndexList[position]
        // getOrPut caches by page index, so a repeated index returns the same fragment;
        // PAGER_3_POSITION gets OnboardNativeFullFragment, every other index
        // OnboardNativeFragment.
        return activity.fragments.getOrPut(index) {
            when (index) {
                OnboardState.OnboardPageIndex.PAGER_3_POSITION -> OnboardNativeFullFragment.getInstance(index)
                else -> OnboardNativeFragment.getInstance(index)
            }
        }
    }
}
