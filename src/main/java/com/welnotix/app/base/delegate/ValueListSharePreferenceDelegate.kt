/*
 * Reads and writes a list property as one JSON string under key. Reading goes through
 * getValueList, so a missing or unreadable entry reads as an empty list.
 */
package com.welnotix.app.base.delegate

import com.welnotix.app.base.ktx.toJSon
import kotlin.reflect.KProperty

/**
 *委托类 getValue/setValue 的第一个参数代表需要代理的类 ，二个参数 代表需要代理的变量
 */
class ValueListSharePreferenceDelegate<T>(private val key: String, private val tClass: Class<T>) {

    /**
     * Serialises the whole list with toJSon and replaces the stored string. apply() commits
     * asynchronously, and any thrown error is swallowed without being reported.
     */
    operator fun setValue(ownerSharePreference: OwnerSharePreference, property: KProperty<*>, value: List<T>) {
        try {
            val editor = ownerSharePreference.sharedPreferences.edit()
            editor.putString(key, value.toJSon())
            editor.apply()
        } catch (e: Throwable) {
        }
    }

    operator fun getValue(ownerSharePreference: OwnerSharePreference, property: KProperty<*>): List<T> {
        return try {
            getValueList(ownerSharePreference.sharedPreferences, tClass, key)
        } catch (e: Throwable) {
            e.printStackTrace()
            emptyList()
        }
    }
}
