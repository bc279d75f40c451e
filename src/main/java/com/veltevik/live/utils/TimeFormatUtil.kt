/*
 * Formats durations in milliseconds as clock strings and turns a past time into a localized
 * how-long-ago message. Every duration format drops leftover milliseconds by integer division.
 */
package com.veltevik.live.utils

import android.content.Context
import com.veltevik.R
import org.joda.time.DateTime
import org.joda.time.Duration
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object TimeFormatUtil {

    /** 3_725_000 ms -> "01:02:05" */
    @JvmStatic
    fun ms2str(ms: Long): String {
        val s = ms / 1000
        // s / 60 % 60 keeps only the minutes within the hour. For 3725 s that gives 1 hour, 62 %
        // 60 = 2 minutes, and 5 seconds.
        return String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60)
    }

    /** 125_000 ms -> "02:05" (hours folded into minutes) */
    @JvmStatic
    fun ms2strWithoutHour(ms: Long): String {
        val s = ms / 1000
        // Minutes are not wrapped, so 3725 s gives "62:05".
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60)
    }

    /** Hours only when there are any: "2:05" or "1:02:05". */
    @JvmStatic
    fun ms2strFlexible(ms: Long?): String {
        val s = (ms ?: 0L) / 1000
        return if (s >= 3600) String.format(Locale.US, "%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60)
        else String.format(Locale.US, "%d:%02d", s / 60, s % 60)
    }

    /** Days in front when the time is a day or more: "1일 02:03:04". */
    @JvmStatic
    fun ms2strWithDay(ms: Long): String {
        val day = ms / (24 * 3600 * 1000L)
        // The remainder after whole days goes through ms2str. For example, 93_784_000 ms is 1 day
        // plus 7_384_000 ms.
        return if (day > 0) "${day}일 ${ms2str(ms % (24 * 3600 * 1000L))}" else ms2str(ms)
    }

    /** A message time with its period: "오후 3:05". */
    @JvmStatic
    fun ms2strWithPeriod(ms: Long, locale: Locale): String = SimpleDateFormat("a h:mm", locale).format(Date(ms))

    @JvmStatic
    fun timeAgo(context: Context, time: DateTime): String {
        // Whole minutes from time to now. A future time gives a negative count, which falls into
        // the "now" message.
        val minutes = Duration(time, DateTime.now()).standardMinutes
        return when {
            minutes < 1 -> context.getString(R.string.live_time_ago_now)
            minutes < 60 -> context.getString(R.string.live_time_ago_minutes, minutes)
            // Each unit is floored, so 150 minutes shows as 2 hours and 2,000 minutes as 1 day.
            minutes < 24 * 60 -> context.getString(R.string.live_time_ago_hours, minutes / 60)
            else -> context.getString(R.string.live_time_ago_days, minutes / (24 * 60))
        }
    }
}
