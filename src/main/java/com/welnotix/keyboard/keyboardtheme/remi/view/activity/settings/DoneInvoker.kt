/*
 * Wraps a callback so that invoking this object simply runs it.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity.settings

import kotlinx.coroutines.CoroutineScope

class DoneInvoker(
    private val scope: CoroutineScope,
    private val done: () -> Unit
) : () -> Unit {
    override fun invoke() = done()
}
