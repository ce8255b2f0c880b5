/*
 * Casts each received value to Number and converts it to Long. A non-numeric value throws
 * ClassCastException.
 */
package com.welnotix.app.adslovin.ads.helpers.nativead

import kotlinx.coroutines.flow.FlowCollector

internal class LongMapNotNullCollector<T>(
    private val collector: FlowCollector<Any?>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        value.run {
            this as Number
            toLong()
        }
    }
}
