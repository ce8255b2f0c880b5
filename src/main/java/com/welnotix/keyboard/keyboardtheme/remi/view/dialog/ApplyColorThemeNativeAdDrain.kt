package com.welnotix.keyboard.keyboardtheme.remi.view.dialog

import com.welnotix.app.adslovin.ads.events.ApplovinNativeEvent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class ApplyColorThemeNativeAdDrain(
    private val flow: Flow<ApplovinNativeEvent>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Collecting keeps the native ad flow running; the events themselves are ignored
        flow.collect { }
    }
}
