/*
 * Formats epoch milliseconds as Korean-locale strings and compares two calendars by calendar day.
 */
package com.veltevik.live.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateUtil {

    @JvmStatic
    fun getDateString(millis: Long, pattern: String): String =
        SimpleDateFormat(pattern, Locale.KOREA).format(Date(millis))

    /** "월요일" for a Monday. */
    @JvmStatic
    fun getDayOfWeek(millis: Long): String = SimpleDateFormat("EEEE", Locale.KOREA).format(Date(millis))

    /**
     * Only the year and day of the year are compared, each read in its own calendar's zone, so the
     * time of day never matters.
     */
    @JvmStatic
    fun isSameDate(a: Calendar, b: Calendar): Boolean =
        a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR)
}
