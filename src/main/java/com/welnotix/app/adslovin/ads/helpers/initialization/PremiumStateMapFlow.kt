/*
 * Turns a state flow into a Boolean flow of isPremium by collecting through
 * PremiumStateMapCollector; mapPremiumState lets it follow filterPremiumState in a chain.
 */
package com.welnotix.app.adslovin.ads.helpers.initialization

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PremiumStateMapFlow(private val source: Flow<ApplovinState>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(PremiumStateMapCollector(collector))
    }
}

internal inline fun Flow<ApplovinState>.mapPremiumState() = PremiumStateMapFlow(this)
