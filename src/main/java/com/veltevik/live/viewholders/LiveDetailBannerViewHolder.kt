/*
 * Banner row on a live detail screen that shows the image, title and date, and switches between a
 * running layout and an ended layout as time passes. onBind stores the banner data, onAttached
 * starts a repeating timer from its start and end times, and onDetached stops it. Each tick works
 * out "ready", "live" or "end" from the clock, writes it into the bound data and updates the state
 * views and alarm buttons. Click handlers read that same label, so what the alarm button does
 * depends on the latest tick.
 */
package com.veltevik.live.viewholders

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.veltevik.R
import com.veltevik.live.LiveScheduleActivity
import com.veltevik.live.adapter.LiveDetailAdapter
import com.veltevik.live.detail.LiveDetailAdapterItem
import com.veltevik.live.log.LiveDetailTmonLog
import com.veltevik.live.utils.JobRepeater
import com.veltevik.live.widget.LiveDetailAlarmView
import com.veltevik.live.widget.LiveDetailStateView
import com.veltevik.live.widget.TimerStateView
import com.veltevik.live.widget.recyclerview2.BaseViewHolder2
import com.veltevik.preferences.UserPreference
import com.veltevik.view.AsyncImageView

import java.util.concurrent.TimeUnit

class LiveDetailBannerViewHolder(parent: ViewGroup, callback: LiveDetailAdapter.Callback?) : BaseViewHolder2<LiveDetailAdapterItem>(
    LayoutInflater.from(parent.context).inflate(R.layout.live_detail_banner_item, parent, false)
) {
    private val bannerImage: AsyncImageView = itemView.findViewById(R.id.banner_image)
    private val liveStateView: LiveDetailStateView = itemView.findViewById(R.id.live_state)
    private val liveDetailDate: TextView = itemView.findViewById(R.id.live_detail_date)
    private val liveDetailTitle: TextView = itemView.findViewById(R.id.live_detail_title)
    val liveDetailAlarmView: LiveDetailAlarmView = itemView.findViewById(R.id.live_detail_alarm)
    private val liveDetailBannerView: LinearLayout = itemView.findViewById(R.id.live_detail_banner_view)
    private val liveStateViewEnd: LiveDetailStateView = itemView.findViewById(R.id.live_state_end)
    private val liveDetailTitleEnd: TextView = itemView.findViewById(R.id.live_detail_title_end)
    private val liveDetailAlarmViewEnd: LiveDetailAlarmView = itemView.findViewById(R.id.live_detail_alarm_end)
    private val liveDetailBannerEndView: LinearLayout = itemView.findViewById(R.id.live_detail_banner_view_end)
    /**
     * True from startTimer until stopTimerInternal; it stops a second call from starting another
     * repeater.
     */
    private var isRunning = false
    private var mBannerData: LiveDetailAdapterItem.LiveDetailBannerData? = null
    private val repeater = JobRepeater()
    private var isAnimate = false
    /**
     * Told when the timer starts and stops. onStop gets true only when the end time has passed.
     */
    var stateListener: TimerStateView.StateListener? = null
    /**
     * The field is mutable and read at click time, so replacing it changes where later clicks go.
     */
    var mCallback: LiveDetailAdapter.Callback? = callback

    init {
        // The listeners are set once but read mBannerData when clicked, so they always act on the
        // item bound at that moment.
        addClickListener()
    }

    private fun addClickListener() {
        liveDetailAlarmView.setOnAlarmClick {
            // The label is compared case-insensitively. A null or "ready" label goes to
            // alarmClick, and with no bound data neither callback runs.
            if("live".equals(mBannerData?.livePlanLabel, ignoreCase = true)) {
                mBannerData?.let { data ->
                    mCallback?.goLiveClick(data)
                }
            } else {
                mBannerData?.let { data ->
                    mCallback?.alarmClick(data)
                }
            }
        }

        liveDetailAlarmViewEnd.setOnClickListener {
            mBannerData?.let { data ->
                LiveDetailTmonLog.clickLiveDetailGoScheduleLiveEnd(data)
            }

            // The schedule screen opens even when no data is bound; only the log needs data.
            val intent = Intent(context, LiveScheduleActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onAttached() {
        super.onAttached()
        // If nothing is bound yet, no timer starts, and a later onBind does not start one.
        mBannerData?.let {
            startTimer(it.startDt.time, it.endDt.time)
        }
    }

    override fun onDetached() {
        super.onDetached()
        stopTimer()
    }

    /**
     * Both times are epoch milliseconds, compared against System.currentTimeMillis on each tick.
     */
    fun startTimer(startTime: Long, endTime: Long){
        if (isRunning)
            return

        isRunning = true
        startAnimation()

        stateListener?.onStart()

        repeater.start(0, 1, TimeUnit.SECONDS) {
            // Example: start 5000 ms ahead and end 60000 ms ahead gives "ready"; start 1000 ms
            // past and end 59000 ms ahead gives "live"; an end already past gives "end".
            val start = startTime - System.currentTimeMillis()
            val end = endTime - System.currentTimeMillis()

            // The end check comes first, so a finished broadcast shows as ended even though its
            // start is also in the past. The repeater then stops with isComplete true.
            if(end < 0) {
                liveDetailBannerEndView.visibility = View.VISIBLE
                liveDetailBannerView.visibility = View.GONE
                mBannerData?.livePlanLabel = "end"
                liveDetailAlarmViewEnd.setLiveDetailAlarm(mBannerData?.livePlanLabel, UserPreference.isLogined(), mBannerData?.isAlarm())
                stopAnimation()
                stopTimerInternal(true)
            } else if(start > 0) {
                liveDetailBannerView.visibility = View.VISIBLE
                liveDetailBannerEndView.visibility = View.GONE
                // The ready branch does not refresh the alarm view, so it keeps the state set in
                // onBind.
                mBannerData?.livePlanLabel = "ready"
            } else {
                liveDetailBannerView.visibility = View.VISIBLE
                liveDetailBannerEndView.visibility = View.GONE
                mBannerData?.livePlanLabel = "live"
                liveDetailAlarmView.setLiveDetailAlarm(mBannerData?.livePlanLabel, UserPreference.isLogined(), mBannerData?.isAlarm())
            }

            // Both state views get the same label, so whichever layout is visible matches.
            liveStateView.setLiveState(mBannerData?.livePlanLabel)
            liveStateViewEnd.setLiveState(mBannerData?.livePlanLabel)
        }
    }

    /**
     * Stopping from outside reports isComplete false to the listener.
     */
    fun stopTimer(){
        stopTimerInternal()
        stopAnimation()
    }

    override fun onBind(item: LiveDetailAdapterItem) {
        // Non-banner items return early, leaving the previous data and timer in place.
        val data = item as? LiveDetailAdapterItem.LiveDetailBannerData ?: return
        mBannerData = data
        // A null imageUrl leaves the previously loaded image in the view.
        data.imageUrl?.let { bannerImage.setUrl(it) }
        liveDetailDate.text = data.expiredStartDt
        liveDetailTitle.text = data.planTitle

        liveDetailTitleEnd.text = data.planTitle
        // This uses the label as it was bound; the next timer tick overwrites it from the clock.
        liveDetailAlarmView.setLiveDetailAlarm(mBannerData?.livePlanLabel, UserPreference.isLogined(), mBannerData?.isAlarm())
    }

    private fun startAnimation() {
        isAnimate = true
    }

    private fun stopAnimation() {
        isAnimate = false
    }

    /**
     * The default false marks a stop that did not come from reaching the end time.
     */
    private fun stopTimerInternal(isComplete: Boolean = false) {
        isRunning = false

        repeater.stop()

        stateListener?.onStop(isComplete)
    }

    interface StateListener {
        fun onStart()
        fun onStop(isComplete: Boolean)
    }
}
