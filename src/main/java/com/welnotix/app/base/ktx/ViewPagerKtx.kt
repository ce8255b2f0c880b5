/*
 * Turns ViewPager2 page-change callbacks into cold Flows. Each collection registers its own
 * callback, forwards events through trySend and unregisters it when the collector cancels. One
 * flow emits every event as a ViewPagerState, and the other emits only selected page indices.
 */
package com.welnotix.app.base.ktx

import androidx.viewpager2.widget.ViewPager2
import com.welnotix.app.base.ktx.ViewPagerState.PageScrolled
import com.welnotix.app.base.ktx.ViewPagerState.PageSelected
import com.welnotix.app.base.ktx.ViewPagerState.StateChanged
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlin.math.abs
import kotlin.math.roundToInt

fun ViewPager2.onPageChangeCallbackFlow(): Flow<ViewPagerState> =
    callbackFlow {
        val callback = object : ViewPager2.OnPageChangeCallback() {

            override fun onPageScrollStateChanged(state: Int) {
                // trySend never suspends, so it can be called from the view's callback, and it
                // drops the value if the buffer is full.
                trySend(StateChanged(state))
                super.onPageScrollStateChanged(state)
            }

            // Example: at position 2, an offset of 0.6 reports page 3 with scale 0.2, and an
            // offset of 0.25 reports page 2 with scale 0.5.
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                // Scale is 1 when a page is at rest and 0 halfway between two pages
                trySend(
                    PageScrolled(
                        position + positionOffset.roundToInt(),
                        abs(0.5f - positionOffset) / 0.5f
                    )
                )
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                trySend(PageSelected(position))
            }
        }
        registerOnPageChangeCallback(callback)
        // Keeps the producer open until collection stops.
        awaitClose { unregisterOnPageChangeCallback(callback) }
    }


fun ViewPager2.onPageSelectedFlow(): Flow<Int> =
    callbackFlow {
        val callback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                trySend(position)
            }
        }
        // Emits the current page right away, and distinctUntilChanged drops a later callback that
        // repeats it.
        trySend(currentItem)
        registerOnPageChangeCallback(callback)
        awaitClose { unregisterOnPageChangeCallback(callback) }
    }.distinctUntilChanged()
