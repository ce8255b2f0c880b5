/*
 * For each incoming activity, asks the helper to show an app-open ad with the stored config and
 * emits the pending flag it returns.
 */
package com.welnotix.app.adslovin.ads.helpers.open

import android.app.Activity
import com.welnotix.app.adslovin.ads.ApplovinConfig
import kotlinx.coroutines.flow.FlowCollector

class AutoHandleShowAppOpenCollector<T>(
    private val collector: FlowCollector<Boolean>,
    private val impl: ApplovinAppOpenHelperImpl,
    private val config: ApplovinConfig.AppOpen,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Upstream values must be Activity instances, or the cast throws.
        val activity = value as Activity
        val isPending = impl.showMaxAppOpen(config, activity)
        collector.emit(isPending)
    }

}
