/*
 * Shows a countdown one character per TextView child of the timer container, or a coming-soon
 * container in preview mode. Assigning endDateTime reads the end time and picks which container is
 * visible using the current flags, so set the flags first. startTimer writes the remaining time on
 * each TimerManager tick, and stopTimer ends that subscription.
 */
package com.veltevik.home.timestore.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.veltevik.R
import com.veltevik.TmonApp
import com.veltevik.home.timestore.common.TimerManager
import com.veltevik.home.timestore.util.TimeStoreTimeUtils
import io.reactivex.disposables.Disposable

/**
 * 타임스토어 타이머값 처리 뷰 레이아웃 클래스
 */
class TimeStoreCustomTimerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var isEnd = false
    var isPreview = false
    var isSoldOut = false
    var isRestocking = false

    var endDateTime: String? = null
        set(value) {
            field = value
            updateEndDate(value)
        }

    private var timerSubscription: Disposable? = null
    /**
     * While this stays -1, ticks are ignored.
     */
    private var endTime = -1L

    private val mTimerViewContainer: ViewGroup by lazy {
        findViewById<ViewGroup>(R.id.container_timer)
    }

    /**
     * Every child of the container must be a TextView or the cast throws.
     */
    private val mTimerViewList: List<TextView> by lazy {
        arrayListOf<TextView>().apply {
            val viewContainerCount = mTimerViewContainer.childCount

            for (i in 0 until viewContainerCount) {
                val timerView =(mTimerViewContainer.getChildAt(i) as TextView)
                add(timerView)
            }
        }
    }

    private val mComingSoonContainer: ViewGroup by lazy {
        findViewById<ViewGroup>(R.id.container_coming_soon)
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.timer_custom_view, this)
        layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    fun updateTimerText(diffTime: String) {
        if (diffTime.isNotEmpty() && mTimerViewList.isNotEmpty()) {
            timerViewListForEach(diffTime)
        }
    }

    private fun timerViewListForEach(diffTime: String) {
        mTimerViewList.forEachIndexed { index, textView ->
            if (diffTime.length <= index) {
                // forEachIndexed is inline, so this return leaves timerViewListForEach.
                return
            }
            textView.text = diffTime[index].toString()
        }
    }

    private fun updateEndDate(endDate: String?) {
        endTime = TimeStoreTimeUtils.setEndDateToday(endDate)

        if (isPreview) {
            mComingSoonContainer.visibility = View.VISIBLE
            mTimerViewContainer.visibility = View.GONE
        } else {
            mTimerViewContainer.visibility = View.VISIBLE
            mComingSoonContainer.visibility = View.GONE

            // 종료 또는 품절 상태면 초기 타이머 문구 표시
            if (isEnd || (isSoldOut && !isRestocking)) {
                val defaultTimerText = TmonApp.getApp().resources.getString(R.string.live_time_init)
                updateTimerText(defaultTimerText)
            }
        }
    }

    fun startTimer() {
        // Disposing the previous subscription keeps repeated starts from running two tickers at
        // once.
        timerSubscription?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }

        if (isPreview) {
            return
        }

        timerSubscription = TimerManager.getTimestamp()
            .subscribe({
               if (endTime > -1L) {
                   // Same rule as updateEndDate, so ticks never overwrite the initial text.
                   if (!isEnd && (!isSoldOut || isRestocking)) {
                       val time = TimerManager.computeDiffTime(it, endTime)
                       updateTimerText(time)
                   }
               }
            }, {
               // Errors are only printed; the subscription then ends and is not restarted.
               it.printStackTrace()
            })
    }

    fun stopTimer() {
        timerSubscription?.dispose()
    }
}
