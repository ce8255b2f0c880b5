/*
 * Stores the user's language code in a private SharedPreferences file (default "en"), reads it on
 * demand, and turns it into a Locale for a new Context. changeLanguage writes the key, and the
 * preference listener inside getLanguageFlow re-reads and emits the new value.
 * getLanguageChangedFlow narrows that stream to real changes made after collection starts.
 * applyLanguage returns a configuration Context that callers must use for the chosen locale to
 * take effect.
 */
package com.welnotix.app.base.abs

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.scan
import java.util.Locale

private const val LANGUAGE_AppPreferences = "com.welnotix.app.base.abs_AppPreferences"

private const val LANGUAGE_KEY = "com.welnotix.app.base.abs_LANGUAGE"

private fun Context.getSharedPreferences(): SharedPreferences {
    return this.getSharedPreferences(LANGUAGE_AppPreferences, Context.MODE_PRIVATE)
}

/**
 * A missing key, or a stored null, yields "en".
 */
private fun Context.getLanguage(): String {
    return getSharedPreferences()
        .getString(LANGUAGE_KEY, "en") ?: "en"
}

private fun Context.getLanguageFlow(): Flow<String> {
    return callbackFlow {
        // Emits the current value at once, so collectors get a value before any change happens.
        this.trySend(this@getLanguageFlow.getLanguage())
        // Fires for any key in this preferences file, so it re-reads the language each time;
        // distinctUntilChanged drops the repeats that unrelated keys cause.
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, _ ->
            this.trySend(this@getLanguageFlow.getLanguage())
        }
        this@getLanguageFlow.getSharedPreferences()
            .registerOnSharedPreferenceChangeListener(listener)

        // Keeps the flow open until the collector cancels, then unregisters the listener.
        awaitClose {
            this@getLanguageFlow.getSharedPreferences()
                .unregisterOnSharedPreferenceChangeListener(listener)
        }
    }.distinctUntilChanged()
}

fun AppCompatActivity.getLanguageChangedFlow(): Flow<String> {
    // The pair holds (latest value, change marker); the first value only seeds it, so collecting
    // "en" then "vi" emits only "vi", and mapNotNull drops the seed and every null-marked pair.
    return getLanguageFlow()
        .scan(Pair<String?, Unit?>(null, null)) { acc, newValue ->
            return@scan when {
                acc.first == null -> newValue to null
                acc.first!! != newValue -> newValue to Unit
                else -> newValue to null
            }
        }.mapNotNull { pair -> pair.second?.let { pair.first } }
}

fun Context.getCurrentLanguageCode(): String {
    return getLanguage()
}

fun Activity.changeLanguage(language: String) {
    // apply() writes asynchronously, and registered listeners are notified, which drives
    // getLanguageFlow.
    getSharedPreferences().edit().apply {
        this.putString(LANGUAGE_KEY, language)
        this.apply()
    }
}

fun Context.applyLanguage(): Context {
    val config = resources.configuration
    // A code like "pt-BR" becomes Locale("pt", "BR"); anything after a second dash is ignored.
    val locale = if (getLanguage().contains("-")) {
        val localeLanguage = getLanguage().split("-")
        Locale(
            localeLanguage.getOrNull(0) ?: "",
            localeLanguage.getOrNull(1) ?: ""
        )
    } else {
        Locale(getLanguage())
    }
    // Also changes the process-wide default locale, not just this context.
    Locale.setDefault(locale)
    config.setLocale(locale)
    return createConfigurationContext(config)
}
