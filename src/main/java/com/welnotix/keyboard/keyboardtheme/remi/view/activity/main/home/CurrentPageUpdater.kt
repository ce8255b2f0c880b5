/*
 * Reducer that returns a copy of the home state with only the current page changed.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity.main.home

class CurrentPageUpdater(private val currentPage: Int) : (HomeState) -> HomeState {

    override fun invoke(state: HomeState): HomeState {
        return state.copy(currentPage = currentPage)
    }

}
