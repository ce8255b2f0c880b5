/*
 * Turns activities into Boolean pending flags. Because emit suspends, showMaxAppOpen runs once per
 * upstream activity, strictly in order, during each collection.
 */
package com.welnotix.app.adslovin.ads.helpers.open

import android.app.Activity
import com.welnotix.app.adslovin.ads.ApplovinConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AutoHandleShowAppOpenFlow(
    private val source: Flow<Activity>,
    private val impl: ApplovinAppOpenHelperImpl,
    private val config: ApplovinConfig.AppOpen,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(AutoHandleShowAppOpenCollector(collector, impl, config))
    }
}
