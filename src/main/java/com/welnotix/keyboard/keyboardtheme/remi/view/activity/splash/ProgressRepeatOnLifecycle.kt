package com.welnotix.keyboard.keyboardtheme.remi.view.activity.splash

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

/**
 * Collects splash progress into the seekbar while the lifecycle is at least in the given state.
 */
internal class ProgressRepeatOnLifecycle(
    private val lifecycleOwner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<Int>,
    private val activity: SplashActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        lifecycleOwner.repeatOnLifecycle(state) { flow.collectLatest { progress -> activity.binding.seekbar.setProgress(progress) } }
    }
}
