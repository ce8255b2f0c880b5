/*
 * Runs the loaded-ad source through VoidMapNotNullCollector on each collect. Its Void? element
 * type carries no payload downstream.
 */
package com.welnotix.app.adslovin.ads.helpers.nativead

import com.welnotix.app.adslovin.ads.items.ApplovinNativeItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class VoidMapNotNullFlow(
    private val source: Flow<ApplovinNativeItem.LoadedNativeAd?>,
) : Flow<Void?> {
    override suspend fun collect(collector: FlowCollector<Void?>) {
        source.collect(
            VoidMapNotNullCollector(collector)
        )
    }
}
