/*
 * Forwards each value's isLastPage flag downstream; values must be OnboardState or the cast
 * throws.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity.onboard

import kotlinx.coroutines.flow.FlowCollector

class LastPageCollector<T>(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        collector.emit((value as OnboardState).isLastPage)
    }
}
