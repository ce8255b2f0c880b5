/*
 * Maps each MainState to its isPremium flag and passes every emission through, so collectors may
 * see the same value twice.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity.main

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PremiumFlow(private val source: Flow<MainState>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect { value -> collector.emit(value.isPremium) }
    }
}
