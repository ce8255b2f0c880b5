/*
 * Property delegate for a single value. setValue writes String, Int, Long, Float and Double with
 * the matching put method, and writes any other type as JSON. getValue reads back through the
 * shared getValue reader, which follows the same type mapping, so a written value can be read
 * again as the same type.
 */
package com.welnotix.app.base.delegate

import com.welnotix.app.base.ktx.toJSon
import kotlin.reflect.KProperty

/**
 *委托类 getValue/setValue 的第一个参数代表需要代理的类 ，二个参数 代表需要代理的变量
 */
class ValueSharePreferenceDelegate<T>(
        private val key: String,
        private val tClass: Class<T>,
        private val default: T) {

    operator fun setValue(ownerSharePreference: OwnerSharePreference, property: KProperty<*>, value: T) {
        //基本类型的支持
        try {
            val edit = ownerSharePreference.sharedPreferences.edit()
            when (tClass) {
                String::class.java -> {
                    edit.putString(key, value as String).apply()
                }
                Int::class.javaObjectType, Int::class.java -> {
                    edit.putInt(key, value as Int).apply()
                }
                Long::class.javaObjectType, Long::class.java -> {
                    edit.putLong(key, value as Long).apply()
                }
                Double::class.javaObjectType, Double::class.java -> {
                    // Doubles are narrowed to float so that the reader's getFloat branch can read
                    // them; 0.1 reads back as 0.10000000149011612.
                    edit.putFloat(key, (value as Double).toFloat()).apply()
                }
                Float::class.javaObjectType, Float::class.java -> {
                    edit.putFloat(key, value as Float).apply()
                }
                else -> {
                    // A null value makes the cast to Any throw, and the catch then prints the
                    // error so nothing is written.
                    edit.putString(key, (value as Any).toJSon()).apply()
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    operator fun getValue(ownerSharePreference: OwnerSharePreference, property: KProperty<*>): T {
        return getValue(ownerSharePreference.sharedPreferences, tClass, key, default)
    }

}
