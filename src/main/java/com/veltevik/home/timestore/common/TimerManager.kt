package com.veltevik.home.timestore.common

import com.veltevik.common.data.TimeState
import com.veltevik.home.timestore.util.TimeStoreTimeUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import org.joda.time.DateTime
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * The clock of the time store: the current time, the end of today, a shared one-second tick and
 * where an hourly slot stands against now.
 */
object TimerManager {
    val currentMillis: Long
        get() = System.currentTimeMillis()

    /**
     * The last millisecond of today.
     */
    val todayMaximumMillis: Long
        get() = DateTime(currentMillis).withTimeAtStartOfDay().plusDays(1).millis - 1

    private val ticks: Observable<Long> = Observable.interval(0, 1, TimeUnit.SECONDS)
        .map { currentMillis }
        .observeOn(AndroidSchedulers.mainThread())
        .share()

    /**
     * The current time once a second, on the main thread.
     */
    fun getTimestamp(): Observable<Long> = ticks

    /**
     * The slot of viewTime ("HH:mm") against the current hour: a later hour, not started yet, is
     * PREVIOUS; an earlier one, over, NEXT; the current one CURRENT, or END_SOON when isEndSoon.
     */
    fun getTimeState(viewTime: String?, isEndSoon: Boolean): TimeState {
        val slotHour = TimeStoreTimeUtils.strToLocalTime(viewTime).hourOfDay
        val nowHour = DateTime(currentMillis).hourOfDay
        return when {
            slotHour > nowHour -> TimeState.PREVIOUS
            slotHour < nowHour -> TimeState.NEXT
            isEndSoon -> TimeState.END_SOON
            else -> TimeState.CURRENT
        }
    }

    /**
     * Time left from current to end as "HH:mm:ss"; "00:00:00" once passed.
     */
    fun computeDiffTime(current: Long, end: Long): String {
        val seconds = ((end - current).coerceAtLeast(0L)) / 1000
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60)
    }
}
