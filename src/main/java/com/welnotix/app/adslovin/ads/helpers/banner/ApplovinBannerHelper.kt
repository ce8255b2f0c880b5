/*
 * Contract for placing a banner into a given container, reporting its lifecycle as a flow of
 * events, and destroying banners for a config.
 */
package com.welnotix.app.adslovin.ads.helpers.banner

import android.view.ViewGroup

import com.welnotix.app.adslovin.ads.ApplovinConfig
import com.welnotix.app.adslovin.ads.events.ApplovinBannerEvent

import kotlinx.coroutines.flow.Flow

interface ApplovinBannerHelper {

    fun showMaxBannerFlow(
        config: ApplovinConfig.Banner,
        container: ViewGroup
    ): Flow<ApplovinBannerEvent>

    fun destroyBannerAds(
        config: ApplovinConfig.Banner
    )
}
