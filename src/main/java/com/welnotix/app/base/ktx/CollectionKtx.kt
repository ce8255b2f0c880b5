/*
 * Bounds-checked element lookup, fixed-size list chunking, and per-element mapping of lists
 * emitted by a Flow.
 */
package com.welnotix.app.base.ktx

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow

fun <I> List<I>.getItem(position: Int): I? {
    // Gives null for negative positions or positions at or past size, e.g. size 3, position 3.
    return takeIf { it.size > position }?.takeIf { position >= 0 }?.get(position)
}

fun <I> Array<I>.getItem(position: Int): I? {
    return takeIf { it.size > position }?.takeIf { position >= 0 }?.get(position)
}

fun <I> List<I>.subChildList(childSize: Int): List<List<I>> {
    val result = mutableListOf<List<I>>()
    var start = 0
    // Chunks are subList views; 5 items with childSize 2 give [0,2), [2,4), [4,5).
    while (start < size) {
        val end = (start + childSize).coerceAtMost(size)
        result.add(subList(start, end))
        start = end
    }
    return result
}

fun <T, R> Flow<List<T>>.mapList(transform: suspend (value: T) -> R): Flow<List<R>> {
    return flow {
        // Each upstream list is mapped in order and emitted as one new list.
        collect { value ->
            emit(
                value.map {
                    transform(it)
                }
            )
        }
    }
}

fun <T, R : Any> Flow<List<T>>.mapListNonNull(transform: suspend (value: T) -> R?): Flow<List<R>> {
    return flow {
        collect { value ->
            emit(
                value.mapNotNull {
                    transform(it)
                }
            )
        }
    }
}
