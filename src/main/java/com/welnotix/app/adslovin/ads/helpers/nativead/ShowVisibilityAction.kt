/*
 * Shows the container when a loaded ad arrives and hides it when the ad is null, logging the
 * decision under the config's key.
 */
package com.welnotix.app.adslovin.ads.helpers.nativead

import android.view.ViewGroup
import androidx.core.view.isVisible
import com.welnotix.app.adslovin.ads.ApplovinConfig
import com.welnotix.app.adslovin.ads.items.ApplovinNativeItem
import com.welnotix.app.adslovin.ktx.logMessage

internal class ShowVisibilityAction(
    private val helper: ApplovinNativeHelperImpl,
    private val config: ApplovinConfig.Native,
    private val container: ViewGroup
) {
    suspend operator fun invoke(ad: ApplovinNativeItem.LoadedNativeAd?) {
        helper.logMessage("showMaxNativeFlow isVisible: ${config.key} - ${ad != null}")
        // Setting isVisible to false sets the view to GONE, so a null ad also frees the
        // container's layout space.
        container.isVisible = ad != null
    }
}
