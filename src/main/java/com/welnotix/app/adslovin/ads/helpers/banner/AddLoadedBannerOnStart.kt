/*
 * Serves as an onStart block of a banner flow. It looks up the helper's entry for config.key in
 * applovinBanners and, if that entry was loaded before, shows its view in the container before any
 * new value arrives.
 */
package com.welnotix.app.adslovin.ads.helpers.banner

import android.view.ViewGroup

import com.applovin.mediation.ads.MaxAdView
import com.welnotix.app.adslovin.ads.ApplovinConfig
import com.welnotix.app.adslovin.ktx.logMessage

import kotlinx.coroutines.flow.FlowCollector

internal class AddLoadedBannerOnStart(
    private val host: ApplovinBannerHelperImpl,
    private val config: ApplovinConfig.Banner,
    private val container: ViewGroup,
) : suspend (FlowCollector<MaxAdView>) -> Unit {
    // Re-attaches an already loaded banner when collection starts.
    override suspend fun invoke(collector: FlowCollector<MaxAdView>) {
        // takeIf turns a never-loaded entry into null, so the else branch covers both a missing
        // key and an entry that has not loaded.
        val maxAdView = host.applovinBanners[config.key]?.takeIf { it.isPreviouslyLoaded }?.maxAdView
        if (maxAdView != null) {
            collector.logMessage(message = "loadBannerAdsFlow onStart: ${config.key} - AddBanner")
            (maxAdView.parent as? ViewGroup)?.removeView(maxAdView)
            // The view was detached from its old parent just above because addView throws for a
            // child that still has one; emptying the container leaves only this banner.
            container.removeAllViews()
            container.addView(maxAdView)
        } else {
            collector.logMessage(message = "loadBannerAdsFlow onStart: ${config.key} =  NULL ")
        }
    }
}
