/*
 * Holds one native ad slot with its config, loader, load state, a timeForShow value and the loaded
 * ad with its view. needLoad works out from the config and state whether to load, available says
 * whether an ad can be shown, and destroyNativeAd releases the stored ad through the loader.
 */
package com.welnotix.app.adslovin.ads.items

import com.applovin.mediation.MaxAd
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.welnotix.app.adslovin.ads.ApplovinConfig

data class ApplovinNativeItem(
    val config: ApplovinConfig.Native,
    val maxNativeAdLoader: MaxNativeAdLoader,
    val loadState: LoadState = LoadState.NONE,
    val timeForShow: Long = -1,
    val loadedMaxNativeAd: LoadedNativeAd? = null
) {
    enum class LoadState {
        NONE, LOADING, LOADED, FAILED, ENDED
    }

    /**
     * Does nothing when no ad is stored, and the record itself keeps its reference afterwards.
     */
    fun destroyNativeAd() {
        loadedMaxNativeAd?.nativeAd?.let { maxNativeAd ->
            maxNativeAdLoader.destroy(maxNativeAd)
        }
    }

    val needLoad: Boolean
        get() {
            if (!config.isEnable) return false

            return when (loadState) {
                LoadState.NONE -> true
                LoadState.LOADING -> false
                // A LOADED item asks for a new load only when timeForShow is exactly 0; the
                // default -1 or any other value keeps the current ad.
                LoadState.LOADED -> timeForShow == 0L
                LoadState.FAILED -> config.isCanReload
                LoadState.ENDED -> config.isCanReload
            }
        }

    /**
     * LOADED without a stored ad still counts as unavailable.
     */
    val available: Boolean get() = loadState == LoadState.LOADED && loadedMaxNativeAd != null

    /**
     * Holder for a loaded [MaxAd] and its host [MaxNativeAdView] together,
     * so that [destroyNativeAd] can pass the ad to [MaxNativeAdLoader.destroy].
     */
    data class LoadedNativeAd(
        val maxNativeAdView: MaxNativeAdView,
        val nativeAd: MaxAd
    )
}
