/*
 * Runs when a native ad flow completes. It logs the config key, then clears the container only if
 * one of its children is a MaxNativeAdView.
 */
package com.welnotix.app.adslovin.ads.helpers.nativead

import android.view.ViewGroup

import androidx.core.view.children

import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.welnotix.app.adslovin.ads.ApplovinConfig
import com.welnotix.app.adslovin.ads.items.ApplovinNativeItem
import com.welnotix.app.adslovin.ktx.logMessage

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<ApplovinNativeItem.LoadedNativeAd>.onNativeLoadedFlowCompletion(
    e: Throwable?,
    config: ApplovinConfig.Native,
    container: ViewGroup
) {

    logMessage("showMaxNativeFlow onCompletion: ${config.key}")

    // clear the container if it still holds a native ad view
    if (container.childCount != 0) {
        // This check guards the clear, but removeAllViews then removes every child of the
        // container, not only the ad view.
        if (container.children.any { it is MaxNativeAdView }) {
            container.removeAllViews()
        }
    }
}
