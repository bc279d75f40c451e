package com.veltevik.util.timer

import io.reactivex.Observable
import java.util.concurrent.TimeUnit

/**
 * The clock of the deal timers: the current time and one shared tick a second that redraws
 * time-limited deals and banners while anyone listens.
 */
object DealTimeChecker {

    private val timerEmitter: Observable<Long> = Observable.interval(1, TimeUnit.SECONDS).share()

    @JvmStatic
    fun getCurrentMillis(): Long = System.currentTimeMillis()

    @JvmStatic
    fun getTimerEmitter(): Observable<Long> = timerEmitter
}
