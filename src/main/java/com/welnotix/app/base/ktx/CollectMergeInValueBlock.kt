package com.welnotix.app.base.ktx

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

// Body of the flow built for each merged value: runs the block, then emits a single Unit.
class CollectMergeInValueBlock<T>(
    private val collectionBlock: suspend CoroutineScope.(T) -> Unit,
    private val scope: CoroutineScope,
    private val value: T
) : suspend (FlowCollector<Unit>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Unit>) {
        collectionBlock.invoke(scope, value)
        collector.emit(Unit)
    }
}
