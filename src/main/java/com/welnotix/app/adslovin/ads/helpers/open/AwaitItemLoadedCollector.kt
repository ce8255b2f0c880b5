/*
 * Lets app-open items through only when not loading. A null item has a null loadState, so it
 * reaches the else branch and is emitted as null.
 */
package com.welnotix.app.adslovin.ads.helpers.open

import com.welnotix.app.adslovin.ads.items.ApplovinAppOpenItem
import kotlinx.coroutines.flow.FlowCollector

class AwaitItemLoadedCollector<T>(private val collector: FlowCollector<ApplovinAppOpenItem?>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val item = value as ApplovinAppOpenItem?
        when (item?.loadState) {
            // Dropped so downstream sees only settled items. A later value whose state has changed
            // will pass.
            ApplovinAppOpenItem.LoadState.LOADING -> Unit // waiting for next
            else -> collector.emit(item)
        }
    }

}
