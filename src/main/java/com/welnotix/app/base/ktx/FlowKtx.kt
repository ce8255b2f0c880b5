package com.welnotix.app.base.ktx

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

typealias FlowCollectValueBlock<T> = suspend (T) -> Unit

// Block for lifecycleScope.launch: collects [flow] (latest value wins) each time [owner] reaches at least [state].
fun <T> launchCollectLatestRepeatWithState(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<T>,
    runBlock: FlowCollectValueBlock<T>
): suspend CoroutineScope.() -> Unit =
    CollectLatestRepeatWithStateBlock(owner, state, flow) { runBlock(this) }

// Block for lifecycleScope.launch: collects [flow] each time [owner] reaches at least [state].
fun <T> launchCollectRepeatWithState(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<T>,
    runBlock: FlowCollectValueBlock<T>
): suspend CoroutineScope.() -> Unit = {
    owner.repeatOnLifecycle(state, CollectRepeatWithStateBlock(flow) { runBlock(this) })
}

// Loading flag for a progress dialog: show/dismiss only when it changes.
fun Flow<Boolean>.mapLoadingFlow(): Flow<Boolean> = distinctUntilChanged()
