/*
 * Shows a horizontal carousel that mixes live-schedule cells, VOD and shorts cells, and a "more"
 * cell. Each container's viewType string is mapped to a ViewType constant, and that constant's
 * ordinal is the RecyclerView view type. onCreateViewHolder picks a layout and holder by that
 * ordinal. VOD and RT_TSHORTS share one layout and holder. When viewInfo.rightMore is set, one
 * extra position is appended past the data as a more cell. Tapping that cell lands on rightMore
 * and logs a click. Only live-schedule holders are told when they are attached or detached.
 */
package com.veltevik.home.recommend.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.veltevik.R
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.api.recommend.data.RecommendTabItemContainerBaseData
import com.veltevik.api.recommend.data.ViewInfo
import com.veltevik.home.recommend.HomeLandingUtil
import com.veltevik.home.recommend.adapter.viewholder.LiveScheduleViewHolder
import com.veltevik.home.recommend.adapter.viewholder.MoreViewHolder
import com.veltevik.home.recommend.adapter.viewholder.VodViewHolder
import com.veltevik.home.recommend.holderset.RecommendTvonContainerHolder

class TvonCarouselAdapter(var data: List<RecommendTabItemContainerBaseData>,
                          private val viewInfo: ViewInfo,
                          val param: RecommendTvonContainerHolder.Param) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * getItemViewType and onCreateViewHolder both use the ordinal, so the two stay consistent if
     * these constants are reordered. value holds the server string that is matched against each
     * container's viewType.
     */
    enum class ViewType(val value: String) {
        LIVE_SCHEDULE("RT_TVON"),
        VOD("RT_TMON_PLAY_VOD"),
        RT_TSHORTS("RT_TSHORTS"),
        MORE("MORE")
    }

    /**
     * Any unrecognised string falls back to MORE. For example, "RT_OTHER" maps to MORE with
     * ordinal 3, so that container is drawn as a more cell and its tap runs onMoreClick.
     */
    fun resolveViewTypeOrdinal(data: RecommendTabItemContainerBaseData): Int = with(data.viewType) {
        val viewType = when (this) {
            ViewType.VOD.value -> ViewType.VOD
            ViewType.RT_TSHORTS.value -> ViewType.RT_TSHORTS
            ViewType.LIVE_SCHEDULE.value -> ViewType.LIVE_SCHEDULE
            else -> ViewType.MORE
        }

        return viewType.ordinal
    }

    override fun getItemViewType(position: Int): Int {
        // The position equal to data.size exists only when rightMore is set, and it is always the
        // more cell.
        return if (position < data.size) resolveViewTypeOrdinal(data[position]) else ViewType.MORE.ordinal
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ViewType.LIVE_SCHEDULE.ordinal -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.recommend_tvon_holder_item, parent, false)
                LiveScheduleViewHolder(view)
            }
            ViewType.VOD.ordinal, ViewType.RT_TSHORTS.ordinal -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.recommend_tvon_holder_vod_item, parent, false)
                VodViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.recommend_tvon_holder_more_item, parent, false)
                MoreViewHolder(view)
            }
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Live-schedule holders get these lifecycle callbacks. VOD and more holders ignore
        // attachment.
        if (holder is LiveScheduleViewHolder) {
            holder.onAttached()
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is LiveScheduleViewHolder) {
            holder.onDetached()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is LiveScheduleViewHolder) {
            // listIndex is written onto the shared container before binding, so the holder sees
            // the position at which it is currently shown.
            data[position].apply {
                listIndex = position
            }.also {
                holder.setData(it, viewInfo.highlightStartColor, viewInfo.highlightEndColor, param.onRequestAlarm)
            }
        }
        else if(holder is VodViewHolder){
            data[position].apply {
                listIndex = position
            }
            // The VOD holder receives the whole list and its own position rather than the single
            // item.
            holder.setData(data, position)
        }
        else if (holder is MoreViewHolder) {
            // No need to bind data for more-holder
            holder.itemView.setOnClickListener { onMoreClick(this, holder, it) }
        }
    }

    override fun getItemCount(): Int {
        // If rightMore is non-null, one extra slot is added. For example, five containers give six
        // items, and position 5 is the more cell.
        return if (viewInfo.rightMore != null) {
            data.size + 1
        } else {
            data.size
        }
    }

    companion object {
        /**
         * rightMore is checked again here because a more cell can also come from an unrecognised
         * viewType while rightMore is null, and then a tap does nothing. The logged ord is the
         * enclosing container's listIndex, not the more cell's position.
         */
        fun onMoreClick(adapter : TvonCarouselAdapter, holder : RecyclerView.ViewHolder, v: View) {
            val target = adapter.viewInfo.rightMore
            if (target != null) {
                val context = holder.itemView.context
                HomeLandingUtil.moveByLandingType(context, target)

                TmonAnalystHelper.tracking(
                    TmonAnalystEventObject()
                        .setEvent("click")
                        .setEventType("livehome")
                        .setArea("메인_TVON_라이브홈우측")
                        .setOrd(adapter.param.data.listIndex)
                )
            }
        }
    }
}
