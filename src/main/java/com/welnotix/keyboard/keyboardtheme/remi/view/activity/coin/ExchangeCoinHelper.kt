/*
 * Stores the coin balance, the daily-claim state and one-time mission flags in the default shared
 * preferences. updateCoin reads the balance, adds to it and writes it back with a floor of 0.
 * checkDailyAvailable combines the first-coin flag with the stored claim time to decide whether
 * the daily reward is open. Mission flags use the given name as their key, so the package names
 * also serve as keys.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity.coin

import android.content.Context
import com.lyft.kronos.KronosClock
import com.welnotix.keyboard.keyboardtheme.remi.utils.SharePrefUtils
import java.util.Calendar

object ExchangeCoinHelper {
    private var COIN = "coin"
    private var lastTime = "last_time"
    private var NUMBER_THEME_BY_ADS = "number_theme_by_ads"

    var SHARE = "share"
    var FEEDBACK = "feedback"
    var PKG1 = "com.launcheros15.ilauncher"
    var PKG2 = "com.ilock.ios.lockscreen"

    private var FIRST_COIN = "first_coin"


    fun getNumberThemeByAds(context: Context): Int {
        val pref = SharePrefUtils.getDefaultSharedPreferences(context)
        return pref.getInt(NUMBER_THEME_BY_ADS, 2)
    }


    /**
     * With no stored claim the default is the current time, which would fail the day test; the
     * first-coin check keeps that path from running.
     */
    fun getLastTime(context: Context): Long {
        val pref = SharePrefUtils.getDefaultSharedPreferences(context)
        return pref.getLong(lastTime, System.currentTimeMillis())
    }

    fun updateLastTime(context: Context, time: Long) {
        val pref = SharePrefUtils.getDefaultSharedPreferences(context)
        val editor = pref.edit()
        editor.putLong(lastTime, time)
        // apply() updates the in-memory values at once, so later getters see the new time before
        // the disk write finishes.
        editor.apply()
    }


    fun getCoin(context: Context): Int {
        val pref = SharePrefUtils.getDefaultSharedPreferences(context)
        return pref.getInt(COIN, 0)
    }

    /**
     * Example: a balance of 3 with amount -10 gives -7, which is stored as 0.
     */
    fun updateCoin(context: Context, amount: Int) {
        var coin = getCoin(context)

        coin += amount

        val pref = SharePrefUtils.getDefaultSharedPreferences(context)
        val editor = pref.edit()
        editor.putInt(COIN, if (coin < 0) 0 else coin)
        editor.apply()
    }

    /**
     * Both times are split into local calendar fields, so the limit is one claim per calendar day
     * rather than per 24 hours: a claim made late in the evening opens again just after midnight.
     */
    fun checkDailyAvailable(context: Context, myClock: KronosClock): Boolean {
        if (isFirstCoin(context)) {
            return true
        }
        val oldTime = getLastTime(context)

        val oldC = Calendar.getInstance()
        oldC.timeInMillis = oldTime

        val newC = Calendar.getInstance()
        newC.timeInMillis = myClock.getCurrentTimeMs()

        val yearOld = oldC.get(Calendar.YEAR)
        val monthOld = oldC.get(Calendar.MONTH)
        val dayOld = oldC.get(Calendar.DAY_OF_MONTH)

        val yearNew = newC.get(Calendar.YEAR)
        val monthNew = newC.get(Calendar.MONTH)
        val dayNew = newC.get(Calendar.DAY_OF_MONTH)


        // Available once the current date is a later calendar day than the last claim
        if (yearNew > yearOld ||
            (yearNew == yearOld && (monthNew > monthOld || (monthNew == monthOld && dayNew > dayOld)))) {
            // Example: a claim in December (month 11) and a check in January (month 0) of the next
            // year pass on the year test alone.
            return true
        }
        return false
    }


    fun checkBooleanMission(context: Context, name: String): Boolean {
        val pref = SharePrefUtils.getDefaultSharedPreferences(context)
        return pref.getBoolean(name, false)
    }

    fun updateBooleanMission(context: Context, name: String, isTrue: Boolean) {
        val pref = SharePrefUtils.getDefaultSharedPreferences(context)
        val editor = pref.edit()
        editor.putBoolean(name, isTrue)
        editor.apply()
    }


    /**
     * Defaults to true, so a fresh install can claim the daily reward straight away.
     */
    fun isFirstCoin(context: Context): Boolean {
        val pref = SharePrefUtils.getDefaultSharedPreferences(context)
        return pref.getBoolean(FIRST_COIN, true)
    }

    fun updateFirstCoin(context: Context, isChecked: Boolean) {
        val pref = SharePrefUtils.getDefaultSharedPreferences(context)
        val editor = pref.edit()
        editor.putBoolean(FIRST_COIN, isChecked)
        editor.apply()
    }
}
