/*
 * Parses JSON into objects or lists with a Gson set up with Uri and Optional adapters, and turns
 * text into lowercase, accent-free search keys. A parse failure gives null or an empty list
 * instead of throwing.
 */
package com.welnotix.app.base.ktx

import android.net.Uri

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

import java.text.Normalizer
import java.util.Locale
import java.util.Optional

/**
 * Builds a new Gson on every call; hierarchy adapters also cover subclasses of Uri and Optional.
 */
fun getGsonBuilder(): Gson {
    val builder = GsonBuilder()
    builder.registerTypeHierarchyAdapter(Uri::class.java, UriTypeHierarchyAdapter())
    builder.registerTypeHierarchyAdapter(Optional::class.java, OptionalTypeAdapter())
    return builder.create()
}

fun <T> String.toObject(tClass: Class<T>): T? {
    return runCatching {
        return@runCatching getGsonBuilder().fromJson(this, tClass)
    }.getOrNull()
}

@JvmName("toObjectOf")
fun <T> toObject(json: String, tClass: Class<T>): T? = json.toObject(tClass)

inline fun <reified T> String.toObject(): T? = toObject(T::class.java)

inline fun <reified T> String.toObjects(): MutableList<T> = toObjects(T::class.java).toMutableList()

fun <T> String.toObjects(tClass: Class<T>): List<T> {
    return runCatching {
        val type = TypeToken.getParameterized(MutableList::class.java, tClass).type
        // Gson returns null for empty input, so this falls back to an empty list.
        return@runCatching getGsonBuilder().fromJson<MutableList<T>>(this, type) ?: mutableListOf()
    }.getOrElse { mutableListOf() }
}

private val normalizeRegex = "\\p{InCombiningDiacriticalMarks}+".toRegex()

// Lowercases and strips diacritics, mapping "đ" to "d"
fun String.normalizeString(): String {
    return try {
        // Blank input gives "". For "Đà", lowercasing gives "đà", NFD splits off the grave accent,
        // the regex strips it to leave "đa", and the replace gives "da".
        Normalizer.normalize(this.lowercase(Locale.ROOT), Normalizer.Form.NFD).takeIf { it.isNotBlank() }
            ?.replace(normalizeRegex, "")?.replace("đ", "d") ?: ""
    } catch (e: Throwable) {
        this
    }
}

fun String.formatSearch(): String {
    return try {
        // "Xin Chào!" becomes "xinchao", so spaces and punctuation are dropped too.
        this.normalizeString().replace("[^A-Za-z0-9]".toRegex(), "")
    } catch (e: Throwable) {
        this
    }
}

fun String.notBlank(): String? {
    return this.ifBlank { null }
}

fun String?.orEmpty(): String {
    return this?.takeIf { it.isNotEmpty() } ?: ""
}
