/*
 * Links a TabLayout to a ViewPager2 with inflated ViewBinding tab views, and maps tab selection
 * events to each tab's binding plus its selection state.
 */
package com.welnotix.app.base.ktx

import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull

// Binds the tab's custom view; yields null when there is no custom view or binding fails.
private fun <B : ViewBinding> TabLayout.Tab.findBinding(bind: (View) -> B): B? {
    return customView?.runCatching(bind)?.getOrNull()
}

fun <B : ViewBinding> TabLayout.initCustomTabLayoutFlow(
    viewPager: ViewPager2,
    inflate: (LayoutInflater) -> B,
    bind: (View) -> B,
    initTab: (B, Int) -> Unit,
): Pair<TabLayoutMediator, Flow<Pair<B, SelectedState>>> {
    // Runs for each page as the mediator fills the tabs, inflating a fresh custom view and
    // initialising it by position.
    val mediator = TabLayoutMediator(this, viewPager) { tab, position ->
        val binding = inflate(LayoutInflater.from(context))
        initTab(binding, position)
        tab.customView = binding.root
    }
    // Attaching builds the tabs right away, and the returned mediator lets the caller detach them.
    mediator.attach()

    // Events whose tab view cannot be bound are dropped rather than emitted.
    val selectFlow = tabSelectedFlow()
        .mapNotNull { selected ->
            selected.tab.findBinding(bind)?.let { it to selected.state }
        }

    return mediator to selectFlow
}
