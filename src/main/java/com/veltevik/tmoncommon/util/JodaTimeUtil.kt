package com.veltevik.tmoncommon.util

import org.joda.time.Days
import org.joda.time.LocalDate

/**
 * Dates as "yyyy-MM-dd" strings.
 */
object JodaTimeUtil {
    @JvmStatic
    fun getCurrentDate(): String = LocalDate.now().toString()

    /** Days from date to today (negative for a later date). */
    @JvmStatic
    fun compareDates(date: String?): Int = Days.daysBetween(LocalDate.parse(date), LocalDate.now()).days
}
