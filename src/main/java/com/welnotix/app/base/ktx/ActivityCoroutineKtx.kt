/*
 * Runs a block on the activity's lifecycleScope once the lifecycle reaches a given state. The
 * launchIn variants run the block once, synchronously, as soon as that state is reached. The
 * launchWhen variants run it under a dispatcher that pauses while the lifecycle is below the
 * state.
 */
package com.welnotix.app.base.ktx

import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenCreated
import androidx.lifecycle.whenResumed
import androidx.lifecycle.whenStarted
import androidx.lifecycle.withResumed
import androidx.lifecycle.withStarted
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The Job ends once the block has run. If the scope is cancelled first, the block never runs.
 */
fun ComponentActivity.launchInResumed(block: CoroutineScope.() -> Unit) = lifecycleScope.launch {
    withResumed { block() }
}

fun ComponentActivity.launchInStarted(block: CoroutineScope.() -> Unit) = lifecycleScope.launch {
    withStarted { block() }
}

/**
 * These are inline with crossinline so that callers can pass lambdas into the launched coroutine,
 * but cannot use non-local returns from them.
 */
inline fun ComponentActivity.launchWhenCreated(crossinline block: () -> Unit) = lifecycleScope.launch {
    whenCreated { block() }
}

inline fun ComponentActivity.launchWhenResumed(crossinline block: () -> Unit) = lifecycleScope.launch {
    whenResumed { block() }
}

inline fun ComponentActivity.launchWhenStarted(crossinline block: () -> Unit) = lifecycleScope.launch {
    whenStarted { block() }
}
