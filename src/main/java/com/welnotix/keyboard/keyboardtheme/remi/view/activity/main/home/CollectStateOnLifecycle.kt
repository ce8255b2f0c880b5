package com.welnotix.keyboard.keyboardtheme.remi.view.activity.main.home

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

/**
 * Collects integer [stateFlow] updates and applies them to the view model through
 * [homeStateUpdater] whenever the lifecycle owner reaches [minState].
 */
internal suspend fun collectStateOnLifecycle(
    fragment: HomeFragment,
    owner: LifecycleOwner,
    minState: Lifecycle.State,
    stateFlow: Flow<Int>,
) {
    owner.repeatOnLifecycle(minState) {
        stateFlow.collectLatest { state ->
            fragment.viewModel.updateState(homeStateUpdater(state))
        }
    }
}
