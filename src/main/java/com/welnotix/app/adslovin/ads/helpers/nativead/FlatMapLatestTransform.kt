/*
 * Decides on each call which flow the caller's collector receives. When the call is not skipped
 * and the config is enabled, it merges ad-loaded updates, ad events and the show timer, and all
 * three are collected concurrently. Otherwise it hides the container and emits nothing. Loaded ads
 * toggle the container's visibility through ShowVisibilityAction as they pass.
 */
package com.welnotix.app.adslovin.ads.helpers.nativead

import android.view.ViewGroup
import androidx.core.view.isGone
import com.welnotix.app.adslovin.ads.ApplovinConfig
import com.welnotix.app.adslovin.ads.items.ApplovinNativeItem
import com.welnotix.app.adslovin.ktx.logMessage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach

internal class FlatMapLatestTransform(
    private val config: ApplovinConfig.Native,
    private val nativeLoadedFlow: Flow<ApplovinNativeItem.LoadedNativeAd?>,
    private val nativeEventFlow: Flow<Any?>,
    private val timeForShowFlow: Flow<Any?>,
    private val helper: ApplovinNativeHelperImpl,
    private val container: ViewGroup
) {
    suspend fun transform(valueFlow: FlowCollector<Any?>, shouldSkip: Boolean) {
        // Both conditions must hold: a true shouldSkip or a disabled config takes the else branch.
        val flow: Flow<Any?> = if (shouldSkip.not() && config.isEnable) {
            // Loaded ads and the show timer only drive side effects; they emit nothing downstream
            merge(
                VoidMapNotNullFlow(
                    nativeLoadedFlow
                        .onEach(ShowVisibilityAction(helper, config, container)::invoke)
                ),
                nativeEventFlow,
                kotlinx.coroutines.flow.flow<Any?> {
                    timeForShowFlow.collect(LongMapNotNullCollector(this))
                },
            )
        } else {
            helper.logMessage("showMaxNativeFlow isVisible: ${config.key} - false")
            container.isGone = true
            emptyFlow()
        }
        // Suspends until the chosen flow completes, so an empty flow returns at once.
        valueFlow.emitAll(flow)
    }
}
