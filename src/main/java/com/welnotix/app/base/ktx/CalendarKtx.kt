package com.welnotix.app.base.ktx

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlin.math.abs

/**
 *
 * Kotlin extensions for Calendar
 */

/**
 * Get hour in day on 24h
 */
val Calendar.hourInDay: Int
    get() = get(Calendar.HOUR_OF_DAY)

/**
 * Get minute of hour
 */
val Calendar.minute: Int
    get() = get(Calendar.MINUTE)

/**
 * Get second of minute
 */
val Calendar.second: Int
    get() = get(Calendar.SECOND)

/**
 * Get day of week (1 - 7)
 */
val Calendar.dayOfWeek: Int
    get() = get(Calendar.DAY_OF_WEEK)

/**
 * Get day of Month (1 - 31)
 * Since Calendar.DATE is alias of Calendar.DAY_OF_MONTH.
 */
val Calendar.dayOfMonth: Int
    get() = get(Calendar.DATE)

/**
 * Get day of year (1 - 366)
 */
val Calendar.dayOfYear: Int
    get() = get(Calendar.DAY_OF_YEAR)

/**
 * Get month of year (0 - 11)
 */
val Calendar.month: Int
    get() = get(Calendar.MONTH)

/**
 * Get year
 */
val Calendar.year: Int
    get() = get(Calendar.YEAR)

/**
 *
 * Format time as string
 *
 */
inline fun Calendar.stringDate(formatDate: String = "HH:mm:ss EEEE, MMM dd, yyyy"): String {
    return runCatching {
        SimpleDateFormat(formatDate).format(timeInMillis)
    }.getOrElse {
        it.printStackTrace()
        this.toString()
    }
}

inline fun Date.stringDate(formatDate: String = "HH:mm:ss EEEE, MMM dd, yyyy"): String {
    return runCatching {
        SimpleDateFormat(formatDate).format(time)
    }.getOrElse {
        it.printStackTrace()
        toString()
    }
}

inline fun Long.stringDate(formatDate: String = "HH:mm:ss EEEE, MMM dd, yyyy"): String {
    return runCatching {
        SimpleDateFormat(formatDate).format(this)
    }.getOrElse {
        it.printStackTrace()
        toString()
    }
}

/**
 *
 * Format time to string such as:
 *
 *      Today: "HH:mm, <todayContent>"
 *
 *      Yesterday: "HH:mm, <yesterdayContent>"
 *
 *      This year: "HH:mm, Jan 22"
 *
 *      Other years: "HH:mm, Jan 22, 2018"
 *
 *      No calendar: "HH:mm:ss EEEE, MMM dd, yyyy"
 *
 */
fun Long.timeInDate(
    todayContent: String,
    yesterdayContent: String
): String {
    return runCatching {
        val now = Calendar.getInstance()
        val (format: String, dayOfActivity: String) = toCalendar()?.run {
            if (isSameDay(now)) {
                "HH:mm" to ", $todayContent"
            } else if (this isYesterday now) {
                "HH:mm" to ", $yesterdayContent"
            } else if (year == now.year) {
                "HH:mm, MMM dd" to ""
            } else {
                "HH:mm, MMM dd, yyyy" to ""
            }
        } ?: ("HH:mm:ss EEEE, MMM dd, yyyy" to "")
        SimpleDateFormat(format).format(this) + dayOfActivity
    }.getOrElse {
        it.printStackTrace()
        toString()
    }
}

/**
 *
 * Format time to string such as:
 *
 *      Today: "<todayContent>"
 *
 *      Yesterday: "<yesterdayContent>"
 *
 *      Otherwise: "EEEE, MMM dd, yyyy"
 *
 */
fun Long.timeInDateNotHour(todayContent: String, yesterdayContent: String): String {
    return runCatching {
        val nowCalendar = Calendar.getInstance()
        val timeCalendar: Calendar? = this.toCalendar()
        if (timeCalendar != null) {
            if (timeCalendar.year == nowCalendar.year
                && timeCalendar.month == nowCalendar.month
                && timeCalendar.dayOfMonth == nowCalendar.dayOfMonth
            ) {
                return todayContent
            }
            if (timeCalendar.copyNextDay() isSameDay nowCalendar) {
                return yesterdayContent
            }
        }
        SimpleDateFormat("EEEE, MMM dd, yyyy").format(this)
    }.getOrElse {
        it.printStackTrace()
        toString()
    }
}

fun Long.hourString(): String {
    return runCatching { SimpleDateFormat("HH:mm").format(this) }.getOrElse {
        it.printStackTrace()
        toString()
    }
}

/**
 *
 * Reset hour of day
 *
 */
fun Calendar.resetHour(hour: Int = 0): Calendar {
    runCatching {
        set(Calendar.HOUR_OF_DAY, hour)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.onFailure(Throwable::printStackTrace)
    return this
}

/**
 *
 * Reset day of month
 *
 */
fun Calendar.resetMonth(day: Int = 1): Calendar {
    runCatching {
        resetHour()
        set(Calendar.DAY_OF_MONTH, day)
    }.onFailure(Throwable::printStackTrace)
    return this
}

// Add one day to day of month
fun Calendar.nextDay(): Calendar {
    runCatching {
        add(Calendar.DATE, 1)
    }.onFailure(Throwable::printStackTrace)
    return this
}

// Subtract one day to day of month
fun Calendar.preDay(): Calendar {
    runCatching {
        add(Calendar.DATE, -1)
    }.onFailure(Throwable::printStackTrace)
    return this
}

// Add one month of to next
fun Calendar.nextMonth(): Calendar {
    runCatching {
        add(Calendar.MONTH, 1)
    }.onFailure(Throwable::printStackTrace)
    return this
}

// Subtract one month of to previous
fun Calendar.preMonth(): Calendar {
    runCatching {
        add(Calendar.MONTH, -1)
    }.onFailure(Throwable::printStackTrace)
    return this
}

infix fun Calendar.isSameDay(other: Calendar): Boolean = year == other.year && month == other.month
        && dayOfMonth == other.dayOfMonth

fun Calendar.copyNextDay(): Calendar = runCatching {
    Calendar.getInstance().also {
        it.timeInMillis = timeInMillis
    }.nextDay()
}.getOrElse {
    it.printStackTrace()
    this
}

infix fun Calendar.isYesterday(other: Calendar): Boolean = copyNextDay().isSameDay(other)
        || this isSameDay other.copyNextDay()

fun Calendar.getMinusInDay(): Int {
    return hourInDay * 60 + minute
}

fun Calendar.getMinutesPassedRangeADay(other: Calendar? = null): Int {
    return runCatching {
        val otherCal = other ?: Calendar.getInstance()
        val isSameDay = this isSameDay otherCal
        if (isSameDay) {
            abs(this.getMinusInDay() - otherCal.getMinusInDay())
        } else {
            val isYesterday = this isYesterday otherCal
            when {
                isYesterday -> {
                    if (this.copyNextDay() isSameDay otherCal) {
                        TOTAL_MINUS_IN_A_DAY - getMinusInDay() + otherCal.getMinusInDay()
                    } else {
                        TOTAL_MINUS_IN_A_DAY - otherCal.getMinusInDay() + getMinusInDay()
                    }
                }
                else -> {
                    -1
                }
            }
        }
    }.getOrElse {
        it.printStackTrace()
        -1
    }
}

private const val TOTAL_MINUS_IN_A_DAY = 24 * 60
