/*
 * Maps each ApplovinState from the source to its isPremium flag when collected, with no filtering,
 * so uninitialized states still emit.
 */
package com.welnotix.app.adslovin.ads.helpers.initialization

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PremiumFlagMapFlow(private val source: Flow<ApplovinState>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(PremiumFlagMapCollector(collector))
    }
}

internal inline fun Flow<ApplovinState>.mapToPremiumFlag() = PremiumFlagMapFlow(this)
