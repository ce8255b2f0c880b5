package com.welnotix.app.adslovin.ads

import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder

sealed interface ApplovinConfig {
    val key: String
    val adUnitId: String
    val isEnable: Boolean

    /**
     * @param key: Key of the ad item
     * @param adUnitId: Applovin ad unit id
     * @param isEnable: Enable or disable ad
     * @param isCanReload: Whether the ad may be reloaded
     */
    data class AppOpen(
        override val key: String,
        override val adUnitId: String,
        override val isEnable: Boolean = true,
        val isCanReload: Boolean = false,
    ) : ApplovinConfig

    /**
     * @param key: Key of the ad item
     * @param adUnitId: Applovin ad unit id
     * @param isEnable: Enable or disable ad
     */
    data class Banner(
        override val key: String,
        override val adUnitId: String,
        override val isEnable: Boolean = true,
    ) : ApplovinConfig

    /**
     * @param key: Key of the ad item
     * @param adUnitId: Applovin ad unit id
     * @param isEnable: Enable or disable ad
     * @param isCanReload: Whether the ad may be reloaded
     */
    data class Interstitial(
        override val key: String,
        override val adUnitId: String,
        override val isEnable: Boolean = true,
        val isCanReload: Boolean = false,
    ) : ApplovinConfig

    /**
     * @param key: Key of the ad item
     * @param adUnitId: Applovin ad unit id
     * @param isEnable: Enable or disable ad
     * @param isCanReload: Whether the ad may be reloaded
     */
    data class Native(
        override val key: String,
        override val adUnitId: String,
        override val isEnable: Boolean = true,
        val isCanReload: Boolean = false,
        val customViewBuilder: MaxNativeAdViewBinder? = null,
        val minTimeForShow: Long = -1,
    ) : ApplovinConfig

    /**
     * @param key: Key of the ad item
     * @param adUnitId: Applovin ad unit id
     * @param isEnable: Enable or disable ad
     * @param isCanReload: Whether the ad may be reloaded
     */
    data class Rewarded(
        override val key: String,
        override val adUnitId: String,
        override val isEnable: Boolean = true,
        val isCanReload: Boolean = false,
    ) : ApplovinConfig
}
