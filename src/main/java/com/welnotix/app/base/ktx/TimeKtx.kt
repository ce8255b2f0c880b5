/*
 * Extension functions on epoch-millisecond Long values: one drives an Android CountDownTimer and
 * emits the remaining milliseconds as a Flow, the rest turn a timestamp into a Calendar, a
 * month-start value or a day value, or compare two timestamps. The conversions catch any Throwable
 * and fall back to 0L or null.
 */
package com.welnotix.app.base.ktx

import android.os.CountDownTimer
import java.util.Calendar
import kotlin.math.abs
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Flow 倒計時
 * convert到秒需要 除以1000
 */
fun Long.timerCountDownFlow(interval: Long = 1000): Flow<Long> = callbackFlow {
    // The receiver is the total countdown length, with a tick every interval milliseconds.
    val timer = object : CountDownTimer(this@timerCountDownFlow, interval) {
        override fun onTick(millisUntilFinished: Long) {
            trySend(millisUntilFinished)
        }

        override fun onFinish() {
            trySend(0L)
            // Closing the channel after sending 0 completes the flow for its collectors.
            close()
        }
    }
    timer.start()
    // Cancelling when collection stops keeps the timer from sending into a closed flow.
    awaitClose { timer.cancel() }
}
    .distinctUntilChanged()

/**
 * 生成當天日id
 */
fun Long.dayId(): Long {
    return try {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = this
        calendar.resetHour()
        calendar.timeInMillis
    } catch (e: Throwable) {
        0L
    }
}

/**
 * 生成當月月id
 */
fun Long.monthDay(): Long {
    return try {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = this
        // For example, 14:30 on March 17 becomes 00:00:00.000 on March 1 in the default time zone.
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        calendar.timeInMillis
    } catch (e: Throwable) {
        0L
    }
}

/**
 * 取得 Calendar 實例
 */
fun Long.toCalendar(): Calendar? {
    return try {
        Calendar.getInstance().apply {
            this.timeInMillis = this@toCalendar
        }
    } catch (e: Throwable) {
        null
    }
}

/**
 * 是否相隔N分鐘
 */
fun Long.apartMinute(other: Long, minute: Int): Boolean {
    val time1: Calendar = this.toCalendar() ?: return false
    val time2: Calendar = other.toCalendar() ?: return false
    // Timestamps on different days return false however few minutes apart they are.
    return time1.isSameDay(time2) && abs(time1.getMinutesPassedRangeADay(time2)) <= minute
}
