/*
 * Applied to each banner item, this suspend action sets the container's visibility from the
 * canLoadAds flag fixed at construction and the item's isPreviouslyLoaded flag, logging the
 * result.
 */
package com.welnotix.app.adslovin.ads.helpers.banner

import android.view.ViewGroup

import androidx.core.view.isVisible

import com.welnotix.app.adslovin.ads.ApplovinConfig
import com.welnotix.app.adslovin.ads.items.ApplovinBannerItem
import com.welnotix.app.adslovin.ktx.logMessage

internal class BannerVisibilityAction(
    private val container: ViewGroup,
    private val canLoadAds: Boolean,
    private val host: ApplovinBannerHelperImpl,
    private val config: ApplovinConfig.Banner,
) : suspend (ApplovinBannerItem) -> Unit {
    // The container is only shown once a banner has loaded and ads are allowed.
    override suspend fun invoke(item: ApplovinBannerItem) {
        // Example: with canLoadAds false the container hides even for a loaded item; with
        // canLoadAds true and an item not yet loaded it also hides.
        val isVisible = canLoadAds && item.isPreviouslyLoaded
        host.logMessage(message = "loadBannerAdsFlow isVisible: ${config.key} = $isVisible")
        // The androidx isVisible setter maps false to View.GONE, so a hidden container takes no
        // layout space.
        container.isVisible = isVisible
    }
}
