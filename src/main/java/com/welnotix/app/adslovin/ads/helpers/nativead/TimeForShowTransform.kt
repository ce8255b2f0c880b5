/*
 * Serves as the transformLatest body for loaded native ads: for each value it emits the countdown
 * of the item's stored timeForShow, or nothing at all for a null ad or a zero minimum.
 */
package com.welnotix.app.adslovin.ads.helpers.nativead

import com.welnotix.app.adslovin.ads.ApplovinConfig
import com.welnotix.app.adslovin.ads.items.ApplovinNativeItem
import com.welnotix.app.adslovin.ktx.timerCountDownFlow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.emitAll

class TimeForShowTransform(
    private val config: ApplovinConfig.Native,
    private val helper: ApplovinNativeHelperImpl
) : suspend (FlowCollector<Long>, ApplovinNativeItem.LoadedNativeAd?) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<Long>,
        value: ApplovinNativeItem.LoadedNativeAd?
    ) {
        // Count down the minimum show time only for a loaded ad when a minimum is configured
        val flow: Flow<Long> = if (value != null && config.minTimeForShow > 0) {
            // The countdown starts from the timeForShow in the shared state, not from
            // config.minTimeForShow, so a countdown that was cut off and restarted resumes from
            // what is left. A key missing from the map gives an empty flow.
            helper.applovinNativeState.value[config.key]?.let { ad ->
                ad.timeForShow.timerCountDownFlow(100L)
            } ?: emptyFlow()
        } else emptyFlow()
        // emitAll suspends until the countdown ends, unless a newer value cancels it under
        // transformLatest.
        collector.emitAll(flow)
    }
}
