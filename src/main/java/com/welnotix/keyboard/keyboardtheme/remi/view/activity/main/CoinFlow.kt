/*
 * Maps each MainState from the source to its coin count, passing every emission through, repeated
 * counts included.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity.main

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CoinFlow(private val source: Flow<MainState>) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        source.collect { value -> collector.emit(value.coin) }
    }
}
