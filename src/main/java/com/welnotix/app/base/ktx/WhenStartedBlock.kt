/*
 * Lets a plain block go where a suspend (CoroutineScope) -> Unit is expected; the scope goes
 * unused.
 */
package com.welnotix.app.base.ktx

import kotlinx.coroutines.CoroutineScope

class WhenStartedBlock(
    private val block: () -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        block()
    }
}
