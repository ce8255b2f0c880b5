package com.welnotix.app.base.ktx

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ViewModelFlowKtxCollectMergeInClosure1x1(
    private val collectionBlock: Function3<Any?, Any?, Any?, Any?>,
    private val scope: CoroutineScope
) : suspend (Any?) -> Flow<Any?> {

    // Maps each incoming value to its own flow
    override suspend fun invoke(value: Any?): Flow<Any?> =
        flow(ViewModelFlowKtxCollectMergeInClosure1x1x1(collectionBlock, scope, value))
}
