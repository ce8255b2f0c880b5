/*
 * Turns onboarding states into last-page flags by wrapping each downstream collector in a
 * LastPageCollector when collection starts.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity.onboard

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LastPageFlow(
    private val source: Flow<OnboardState>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(LastPageCollector(collector))
    }
}
