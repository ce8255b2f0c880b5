/*
 * Stores and reads Intent extras. Objects go in as Gson JSON strings, under either an explicit key
 * or the fully qualified class name of T, so a loader must use the same key and type as the
 * writer. Parcelable reads use the typed getter on API 33 and later and the untyped one before
 * that. Any thrown exception becomes null, or an empty list for list reads.
 */
package com.welnotix.app.base.ktx

import android.content.Intent
import android.os.Build
import android.os.Parcelable

/**
 * Lưu Object với key = Object class path
 * Khi lấy sd [loadObject]
 */
inline fun <reified T : Any> Intent.putObject(any: T?): Intent? {
    return runCatching {
        any?.let { putExtra(T::class.java.name, it.toJSon()) }
    }.getOrNull()
}

inline fun <reified T : Any> Intent.loadObject(): T? {
    return runCatching {
        getStringExtra(T::class.java.name)?.run { toObject(this, T::class.java) }
    }.getOrNull()
}

/**
 * Unlike the other helpers, this one returns failures inside Result instead of dropping them, and
 * a null object gives success(null).
 */
fun <T : Any> Intent.putObject(key: String, any: T?): Result<Intent?> {
    return runCatching {
        any?.let { putExtra(key, it.toJSon()) }
    }
}

inline fun <reified T : Any> Intent.loadObject(key: String): T? {
    return runCatching { getStringExtra(key)?.run { toObject(this, T::class.java) } }.getOrNull()
}

inline fun <reified T : Any> Intent.getParcelableOrNull(key: String): T? {
    return runCatching {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getParcelableExtra(key, T::class.java)
        } else {
            @Suppress("DEPRECATION")
            getParcelableExtra(key)
        }
    }.getOrNull()
}

inline fun <reified T : Parcelable> Intent.getParcelableListOrNull(key: String): List<T?> {
    return runCatching {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getParcelableArrayListExtra(key, T::class.java)
        } else {
            @Suppress("DEPRECATION")
            getParcelableArrayListExtra<Parcelable>(key)?.mapNotNull { it as? T }
        }
    }.getOrNull() ?: emptyList()
}
