/*
 * Shows only LiveDetailContent items and ignores every other kind. onBind stores the item, and
 * that stored item later drives both the schedule click's log and the timer that onAttached
 * starts. onDetached stops the timer.
 */
package com.veltevik.live.viewholders

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.veltevik.R
import com.veltevik.live.LiveScheduleActivity
import com.veltevik.live.detail.LiveDetailAdapterItem
import com.veltevik.live.log.LiveDetailTmonLog
import com.veltevik.live.widget.LiveDetailTimerView
import com.veltevik.live.widget.recyclerview2.BaseViewHolder2

/**
 * The live's title and description with a countdown to its start; the schedule link opens the
 * live schedule. The countdown runs only while the row is attached.
 */
class LiveDetailContentViewHolder(parent: ViewGroup) : BaseViewHolder2<LiveDetailAdapterItem>(
    LayoutInflater.from(parent.context).inflate(R.layout.live_detail_content_item, parent, false)
) {
    private val title: TextView = itemView.findViewById(R.id.live_detail_content_title)
    private val mainTitle: TextView = itemView.findViewById(R.id.live_detail_content_main_title)
    private val mainContent: TextView = itemView.findViewById(R.id.live_detail_content_main_content)
    private val goSchedule: TextView = itemView.findViewById(R.id.live_detail_content_main_go_schedule)
    private val timerView: LiveDetailTimerView = itemView.findViewById(R.id.live_detail_content_timer)
    private var mContentData: LiveDetailAdapterItem.LiveDetailContent? = null

    init {
        goSchedule.setOnClickListener {
            // The log is sent only once an item has been bound, but the schedule opens either way.
            mContentData?.let { LiveDetailTmonLog.clickLiveDetailGoScheduleLiveContent(it) }
            context.startActivity(Intent(context, LiveScheduleActivity::class.java))
        }
    }

    override fun onBind(item: LiveDetailAdapterItem) {
        // Any other item kind leaves the views and the stored data from the previous bind.
        val data = item as? LiveDetailAdapterItem.LiveDetailContent ?: return
        mContentData = data
        title.text = data.liveDetailTitle
        // The same title shows in both title views.
        mainTitle.text = data.liveDetailTitle
        mainContent.text = data.liveDetailDesc
    }

    override fun onAttached() {
        super.onAttached()
        // Uses the start and end times' .time values. Nothing starts if the row attaches before
        // its first bind.
        mContentData?.let { timerView.startTimer(it.startDt.time, it.endDt.time) }
    }

    override fun onDetached() {
        super.onDetached()
        timerView.stopTimer()
    }
}
