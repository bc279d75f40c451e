package com.veltevik.util.timer

import io.reactivex.Observable
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat
import java.util.concurrent.TimeUnit

/**
 * The clock of the deal timers: the current time and one shared tick a second that redraws
 * time-limited deals and banners while anyone listens.
 */
object DealTimeChecker {

    private val timerEmitter: Observable<Long> = Observable.interval(1, TimeUnit.SECONDS).share()

    private val dateTimeFormat = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss").withZone(DateTimeZone.forID("Asia/Seoul"))

    /** Told when the clock's time is known, or that it can't be. */
    interface OnSetServerTimeListener {
        fun onSetServerTimeMillis(millis: Long)
        fun onSetServerTimeFailed()
    }

    /** Whether the clock's time is known; the device's clock always has it. */
    val hasApiResult: Boolean
        get() = true

    /** The device's clock has the time at once, so the listener is told it now and nothing is kept. */
    fun addOnSetServerTimeListener(tag: String, listener: OnSetServerTimeListener) {
        listener.onSetServerTimeMillis(getCurrentMillis())
    }

    /** Nothing is kept by addOnSetServerTimeListener, so nothing is left to remove. */
    fun removeOnSetServerTimeListener(tag: String, listener: OnSetServerTimeListener) {
    }

    /** The millis of a server date-time such as "2026-12-15 10:00:00" (Korean time); other text throws. */
    @JvmStatic
    fun parseMillis(dateTime: String?): Long = dateTimeFormat.parseMillis(dateTime)

    @JvmStatic
    fun getCurrentMillis(): Long = System.currentTimeMillis()

    @JvmStatic
    fun getTimerEmitter(): Observable<Long> = timerEmitter
}
