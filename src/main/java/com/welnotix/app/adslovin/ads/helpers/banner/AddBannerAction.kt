/*
 * Attaches a banner view to the container as a suspend action run for each view a flow delivers; a
 * view already in the container is left alone.
 */
package com.welnotix.app.adslovin.ads.helpers.banner

import android.view.ViewGroup

import com.applovin.mediation.ads.MaxAdView
import com.welnotix.app.adslovin.ads.ApplovinConfig
import com.welnotix.app.adslovin.ktx.logMessage

internal class AddBannerAction(
    private val container: ViewGroup,
    private val host: ApplovinBannerHelperImpl,
    private val config: ApplovinConfig.Banner,
) : suspend (MaxAdView) -> Unit {
    override suspend fun invoke(view: MaxAdView) {
        // indexOfChild gives -1 only when the view is not a direct child, so a repeated delivery
        // of the same view changes nothing.
        if (container.indexOfChild(view) == -1) {
            val oldParent = view.parent as? ViewGroup
            // addView throws for a child that still has a parent, so the view is detached from any
            // previous container first.
            oldParent?.removeView(view)
            host.logMessage(message = "loadBannerAdsFlow AddBanner: ${config.key}")
            // Clearing first leaves exactly one child, this banner.
            container.removeAllViews()
            container.addView(view)
        }
    }
}
