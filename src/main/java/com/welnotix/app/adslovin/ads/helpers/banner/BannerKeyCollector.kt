/*
 * Narrows each emitted map to the banner item under config.key and forwards it to the wrapped
 * collector.
 */
package com.welnotix.app.adslovin.ads.helpers.banner

import com.welnotix.app.adslovin.ads.ApplovinConfig
import com.welnotix.app.adslovin.ads.items.ApplovinBannerItem

import kotlinx.coroutines.flow.FlowCollector

class BannerKeyCollector<T>(
    private val collector: FlowCollector<ApplovinBannerItem>,
    private val config: ApplovinConfig.Banner
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        (value as Map<String, ApplovinBannerItem>).let {
            (it[config.key] ?: return).let {
                collector.emit(it)
            }
        }
    }
}
