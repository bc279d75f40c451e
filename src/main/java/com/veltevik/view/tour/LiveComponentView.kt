/*
 * Shows a live-broadcast card in one of three states, chosen by a label: upcoming with its start
 * time, counting down to the start, or on air with the elapsed time. Each setData call first hides
 * every sub-view, clears the click handler and disposes any ticker, then reveals only the chosen
 * state. The countdown and on-air states run a one-second ticker whose update lambda is kept in
 * timerTick. The ticker is disposed on detach and restarted from that lambda on reattach.
 * Durations are printed as times of day, shifted by the zone offset.
 */
package com.veltevik.view.tour

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.veltevik.R
import com.veltevik.home.timestore.data.tvon.LiveTimeInfo
import com.veltevik.home.timestore.data.tvon.TimeStoreTvonData
import com.veltevik.live.entities.LiveAlarmState
import com.veltevik.live.widget.LiveAlarmView
import com.veltevik.live.widget.LiveStateView
import com.veltevik.preferences.UserPreference
import com.veltevik.tmoncommon.util.DIPManager
import com.veltevik.util.timer.DealTimeChecker
import com.veltevik.view.AsyncImageView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

class LiveComponentView : ConstraintLayout {
    lateinit var openView: View
    lateinit var readyView: View
    lateinit var onairView: View
    lateinit var arrowView: ImageView
    lateinit var alarmView: LiveAlarmView

