/*
 * Shows either the alarm-on or the alarm-off button layout, and passes throttled taps on the whole
 * view to a callback the caller supplies. The caller owns the alarm logic. A tap only invokes
 * onAlarmClick. The visible button changes only when init or playAnimation is called with a state,
 * and LiveAlarmState.isAllow decides whether that state shows the on layout or the off layout.
 */
package com.veltevik.live.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.jakewharton.rxbinding2.view.RxView
import com.veltevik.R
import com.veltevik.live.entities.LiveAlarmState
import com.veltevik.live.utils.unsafeLazy
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

//라이브 스케줄 알람 설정 / 해제 버튼
class LiveScheduleAlarmView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    /**
     * Resolved on first access. Both lookups depend on the layout inflated in init, so they must
     * not be touched before it runs.
     */
    private val btnAlarmOnView by unsafeLazy {
        findViewById<ConstraintLayout>(R.id.alarm_on)
    }
    private val btnAlarmOffView by unsafeLazy {
        findViewById<ConstraintLayout>(R.id.alarm_off)
    }
    /**
     * The last applied state; playAnimation compares against it to skip repeated calls.
     */
    private var alarmState = LiveAlarmState.OFF

    init {
        inflate(context, R.layout.view_live_schedule, this)
        bindClicks()
    }
    var onAlarmClick: (() -> Unit)? = null

    private fun bindClicks() {
        // Listens on the view itself, so a tap anywhere on it reaches the callback. After a click
        // is emitted, further clicks within 1200 ms are dropped.
        RxView.clicks(this)
                .throttleFirst(1200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::dispatchClick)
    }

    private fun dispatchClick(unit: Any) {
        onAlarmClick?.invoke()    //넘겨 받아온 이벤트 콜백 함수 실행
    }

    fun init(state: LiveAlarmState, isLogin: Boolean) {
        // Without login the on layout is never shown, because any incoming state is replaced by
        // OFF.
        this.alarmState = if (isLogin) state else LiveAlarmState.OFF
        if (LiveAlarmState.isAllow(this.alarmState)) {
            btnAlarmOnView.visibility = View.VISIBLE
            btnAlarmOffView.visibility = View.GONE
        } else {
            btnAlarmOnView.visibility = View.GONE
            btnAlarmOffView.visibility = View.VISIBLE
        }
    }

    fun playAnimation(state: LiveAlarmState) {
        // Unlike init, there is no login check here. An unchanged state returns early without
        // touching visibility.
        if (this.alarmState == state) return

        this.alarmState = state
        if (LiveAlarmState.isAllow(this.alarmState)) {
            btnAlarmOnView.visibility = View.VISIBLE
            btnAlarmOffView.visibility = View.GONE
        } else {
            btnAlarmOnView.visibility = View.GONE
            btnAlarmOffView.visibility = View.VISIBLE
        }
    }
}
