/*
 * Launches flow collection in a fragment's view lifecycle scope, so collection is cancelled when
 * the view is destroyed; both functions return the launched Job.
 */
package com.welnotix.app.base.ktx

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

fun <T> Flow<T>.launchCollectLatest(
    fragment: Fragment,
    state: Lifecycle.State = Lifecycle.State.STARTED,
    runBlock: suspend T.() -> Unit
): Job {
    // viewLifecycleOwner throws unless the fragment's view exists, so call this only between
    // onCreateView and onDestroyView.
    val owner = fragment.viewLifecycleOwner
    return owner.lifecycleScope.launch(
        block = CollectLatestRepeatWithStateBlock(owner, state, this, runBlock)
    )
}

// Collects this flow on the fragment's view lifecycle each time it reaches at least [state].
fun <T> Flow<T>.launchCollect(
    fragment: Fragment,
    state: Lifecycle.State = Lifecycle.State.STARTED,
    runBlock: suspend T.() -> Unit
): Job {
    val owner = fragment.viewLifecycleOwner
    return owner.lifecycleScope.launch {
        // Suspends until the view is destroyed, rerunning the block each time the lifecycle
        // re-enters state.
        owner.repeatOnLifecycle(state, CollectRepeatWithStateBlock(this@launchCollect, runBlock))
    }
}
