/*
 * Pairs a tab with whether it was selected, unselected or reselected.
 */
package com.welnotix.app.base.ktx

import com.google.android.material.tabs.TabLayout

class TabSelected(
    val state: SelectedState,
    val tab: TabLayout.Tab
)
