/*
 * Declares operations keyed by an ApplovinConfig.Native: preload, a suspending load returning a
 * Boolean, an availability check, showing into a ViewGroup, and destroying.
 */
package com.welnotix.app.adslovin.ads.helpers.nativead

import android.view.ViewGroup
import com.welnotix.app.adslovin.ads.ApplovinConfig
import com.welnotix.app.adslovin.ads.events.ApplovinNativeEvent
import kotlinx.coroutines.flow.Flow

interface ApplovinNativeHelper {

    fun preloadMaxNative(
        config: ApplovinConfig.Native
    ): Unit

    suspend fun loadMaxNative(
        config: ApplovinConfig.Native
    ): Boolean

    /**
     * Takes the caller's container and returns a Flow of ApplovinNativeEvent values for that
     * config.
     */
    fun showMaxNativeFlow(
        config: ApplovinConfig.Native, container: ViewGroup
    ): Flow<ApplovinNativeEvent>

    fun availableNative(
        config: ApplovinConfig.Native,
    ): Boolean

    fun destroyNativeAds(
        config: ApplovinConfig.Native
    ): Unit
}
