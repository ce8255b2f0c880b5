/*
 * Events from the page-change flow: scroll state, nearest page with its scale, and the selected
 * page.
 */
package com.welnotix.app.base.ktx

sealed interface ViewPagerState {
    data class StateChanged(val state: Int) : ViewPagerState
    data class PageScrolled(val position: Int, val scale: Float) : ViewPagerState
    data class PageSelected(val position: Int) : ViewPagerState
}
