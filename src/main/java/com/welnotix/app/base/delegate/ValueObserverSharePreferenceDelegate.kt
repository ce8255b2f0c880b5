/*
 * Turns a single preference into a cold Flow through the shared getValue reader. Collection starts
 * with the current value, then re-reads and sends the value each time this key is written. The
 * change listener is registered for each collection and removed when that collection is cancelled.
 */
package com.welnotix.app.base.delegate

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import android.content.SharedPreferences
import kotlin.reflect.KProperty

/**
 *委托类 getValue 的第一个参数代表需要代理的类 ，二个参数 代表需要代理的变量
 */

class ValueObserverSharePreferenceDelegate<T>(
        private val key: String,
        private val tClass: Class<T>,
        private val default: T) {


    operator fun getValue(ownerSharePreference: OwnerSharePreference, property: KProperty<*>): Flow<T> {
        return callbackFlow {
            // Sending first gives a collector a value even if the key never changes; a missing key
            // yields default.
            trySend(getValue(ownerSharePreference.sharedPreferences, tClass, key, default))
            val onSharedPreferenceChangeListener = SharedPreferences.OnSharedPreferenceChangeListener { sharedPreferences, changeKey ->
                if (key == changeKey) {
                    // The value is re-read from the preferences passed to the listener, using the
                    // same type rules and default as the first read.
                    trySend(getValue(sharedPreferences, tClass, changeKey, default))
                }
            }
            ownerSharePreference.sharedPreferences.registerOnSharedPreferenceChangeListener(onSharedPreferenceChangeListener)
            awaitClose { ownerSharePreference.sharedPreferences.unregisterOnSharedPreferenceChangeListener(onSharedPreferenceChangeListener) }
        }
    }
}
