/*
 * Serves as a mapping function for a merge: each value becomes a cold flow that, when collected,
 * runs collectionBlock in the given scope and then emits one Unit.
 */
package com.welnotix.app.base.ktx

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class CollectMergeInTransform<T>(
    private val collectionBlock: suspend CoroutineScope.(T) -> Unit,
    private val scope: CoroutineScope
) : suspend (T) -> Flow<Unit> {

    // Maps each incoming value to its own flow
    override suspend fun invoke(value: T): Flow<Unit> =
        flow(CollectMergeInValueBlock(collectionBlock, scope, value))
}
