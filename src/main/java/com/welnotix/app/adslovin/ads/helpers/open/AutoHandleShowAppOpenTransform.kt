package com.welnotix.app.adslovin.ads.helpers.open

import com.welnotix.app.adslovin.ads.ApplovinConfig
import com.welnotix.app.adslovin.ktx.logMessage
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow

/**
 * flatMapLatest body over the pending state: emits nothing while pending,
 * otherwise shows the app open ad on each foreground activity that allows it.
 */
class AutoHandleShowAppOpenTransform(
    private val impl: ApplovinAppOpenHelperImpl,
    private val config: ApplovinConfig.AppOpen,
) : suspend (FlowCollector<Boolean>, Boolean) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Boolean>, isPending: Boolean) {
        logMessage(impl, "autoHandleShowAppOpenAdFlow ${config.key} - isPending $isPending")
        collector.emitAll(if (isPending) {
            emptyFlow()
        } else {
            val activitiesState = impl.activitiesStateHelper.activitiesStateEventFlow
            val foregroundActivity = AutoHandleForegroundActivityFlow(activitiesState)
            AutoHandleShowAppOpenFlow(foregroundActivity, impl, config)
        })
    }
}
