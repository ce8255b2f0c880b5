/*
 * Exposes a stored JSON list as a cold Flow. On collection it first emits the current list, then
 * emits a freshly read list whenever that key is written. Each collector registers its own change
 * listener, which lasts only as long as the collection does.
 */
package com.welnotix.app.base.delegate

import android.content.SharedPreferences
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlin.reflect.KProperty

/**
 *委托类 getValue 的第一个参数代表需要代理的类 ，二个参数 代表需要代理的变量
 */
class ValueListObserverSharePreferenceDelegate<T>(
        val key: String,
        private val tClass: Class<T>) {

    operator fun getValue(ownerSharePreference: OwnerSharePreference, property: KProperty<*>): Flow<List<T>> {
        return callbackFlow {
            //初始化数据
            this.trySend(getValueList(ownerSharePreference.sharedPreferences, tClass, key))
            // Changes to other keys are ignored. A null key, which Android can report after
            // clear(), never matches, so nothing is sent then.
            val onSharedPreferenceChangeListener = SharedPreferences.OnSharedPreferenceChangeListener { sharePreference, changeKey ->
                if (key == changeKey) {
                    this.trySend(getValueList(sharePreference, tClass, changeKey))
                }
            }
            ownerSharePreference.sharedPreferences.registerOnSharedPreferenceChangeListener(onSharedPreferenceChangeListener)
            // Suspends until the collector is cancelled, then unregisters the listener so it stops
            // firing.
            awaitClose { ownerSharePreference.sharedPreferences.unregisterOnSharedPreferenceChangeListener(onSharedPreferenceChangeListener) }
        }
    }
}
