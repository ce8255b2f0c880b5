/*
 * Used as a coroutine launch block. It suspends in repeatOnLifecycle, which starts
 * ApplyColorThemeNativeAdDrain on the flow each time the owner reaches the state, cancels it when
 * the owner drops below, and returns once the owner is destroyed.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.dialog

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.welnotix.app.adslovin.ads.events.ApplovinNativeEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Collects [flow] again each time [lifecycleOwner] reaches [state].
 */
class ApplyColorThemeNativeAdCollector(
    private val lifecycleOwner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<ApplovinNativeEvent>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        lifecycleOwner.repeatOnLifecycle(
            state,
            ApplyColorThemeNativeAdDrain(flow),
        )
    }
}
