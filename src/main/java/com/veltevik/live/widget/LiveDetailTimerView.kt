/*
 * Shows a once-per-second countdown to a broadcast's start, then a fixed zero display while it is
 * live, and an ended message once the end time passes. startTimer records the times, marks the
 * view running and active, notifies stateListener.onStart and schedules updateTimerText on the
 * JobRepeater. On each tick, updateTimerText compares both times with the current clock. The
 * running flag makes startTimer a no-op until stopAndNotify clears it, either from stopTimer or
 * automatically when the end time is reached.
 */
package com.veltevik.live.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.veltevik.R
import com.veltevik.live.utils.JobRepeater
import com.veltevik.live.utils.TimeFormatUtil
import java.util.concurrent.TimeUnit

class LiveDetailTimerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val timerPreTextLazy = lazy { findViewById<TextView>(R.id.live_detail_timer_pre_text) }
    private val timeViewLazy = lazy { findViewById<TextView>(R.id.live_detail_timer) }
    private val timerPreText by timerPreTextLazy
    private val timeView by timeViewLazy
    private val repeater: JobRepeater = JobRepeater()

    private var startTime: Long? = null
    private var active = false
    private var running = false
    var stateListener: TimerStateView.StateListener? = null

    init {
        inflate(context, R.layout.live_detail_timer_view, this)
        isFocusable = true
    }

    /**
     * Times are epoch milliseconds, so subtracting the current time gives the time left, which is
     * negative once that moment has passed. Example: start = now − 5000 and end = now + 10000 give
     * startMilli −5000 and endMilli 10000, so the else branch shows 00:00:00.
     */
    private fun updateTimerText(startTime: Long, endTime: Long, view: LiveDetailTimerView) {
        val startMilli = startTime - System.currentTimeMillis()
        val endMilli = endTime - System.currentTimeMillis()

        // The end check comes first, so an ended broadcast never shows a countdown even though its
        // start is also past. stopAndNotify(true) stops the repeater from inside its own tick and
        // reports completion to the listener.
        if (endMilli < 0) {
            view.timeView.visibility = GONE
            view.timerPreText.text = "종료된 방송입니다."
            view.deactivate()
            view.stopAndNotify(true)
            return
        }

        if (startMilli >= 0) {
            view.timerPreText.text = "방송 시작까지"
            view.timeView.visibility = VISIBLE
            val timeText = TimeFormatUtil.ms2strWithDay(startMilli)
            view.timeView.text = timeText
            view.contentDescription = view.context.getString(R.string.access_live_remaining_time, timeText)
        } else {
            view.timerPreText.text = "방송 시작까지"
            view.timeView.visibility = VISIBLE
            view.timeView.text = "00:00:00"
        }
    }

    fun stopAndNotify(isComplete: Boolean = false) {
        running = false
        repeater.stop()
        stateListener?.onStop(isComplete)
    }

    fun startTimer(startTimeMilli: Long, endTime: Long) {
        if (running) {
            return
        }

        startTime = startTimeMilli
        running = true
        activate()

        stateListener?.onStart()

        repeater.start(period = 1, unit = TimeUnit.SECONDS) {
            updateTimerText(startTimeMilli, endTime, this)
        }
    }

    fun stopTimer() {
        stopAndNotify()
        deactivate()
    }

    fun activate() {
        active = true
    }

    fun deactivate() {
        active = false
    }

    interface StateListener {
        fun onStart()
        fun onStop(isComplete: Boolean)
    }
}
