/*
 * Wraps a state flow so that each collection goes through AwaitForInitializationFilterCollector,
 * which gives a cold flow of initialized states only; the extension lets it be chained.
 */
package com.welnotix.app.adslovin.ads.helpers.initialization

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AwaitForInitializationFilterFlow(private val source: Flow<ApplovinState>) :
    Flow<ApplovinState> {
    override suspend fun collect(collector: FlowCollector<ApplovinState>) {
        source.collect(AwaitForInitializationFilterCollector(collector))
    }
}

internal inline fun Flow<ApplovinState>.filterAwaitForInitialization() =
    AwaitForInitializationFilterFlow(this)
