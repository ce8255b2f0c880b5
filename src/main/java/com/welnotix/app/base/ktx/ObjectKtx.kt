/*
 * Null checks and Gson JSON conversion for any value.
 */
package com.welnotix.app.base.ktx

import com.google.gson.Gson

fun Any.toJSon(): String? {
    return runCatching { Gson().toJson(this) }.getOrNull()
}

fun Any?.isNotNull() = this != null

fun Any?.isNull() = this == null
