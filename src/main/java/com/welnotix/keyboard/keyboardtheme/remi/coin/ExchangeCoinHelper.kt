/*
 * Keeps a coin balance and mission flags in the default shared preferences and decides whether a
 * once-per-day reward is available. Every method reads or writes keys in that one preferences
 * store, and writes use apply, so they return before the data reaches disk. checkDailyAvailable
 * returns true until updateFirstCoin stores false; after that it compares the stored last time
 * with the time from the given KronosClock.
 */
package com.welnotix.keyboard.keyboardtheme.remi.coin

import android.content.Context
import com.lyft.kronos.KronosClock
import com.welnotix.keyboard.keyboardtheme.remi.utils.SharePrefUtils
import java.util.Calendar

object ExchangeCoinHelper {
    private val COIN = "coin"

    var SHARE: String = "share"

    var FEEDBACK: String = "feedback"

    var PKG1: String = "com.welnotix.launcher"
    var PKG2: String = "com.welnotix.widget"
    var PKG3: String = "com.welnotix.lovedays.inlove.lovecounter.beenlovememory"
    var PKG4: String = "com.welnotix.storymaker.storyart.instastory"


    private val FIRST_COIN = "first_coin"
    private val lastTime = "last_time"
    private val NUMBER_THEME_BY_ADS = "number_theme_by_ads"



    fun getCoin(context: Context): Int {
        return SharePrefUtils.getDefaultSharedPreferences(context).getInt(COIN, 0)
    }

    fun updateBooleanMission(context: Context, name: String, isTrue: Boolean) {
        SharePrefUtils.getDefaultSharedPreferences(context).edit().putBoolean(name, isTrue).apply()
    }

    /**
     * Names never written read as false.
     */
    fun checkBooleanMission(context: Context, name: String): Boolean {
        return SharePrefUtils.getDefaultSharedPreferences(context).getBoolean(name, false)
    }

    fun getLastTime(context: Context): Long {
        // When no time is stored, the default is the device clock at call time, not the
        // KronosClock time.
        return SharePrefUtils.getDefaultSharedPreferences(context).getLong(lastTime, System.currentTimeMillis())
    }

    /**
     * Adds the amount to the stored balance and clamps below at zero: a balance of 5 with amount
     * -8 gives -3, which is stored as 0.
     */
    fun updateCoin(context: Context, amount: Int) {
        var total = getCoin(context)
        total += amount
        if (total < 0) {
            total = 0
        }
        SharePrefUtils.getDefaultSharedPreferences(context).edit().putInt(COIN, total).apply()
    }

    fun updateFirstCoin(context: Context, isChecked: Boolean) {
        val editor = SharePrefUtils.getDefaultSharedPreferences(context).edit()
        editor.putBoolean(FIRST_COIN, isChecked)
        editor.apply()
    }

    fun updateLastTime(context: Context, time: Long) {
        SharePrefUtils.getDefaultSharedPreferences(context).edit().putLong(lastTime, time).apply()
    }

    fun isFirstCoin(context: Context): Boolean {
        // Reads true until a value is stored.
        return SharePrefUtils.getDefaultSharedPreferences(context).getBoolean(FIRST_COIN, true)
    }

    /**
     * Compares calendar days in the default time zone, not elapsed hours: day 365 of one year
     * against day 1 of the next returns true, but two times on the same day return false.
     */
    fun checkDailyAvailable(context: Context, myClock: KronosClock): Boolean {
        if (isFirstCoin(context)){
            return true
        }

        val lastCalendar = Calendar.getInstance()
        lastCalendar.timeInMillis = getLastTime(context)

        val current = Calendar.getInstance()
        current.timeInMillis = myClock.getCurrentTimeMs()

        // Available once the current date is a later calendar day than the last claim
        return current.get(Calendar.YEAR) > lastCalendar.get(Calendar.YEAR) ||
                (current.get(Calendar.YEAR) == lastCalendar.get(Calendar.YEAR) &&
                        current.get(Calendar.DAY_OF_YEAR) > lastCalendar.get(Calendar.DAY_OF_YEAR))
    }

    fun getNumberThemeByAds(context: Context): Int {
        // Returns 2 when no value is stored.
        return SharePrefUtils.getDefaultSharedPreferences(context).getInt(NUMBER_THEME_BY_ADS, 2)
    }


}
