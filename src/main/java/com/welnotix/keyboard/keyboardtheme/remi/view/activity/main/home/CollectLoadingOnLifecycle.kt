/*
 * Passes loading flags to the fragment's collector and restarts collection each time the owner
 * re-enters the minimum state.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity.main.home

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

/**
 * Observes [loadingFlow] and applies [loadingCollector] whenever [owner] reaches [minState].
 */
internal suspend fun collectLoadingOnLifecycle(
    fragment: HomeFragment,
    owner: LifecycleOwner,
    minState: Lifecycle.State,
    loadingFlow: Flow<Boolean>,
) {
    owner.repeatOnLifecycle(minState) {
        // collectLatest cancels a collector call that is still running once a newer flag arrives.
        loadingFlow.collectLatest(loadingCollector(fragment))
    }
}
