/*
 * Starts collecting a flow in the activity's lifecycleScope, so collection is cancelled when the
 * activity is destroyed. The flow, activity, target state (STARTED by default) and callback go to
 * a builder, and the suspend block it returns is launched.
 */
package com.welnotix.app.base.ktx

import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * This uses the collect-latest builder and returns the launched Job.
 */
fun <T> Flow<T>.launchCollectLatest(
    activity: ComponentActivity,
    state: Lifecycle.State = Lifecycle.State.STARTED,
    runBlock: FlowCollectValueBlock<T>
) = activity.lifecycleScope.launch(block = launchCollectLatestRepeatWithState(activity, state, this@launchCollectLatest, runBlock = runBlock))

/**
 * This differs from launchCollectLatest only in the builder it passes the arguments to.
 */
fun <T> Flow<T>.launchCollect(
    activity: ComponentActivity,
    state: Lifecycle.State = Lifecycle.State.STARTED,
    runBlock: FlowCollectValueBlock<T>
) = activity.lifecycleScope.launch(block = launchCollectRepeatWithState(activity, state, this@launchCollect, runBlock = runBlock))
