/*
 * Parses and formats the time store's date and time strings with Joda-Time and compares them with
 * TimerManager's current time. This decides whether content has started, has ended or is ending
 * soon, and caps end dates at TimerManager's end of today. Full dates use yyyy-MM-dd HH:mm:ss and
 * times use HH:mm. A null date string becomes the current time and a null time becomes midnight,
 * while a malformed string makes the parse throw.
 */
package com.veltevik.home.timestore.util

import com.veltevik.home.timestore.common.TimerManager
import com.veltevik.home.timestore.data.TimeStoreContentsType
import org.joda.time.DateTime
import org.joda.time.LocalTime
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter
import java.util.Locale

object TimeStoreTimeUtils {
    fun getTimePeriod(time: String?): String {
        // The aa pattern with an English locale prints AM or PM for the parsed HH:mm time.
        return DateTimeFormat.forPattern("aa").withLocale(Locale.ENGLISH).print(strToLocalTime(time))
    }

    /**
     * resultMills 가 0 보다 크고 2시간, 10분 보다 작으면 종료임박!
     * 아직 진행 중이지만 2시간(PLAN), 10분(TV) 보다 시간이 적게 남았을 때 함수를 실행
     *
     * @param endDate yyyy-MM-dd HH:mm:ss 형식
     */
    fun isEndSoon(contentType: TimeStoreContentsType, endDate: String?): Boolean {
        // For PLAN, the remaining time must be strictly positive and below 7,200,000 ms. For
        // example, 30 minutes left gives 1,800,000 and so true, while an item that has already
        // ended gives a negative value and false.
        val resultMills = strToDateTime(endDate).millis - TimerManager.currentMillis
        return when (contentType) {
            TimeStoreContentsType.PLAN -> {
                // Plan 2시간 이내인지 확인
                resultMills in 1 until (2 * 60 * 60 * 1000)
            }
            TimeStoreContentsType.TVON -> {
                // Tvon 10분 이내인지 확인
                resultMills in 1 until (10 * 60 * 1000)
            }
            else -> {
                false
            }
        }
    }

    /**
     * 현재 시간과 (view_time)을 비교
     *
     * @param now 현재 시간
     * @param viewTime 비교할 시간
     */
    fun isNowViewTime(now: DateTime?, viewTime: String?): Boolean {
        var isNow = false
        if (now == null || viewTime == null || viewTime.isEmpty()) {
            return isNow
        }
        val nowTime = now.toLocalTime()
        val viewLocalTime = strToLocalTime(viewTime)
        // Only the hour is compared, so a now of 14:59 matches a view time of "14:00", but 15:00
        // does not.
        if (nowTime.hourOfDay == viewLocalTime.hourOfDay) {
            isNow = true
        }
        return isNow
    }

    fun millisToStr(millis: Long, pattern: String): String {
        return createFormatter(pattern).print(millis)
    }

    fun millisToTimerStr(millis: Long): String {
        // Hours are not wrapped at 24. For example, 3,725,000 ms gives 3725 s, which splits into 1
        // h, 2 min and 5 s, each printed as a two-digit field.
        val seconds = millis / 1000
        val remainingHour = seconds / 3600
        val remainingMin = (seconds - remainingHour * 3600) / 60
        val remainingSec = (seconds - remainingHour * 3600 - remainingMin * 60)
        return String.format("%02d\uee01%02d\uee01%02d", remainingHour, remainingMin, remainingSec)
    }

    fun setEndDateToday(endDate: String?): Long {
        // A null end date means the end of today, and any later date is capped there, so the
        // result never exceeds todayMaximumMillis.
        var itemEndDate = endDate?.let {
            strToDateTime(it).millis
        } ?: TimerManager.todayMaximumMillis

        val todayMaximumMillis = TimerManager.todayMaximumMillis
        if (itemEndDate > todayMaximumMillis) {
            itemEndDate = todayMaximumMillis
        }
        return itemEndDate
    }

    fun strToDateTime(time : String?) : DateTime {
        return time?.let {
            createFormatter("yyyy-MM-dd HH:mm:ss").parseDateTime(time)
        } ?: DateTime.now()
    }

    //If null, Midnight Time
    fun strToLocalTime(time : String?) : LocalTime{
        return (time?.let{
            createFormatter("HH:mm").parseLocalTime(time)
        }) ?: LocalTime.MIDNIGHT
    }

    fun createFormatter(pattern: String?): DateTimeFormatter {
        return DateTimeFormat.forPattern(pattern)
    }

    fun isEnd(endDate: String?) : Boolean {
        val nowTime = TimerManager.currentMillis
        val resultEndDate = strToDateTime(endDate).millis
        // isEnd uses a strict comparison, while isStart also counts the exact start millisecond.
        return nowTime > resultEndDate
    }

    fun isStart(startDate: String?) : Boolean {
        val nowTime = TimerManager.currentMillis
        val resultStartDate = strToDateTime(startDate).millis
        return nowTime >= resultStartDate
    }
}
