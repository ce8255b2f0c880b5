/*
 * Callable wrapper whose invocation simply calls the given done callback once, on the caller's
 * thread.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity

import kotlinx.coroutines.CoroutineScope

/**
 * Invokes the rewarded-ad callback.
 */
internal class ShowRewardedAdsDone(
    private val scope: CoroutineScope,
    private val done: () -> Unit
) : () -> Unit {
    override operator fun invoke() {
        done()
    }
}
