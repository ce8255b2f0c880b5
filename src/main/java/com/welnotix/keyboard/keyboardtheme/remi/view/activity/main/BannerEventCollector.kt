package com.welnotix.keyboard.keyboardtheme.remi.view.activity.main

import com.welnotix.app.adslovin.ads.events.ApplovinBannerEvent
import kotlinx.coroutines.flow.FlowCollector

class BannerEventCollector : FlowCollector<ApplovinBannerEvent> {
    // Banner events are only consumed; nothing reacts to them here.
    override suspend fun emit(value: ApplovinBannerEvent) {
    }

}
