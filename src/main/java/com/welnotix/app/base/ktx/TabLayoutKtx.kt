/*
 * Turns a TabLayout's selection callbacks into a cold Flow of TabSelected events. When collected,
 * it first emits the current state of every tab. It then registers a listener whose three
 * callbacks each send one event, and removes that listener when the collector cancels.
 */
package com.welnotix.app.base.ktx

import com.google.android.material.tabs.TabLayout

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

fun TabLayout.tabSelectedFlow(): Flow<TabSelected> = callbackFlow {
    val listener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            tab?.let { trySend(TabSelected(state = SelectedState.SELECTED, tab = tab)) }
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
            tab?.let { trySend(TabSelected(state = SelectedState.UN_SELECTED, tab = tab)) }
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {
            tab?.let { trySend(TabSelected(state = SelectedState.RE_SELECTED, tab = tab)) }
        }
    }
    // trySend drops an event rather than suspending if the channel buffer is full.
    for (i in (0 until tabCount)) {
        getTabAt(i)?.let {
            trySend(
                TabSelected(
                    state = if (it.isSelected) SelectedState.SELECTED else SelectedState.UN_SELECTED, tab = it
                )
            )
        }
    }
    addOnTabSelectedListener(listener)
    awaitClose {
        removeOnTabSelectedListener(listener)
    }
}
