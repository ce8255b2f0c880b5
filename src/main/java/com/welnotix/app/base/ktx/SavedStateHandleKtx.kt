/*
 * Reads SavedStateHandle entries without throwing, giving null, a default or an empty string on
 * lookup or cast errors, and the latter two also print the stack trace.
 */
package com.welnotix.app.base.ktx

import androidx.lifecycle.SavedStateHandle

/**
 * Get First Args from Key Values
 */
inline fun <reified T> SavedStateHandle.getArgsOrNull(): T? {
    return runCatching {
        // Scans keys in the handle's order and returns the first value whose runtime type is T, so
        // when several entries match, key order decides the result.
        keys().firstNotNullOfOrNull { get(it) as? T }
    }.getOrNull()
}

/**
 * Get First Args from Key Values
 */
inline fun <reified T> SavedStateHandle.getArgsOrDefault(defaultValue: T): T {
    return getArgsOrNull() ?: defaultValue
}

fun <T> SavedStateHandle.getOrNull(key: String): T? {
    return runCatching {
        get<T>(key)
    }.getOrNull()
}

fun <T> SavedStateHandle.getOrDefault(key: String, defaultValue: T): T {
    return runCatching {
        get<T>(key) ?: defaultValue
    }.getOrElse {
        it.printStackTrace()
        defaultValue
    }
}

fun SavedStateHandle.getStringOrEmpty(key: String): String {
    return runCatching {
        get<String>(key) ?: ""
    }.getOrElse {
        it.printStackTrace()
        ""
    }
}
