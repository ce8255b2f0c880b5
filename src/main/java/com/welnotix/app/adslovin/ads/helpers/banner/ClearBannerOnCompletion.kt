/*
 * Serves as the onCompletion handler of a banner view flow, so it runs on normal end, failure or
 * cancellation alike; the Throwable parameter is never read.
 */
package com.welnotix.app.adslovin.ads.helpers.banner

import android.view.ViewGroup

import androidx.core.view.children

import com.applovin.mediation.ads.MaxAdView
import com.welnotix.app.adslovin.ads.ApplovinConfig
import com.welnotix.app.adslovin.ktx.logMessage

import kotlinx.coroutines.flow.FlowCollector

internal class ClearBannerOnCompletion(
    private val config: ApplovinConfig.Banner,
    private val container: ViewGroup,
) : suspend (FlowCollector<MaxAdView>, Throwable?) -> Unit {
    // Clears the container if it still holds a banner view.
    override suspend fun invoke(collector: FlowCollector<MaxAdView>, e: Throwable?) {
        collector.logMessage(message = "loadBannerAdsFlow onCompletion: ${config.key}")
        // An empty container needs no work.
        if (container.childCount != 0) {
            // One MaxAdView among the children is enough to remove every child, other views
            // included; return leaves invoke at once, so the loop does not go on over the emptied
            // container.
            container.children.forEach { if (it is MaxAdView) {container.removeAllViews(); return} }
        }
    }
}
