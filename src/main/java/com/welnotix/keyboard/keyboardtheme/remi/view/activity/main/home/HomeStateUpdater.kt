package com.welnotix.keyboard.keyboardtheme.remi.view.activity.main.home

/** The state update that stores the page the user is on (HomeViewModel.updateState takes this form). */
internal fun homeStateUpdater(currentPage: Int): HomeState.(HomeState) -> HomeState =
    { CurrentPageUpdater(currentPage)(it) }
