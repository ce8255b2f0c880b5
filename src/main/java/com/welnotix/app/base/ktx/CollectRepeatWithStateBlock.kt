package com.welnotix.app.base.ktx

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

// Block of repeatOnLifecycle: collects the flow, running the block on each value.
class CollectRepeatWithStateBlock<T>(
    private val flow: Flow<T>,
    private val runBlock: suspend T.() -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        flow.collect { it.runBlock() }
    }
}
