/*
 * Extension functions that start collecting a Flow in a ViewModel's viewModelScope, so collection
 * stops when that scope is cancelled, and return the launched Job. They differ in what happens
 * when a value arrives while the block is still running.
 */
package com.welnotix.app.base.ktx

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

fun <T> Flow<T>.collectIn(viewModel: ViewModel, collectionBlock: suspend CoroutineScope.(T) -> Unit) =
    viewModel.viewModelScope.launch {
        // Values are handled one at a time, so a slow block holds back the next value.
        collect {
            collectionBlock(it)
        }
    }

fun <T> Flow<T>.collectMergeIn(
    viewModel: ViewModel,
    collectionBlock: suspend CoroutineScope.(T) -> Unit
) = viewModel.viewModelScope.launch {
    // flatMapMerge collects the flows built for each value concurrently, and the transform
    // receives the launching coroutine's scope.
    flatMapMerge(transform = CollectMergeInTransform(collectionBlock, this)).collect()
}

fun <T> Flow<T>.collectLatestIn(
    viewModel: ViewModel,
    collectionBlock: suspend CoroutineScope.(T) -> Unit
) = viewModel.viewModelScope.launch {
    collectLatest {
        // The block gets the outer launch scope, so coroutines it starts there survive when
        // collectLatest cancels it for a newer value.
        collectionBlock.invoke(this@launch, it)
    }
}

// Values emitted while the block is still running are conflated to the most recent one.
fun <T> Flow<T>.collectFirstIn(
    viewModel: ViewModel,
    collectionBlock: suspend (T) -> Unit
): Job {
    // For example, if 2 and 3 arrive while 1 is being handled, the block next receives only 3.
    return conflate().onEach(collectionBlock).launchIn(viewModel.viewModelScope)
}
