/*
 * Holds the page fragments in order and reports each insertion so ViewPager2 adds the page;
 * createFragment hands back the stored instance.
 */
package com.welnotix.keyboard.keyboardtheme.remi.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/** Pages of a ViewPager2, added one by one (at the end or at a position). */
class ViewPagerAddFragmentsAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    private val fragments = mutableListOf<Fragment>()

    fun addFrag(fragment: Fragment) {
        fragments.add(fragment)
        // The new fragment sits last, so adding a third one notifies index 2.
        notifyItemInserted(fragments.size - 1)
    }

    fun addFrag(index: Int, fragment: Fragment) {
        fragments.add(index, fragment)
        // index must be in 0..size, or add throws IndexOutOfBoundsException.
        notifyItemInserted(index)
    }

    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment = fragments[position]
}