    /**
     * timerTick remembers the current update so the ticker can be rebuilt after a detach; a null
     * tick means the current state needs no ticker.
     */
    private var timerDisposable: Disposable? = null
    private var timerTick: (() -> Unit)? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViews(context)
    }
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int)
            : super(context, attrs, defStyleAttr) { // ConstraintLayout 1.1.3 takes no defStyleRes
        initViews(context)
    }

    /**
     * Restarts only when a tick is remembered and no subscription is held; onDetachedFromWindow
     * nulls the disposable so that this check passes on reattach.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val tick = timerTick
        if (tick != null && timerDisposable == null) startTimer(tick)
    }

    override fun onDetachedFromWindow() {
        timerDisposable?.dispose()
        timerDisposable = null
        super.onDetachedFromWindow()
    }

    private fun initViews(context: Context) {
        val view: View = LayoutInflater.from(context).inflate(R.layout.layout_live_component, null, false)
        view.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        openView = view.findViewById(R.id.live_open)
        readyView = view.findViewById(R.id.live_ready)
        onairView = view.findViewById(R.id.live_onair)
        arrowView = view.findViewById(R.id.iv_live_arrow)
        alarmView = view.findViewById(R.id.alarm_view)
        addView(view)
    }

    fun setData(label: String?, data: TimeStoreTvonData, alarmState: LiveAlarmState, alarmClick: () -> Unit, liveClick: OnClickListener) {
        // Made visible before the time-info check, so without liveTimeInfo the method returns with
        // the previous state still showing.
        visibility = View.VISIBLE
        val timeInfo = data.liveTimeInfo ?: return
        // Every state's views, the click listener and the ticker are reset here, so a state left
        // over from an earlier call never shows next to the new one.
        timerDisposable?.dispose()
        timerTick = null
        openView.visibility = View.GONE
        readyView.visibility = View.GONE
        onairView.visibility = View.GONE
        arrowView.visibility = View.GONE
        alarmView.visibility = View.GONE
        setOnClickListener(null)
        isClickable = false

        // Time zone offset, subtracted so that durations print correctly as times of day
        val offset = TimeZone.getDefault().getOffset(timeInfo.startMillis)

        // Only these three labels show content; null or any other label hides the whole card after
        // the reset above.
        when (label) {
            "NONE" -> {
                showOpenState(alarmState, alarmClick, timeInfo)
            }
            "READY" -> {
                showReadyState(alarmState, alarmClick, timeInfo, offset)
            }
            "LIVE" -> {
                showLiveState(data, liveClick, label, timeInfo, offset)
            }
            else -> visibility = View.GONE
        }
    }

    private fun showLiveState(data: TimeStoreTvonData, liveClick: OnClickListener, label: String, timeInfo: LiveTimeInfo,
                              offset: Int
    ) {
        // Looked up through this view because these ids live inside the inflated child layout.
        val liveThumbnail: AsyncImageView = findViewById(R.id.iv_tv_on)
        val liveStateView: LiveStateView = findViewById(R.id.live_state_view)
        // Without a thumbnail URL the image view is left unchanged and keeps whatever it last
        // showed.
        data.resourceInfo?.thumbLive?.fileUrl?.let { path ->
            liveThumbnail.apply {
                scaleType = ImageView.ScaleType.FIT_CENTER
                layoutParams.width = DIPManager.dp2px(context, 56f)
                layoutParams.height = DIPManager.dp2px(context, 56f)

                setUrl(path, false, false, RoundedCorners(DIPManager.dp2px(context, 4f)))
            }
        }

        onairView.visibility = View.VISIBLE
        arrowView.visibility = View.VISIBLE
        setOnClickListener(liveClick)
        liveStateView.setLiveState(label)
        // The lambda passes this view so each tick looks up the on-air text views again.
        startTimer { updateLiveTime(this, timeInfo, offset) }
    }

    /**
     * Ticks once a second, and again after the view comes back to the window. Any previous ticker
     * is disposed first, so repeated setData calls never stack timers. The first tick comes after
     * one second, so the text keeps its layout value until then.
     */
    private fun startTimer(tick: () -> Unit) {
        timerTick = tick
        timerDisposable?.dispose()
        timerDisposable = Observable.interval(1L, 1L, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ tick() }, { it.printStackTrace() })
    }

    private fun showOpenState(alarmState: LiveAlarmState, alarmClick: () -> Unit, timeInfo: LiveTimeInfo) {
        openView.visibility = View.VISIBLE
        alarmView.visibility = View.VISIBLE
        alarmView.init(alarmState, UserPreference.isLogined())
        alarmView.onAlarmClick = {
            alarmClick.invoke()
        }
        // The upcoming state shows a fixed start time once and runs no ticker.
        showStartTime(this, timeInfo)
    }

    private fun showReadyState(alarmState: LiveAlarmState, alarmClick: () -> Unit, timeInfo: LiveTimeInfo,
                               offset: Int
    ) {
        readyView.visibility = View.VISIBLE
        alarmView.visibility = View.VISIBLE
        alarmView.init(alarmState, UserPreference.isLogined())
        alarmView.onAlarmClick = {
            alarmClick.invoke()
        }

        startTimer { updateTimer(this, timeInfo, offset) }
    }

    private fun updateTimer(view: View, timeInfo: LiveTimeInfo, offset: Int) {
        // Remaining time until the start. In UTC+9 the offset is 32,400,000 ms, so 90 minutes left
        // becomes Date(-27,000,000), which formats in that zone as 01:30:00.
        val duration = Date(timeInfo.startMillis - DealTimeChecker.getCurrentMillis() - offset)
        val timerView = view.findViewById<TextView>(R.id.tv_live_timer)
        // %tT prints 24-hour HH:MM:SS in the default locale.
        val text = String.format("%tT", duration)
        timerView.text = text
    }

    private fun updateLiveTime(view: View, timeInfo: LiveTimeInfo, offset: Int) {
        val currentTime = DealTimeChecker.getCurrentMillis()
        val startTime = timeInfo.startMillis
        val endTime = timeInfo.endMillis

        // Elapsed time since the start, shifted the same way as the countdown, so 45 minutes on
        // air prints as 00:45:00.
        val duration = Date(currentTime - startTime - offset)
        val time = Date(startTime)
        val endDuration = Date(endTime)
        // Start and end are absolute instants, so they are not shifted by the offset; %tR prints
        // each as 24-hour HH:MM in the default zone.
        val onairTime = String.format(Locale.KOREAN, "%tR ~ %tR", time, endDuration)
        val lastTime = String.format(Locale.KOREAN, "%tT", duration)

        val onairTimeView = view.findViewById<TextView>(R.id.tv_live_onair_time)
        val lastTimeView = view.findViewById<TextView>(R.id.tv_live_onair_last_time)
        onairTimeView.text = "($onairTime)"
        lastTimeView.text = lastTime
    }

    private fun showStartTime(view: View, timeInfo: LiveTimeInfo) {
        val dateTime = Date(timeInfo.startMillis)
        // Prints two-digit month and day, then the weekday abbreviated in the default locale
        // inside parentheses, then 24-hour HH:MM.
        val str = String.format("%tm/%td(%ta) %tR", dateTime, dateTime, dateTime, dateTime)
        val timeView = view.findViewById<TextView>(R.id.tv_live_time)
        timeView.text = str
    }
}
