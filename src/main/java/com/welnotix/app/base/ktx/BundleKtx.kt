/*
 * Stores and reads objects in a Bundle as JSON strings through toJSon and toObject, and reads
 * Parcelables with the API 33 typed getters or the untyped older ones. Every reader catches
 * failures and returns null or an empty list.
 */
package com.welnotix.app.base.ktx

import android.os.Build
import android.os.Bundle

/**
 * 存放json字符到Bundle
 */
inline fun <reified T> Bundle.putObject(data: T): Unit? {
    // The key is T's class name, so a bundle holds at most one such value per type. It returns
    // null if serialization throws.
    return runCatching {
        putString(T::class.java.name, data?.toJSon())
    }.getOrNull()
}

/**
 * 从Bundle读取Object对象
 */
inline fun <reified T> Bundle.getObjectOrNull(): T? {
    return runCatching {
        getString(T::class.java.name)?.toObject(T::class.java)
    }.getOrNull()
}

/**
 * 存放json字符到Bundle
 */
fun Bundle.putObject(key: String, data: Any): Bundle {
    // A serialization failure is swallowed and nothing is stored, and the bundle is still returned
    // for chaining.
    kotlin.runCatching {
        putString(key, data.toJSon())
    }
    return this
}

/**
 * 从Bundle读取Object对象
 */
inline fun <reified T> Bundle.getObjectOrNull(key: String): T? {
    return runCatching {
        getString(key)?.toObject(T::class.java)
    }.onFailure {
        it.printStackTrace()
    }.getOrNull()
}

/**
 * 取出并按[T]类型转换
 */
inline fun <reified T> Bundle.getParcelableOrNull(key: String): T? {
    return runCatching {
        if (Build.VERSION.SDK_INT >= 33) {
            // Below API 33 the untyped get is used, and the safe cast turns a value of the wrong
            // type into null.
            getParcelable(key, T::class.java)
        } else {
            get(key) as? T
        }
    }.onFailure {
        it.printStackTrace()
    }.getOrNull()
}

/**
 * 取出Parcelable数组并按[T]类型转换为列表
 */
inline fun <reified T> Bundle.getParcelableListOrNull(key: String): List<T> {
    return runCatching {
        if (Build.VERSION.SDK_INT >= 33) {
            getParcelableArray(key, T::class.java)?.toList() ?: emptyList()
        } else {
            // Older APIs return Parcelable[], so elements that are not T are silently dropped.
            getParcelableArray(key)?.filterIsInstance<T>()?.toList() ?: emptyList()
        }
    }.onFailure {
        it.printStackTrace()
    }.getOrElse {
        emptyList()
    }
}
