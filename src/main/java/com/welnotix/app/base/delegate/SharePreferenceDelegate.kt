/*
 * Factory functions choose a delegate class using the reified type T. The shared readers getValue
 * and getValueList turn a stored entry back into a typed value. String, Int, Long, Float and
 * Double use the matching SharedPreferences getter, and every other type is read as a JSON string.
 * Read failures fall back to the default or to an empty list.
 */
package com.welnotix.app.base.delegate

import android.content.SharedPreferences
import com.welnotix.app.base.ktx.toObject
import com.welnotix.app.base.ktx.toObjects

/**
 * 获取某个类型的值 如果是其他的类型，比如复杂类（javabean），则以json的方式保存
 * 建议使用这种方式保存一些简单的参数
 */
inline fun <reified T> valueOf(key: String, default: T): ValueSharePreferenceDelegate<T> = ValueSharePreferenceDelegate(key, T::class.java, default)

/**
 * 直接获取集合 如果是其他的类型，比如复杂类（javabean），则以json的方式保存
 * 建议使用需要组合JavaBean的保存。
 */
inline fun <reified T> valueListOf(key: String): ValueListSharePreferenceDelegate<T> = ValueListSharePreferenceDelegate(key, T::class.java)

/**
 *返回一个flow对象 ，当SharedPreference 中存入数据时便会返回相应的值
 */
inline fun <reified T> valueFlowOf(key: String, default: T) = ValueObserverSharePreferenceDelegate(key, T::class.java, default)

/**
 *返回一个集合的flow对象 ，当SharedPreference 中存入数据时便会返回相应的集合
 */
inline fun <reified T> valueListFlowOf(key: String) = ValueListObserverSharePreferenceDelegate(key, T::class.java)


/**
 *值形式的sharePreference -基本类型的支持值 String ，int ，long ，float ，double 其他类型都是通过Json转换
 */
fun <T> getValue(sharedPreferences: SharedPreferences, tClass: Class<T>, key: String, default: T): T {
    // Any Throwable yields default instead of propagating, for example a ClassCastException when
    // the key already holds a value of another type.
    return try {
        //基本类型的支持
        when {
            tClass == String::class.java -> {
                sharedPreferences.getString(key, default as String) ?: default
            }
            // Both the boxed and the primitive Class are checked, so either form of tClass reaches
            // this branch.
            tClass == Int::class.javaObjectType || tClass == Int::class.java -> {
                sharedPreferences.getInt(key, default as Int)
            }
            tClass == Long::class.javaObjectType || tClass == Long::class.java -> {
                sharedPreferences.getLong(key, default as Long)
            }
            tClass == Double::class.javaObjectType || tClass == Double::class.java -> {
                // Doubles are stored as floats, so the default is narrowed for the read and the
                // result is widened back; a default of 1.5 comes back as 1.5.
                sharedPreferences.getFloat(key, (default as Double).toFloat()).toDouble()
            }
            tClass == Float::class.javaObjectType || tClass == Float::class.java -> {
                sharedPreferences.getFloat(key, default as Float)
            }
            else -> {
                // Other types are parsed from the stored JSON text by toObject, and a null result
                // gives default.
                sharedPreferences.getString(key, "")?.toObject(tClass) ?: default
            }
        } as T
    } catch (e: Throwable) {
        default
    }
}

/**
 * 以Json方式读取集合，失败时返回空集合
 */
fun <T> getValueList(sharedPreferences: SharedPreferences, tClass: Class<T>, key: String): List<T> {
    return try {
        // A null parse result gives an empty list, and so does any thrown error.
        sharedPreferences.getString(key, "")?.toObjects(tClass) ?: emptyList()
    } catch (e: Throwable) {
        emptyList()
    }
}
