/*
 * Fills a nested vertical list from the bound item's plan list and hands taps back through three
 * callback fields that the owner sets. The inner holders read the outer holder's fields when a tap
 * happens, so a callback set after binding still receives taps. A null item or plan list shows an
 * empty list.
 */
package com.veltevik.live.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.veltevik.R
import com.veltevik.live.data.model.LiveInfoListItem
import com.veltevik.live.data.model.api.LiveScheduleInfo
import com.veltevik.live.entities.LiveAlarmState
import com.veltevik.live.utils.DateUtil
import com.veltevik.live.widget.LiveAlarmView
import com.veltevik.live.widget.recyclerview.BaseRecyclerViewAdapter
import com.veltevik.preferences.UserPreference

/**
 * The live player's info page row with the creator's next lives (the live's plan list): each with
 * its time, title and alarm button, and a button to the whole schedule.
 */
class InfoContentListHolder(itemView: View) : BaseRecyclerViewAdapter.BaseViewHolder<LiveInfoListItem>(itemView) {

    /**
     * Set by the owner after creation. While null, taps on the schedule button do nothing.
     */
    var scheduleBtnClick: (() -> Unit)? = null
    /**
     * Receives the tapped inner holder; its liveScheduleInfo tells which plan was tapped.
     */
    var alarmViewClick: ((InnerContentHolder?) -> Unit)? = null
    var contentItemClick: ((InnerContentHolder?) -> Unit)? = null

    val contentList: RecyclerView = itemView.findViewById(R.id.content_list)
    private val innerAdapter = InnerAdapter()

    init {
        itemView.findViewById<View>(R.id.schedule_btn).setOnClickListener { scheduleBtnClick?.invoke() }
        contentList.layoutManager = LinearLayoutManager(itemView.context)
        contentList.adapter = innerAdapter
    }

    override fun onBind(data: LiveInfoListItem?) {
        super.onBind(data)
        // Each bind replaces the whole list and redraws all of it with notifyDataSetChanged.
        innerAdapter.items = data?.liveContent?.liveInfo?.planList.orEmpty()
        innerAdapter.notifyDataSetChanged()
    }

    /**
     * Declared inner so its listeners can reach the outer holder's callback fields.
     */
    inner class InnerContentHolder(view: View) : RecyclerView.ViewHolder(view) {
        var liveScheduleInfo: LiveScheduleInfo? = null
        val alarmView: LiveAlarmView = view.findViewById(R.id.alarm_view)
        private val timeView: TextView = view.findViewById(R.id.content_time)
        private val titleView: TextView = view.findViewById(R.id.content_title)

        init {
            alarmView.onAlarmClick = { alarmViewClick?.invoke(this) }
            view.setOnClickListener { contentItemClick?.invoke(this) }
        }

        fun bind(info: LiveScheduleInfo) {
            // Kept so the callbacks can read which plan this row shows.
            liveScheduleInfo = info
            // Start time in the device's default zone, with month and day without leading zeros,
            // for example "3.7 19:30".
            timeView.text = DateUtil.getDateString(info.startMillis, "M.d HH:mm")
            titleView.text = info.planTitle
            // Only lives still to come take an alarm.
            if (info.isFinished || info.isOnAirLive) {
                alarmView.visibility = View.GONE
            } else {
                alarmView.visibility = View.VISIBLE
                // The alarm's look comes from the plan's alarm flag and whether the user is logged
                // in.
                alarmView.init(LiveAlarmState.getState(info.alarmYn), UserPreference.isLogined())
            }
        }
    }

    inner class InnerAdapter : RecyclerView.Adapter<InnerContentHolder>() {
        var items: List<LiveScheduleInfo> = emptyList()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InnerContentHolder =
            InnerContentHolder(LayoutInflater.from(parent.context).inflate(R.layout.live_info_content_list_inner_item, parent, false))

        override fun onBindViewHolder(holder: InnerContentHolder, position: Int) {
            holder.bind(items[position])
        }

        override fun getItemCount(): Int = items.size
    }

    companion object {
        /**
         * Inflates the row without attaching it, since RecyclerView attaches holders itself.
         */
        @JvmStatic
        fun newInstance(parent: ViewGroup): InfoContentListHolder =
            InfoContentListHolder(LayoutInflater.from(parent.context).inflate(R.layout.live_info_content_list_holder, parent, false))
    }
}
