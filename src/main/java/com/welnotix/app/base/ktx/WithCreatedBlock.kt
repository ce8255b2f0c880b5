/*
 * Pairs a block with a stored CoroutineScope, so it runs as a no-argument function given that
 * scope.
 */
package com.welnotix.app.base.ktx

import kotlinx.coroutines.CoroutineScope

class WithCreatedBlock(
    private val block: (CoroutineScope) -> Unit,
    private val scope: CoroutineScope
) : () -> Unit {
    override fun invoke() {
        block(scope)
    }
}
