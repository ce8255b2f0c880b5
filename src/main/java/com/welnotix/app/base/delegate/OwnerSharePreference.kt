/*
 * Supplies the SharedPreferences instance that every delegate here reads and writes.
 */
package com.welnotix.app.base.delegate

import android.content.SharedPreferences

/**
 *拥有SharePreference的类 --集合了所有对象委托的参数
 */
interface OwnerSharePreference {
    val sharedPreferences: SharedPreferences
}
