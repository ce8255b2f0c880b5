/*
 * Chains Result values, and a success holding null becomes failure(IllegalStateException), so
 * success(null).mapSuccess { it } fails, while an existing failure keeps its own exception.
 */
package com.welnotix.app.base.ktx

fun <T, R> Result<T>.mapResult(block: (T) -> Result<R>): Result<R> {
    return getOrNull()?.let(block) ?: Result.failure(
        exceptionOrNull() ?: IllegalStateException("Empty or null result")
    )
}

fun <T, R> Result<T>.mapSuccess(block: (T) -> R): Result<R> {
    return getOrNull()?.let { Result.success(it.run(block)) } ?: Result.failure(
        exceptionOrNull() ?: IllegalStateException("Empty or null result")
    )
}
