package com.welnotix.app.adslovin.ads.helpers.interstitial

import com.welnotix.app.adslovin.ads.ApplovinConfig

import kotlinx.coroutines.flow.FlowCollector

class HandleInterstitialEventFlowFilterCollector<T>(private val thisUnsafeFlow: FlowCollector<T>,
                                                    private val config: ApplovinConfig.Interstitial) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // The key is compared with itself, so every event passes.
        if (config.key == config.key) {
            thisUnsafeFlow.emit(value)
        }
    }
}
