/*
 * Binds a title row for a time-store content block from a Parameters payload, where item data,
 * alarm listener and section position arrive together. setData fills the title view, configures
 * its controller, refreshes the view, derives the row's TimeState and sets accessibility text.
 * itemData is kept after binding so that a tap can route to the landing target later. Recycling is
 * passed on to the title view.
 */
package com.veltevik.home.timestore.holder.contents

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.veltevik.R
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.common.data.TimeState
import com.veltevik.home.timestore.common.IAlarmClickListener
import com.veltevik.home.timestore.common.TimerManager
import com.veltevik.home.timestore.data.ISectionPositionData
import com.veltevik.home.timestore.data.TimeStoreContentsType
import com.veltevik.home.timestore.data.TimeStoreItemData
import com.veltevik.home.timestore.util.TimeStoreLandingUtil
import com.veltevik.home.timestore.util.TimeStoreTimeUtils
import com.veltevik.home.timestore.view.TimeStoreContentsTitleView

class TimeStoreContentsTitleHolder(itemView: View) : ItemViewHolder(itemView), View.OnClickListener {

    /**
     * Kept from the last setData so onClick can read its viewInfo; it stays null until a
     * Parameters payload has been bound.
     */
    var itemData: TimeStoreItemData? = null
    var timeState: TimeState? = null

    private val titleContainer by lazy {
        itemView.findViewById<TimeStoreContentsTitleView>(R.id.content_title_container)
    }

    init {
        itemView.setOnClickListener(this)
    }

    override fun setData(item: Item<*>) {
        // Any payload that is not Parameters is ignored, leaving the previous binding in place.
        val parameters = item.data as? Parameters ?: return
        itemData = parameters.itemData
        //view
        val titleView = getTitleView()
        titleView.setData(parameters.itemData)
        //controller
        val titleController = titleView.titleController
        titleController?.also {
            it.alarmClickListener = parameters.alarmClickListener
            it.adapterPos = adapterPosition
            // End date and end-soon flag are set only for PLAN content; for other types the
            // controller keeps whatever values it already holds.
            if (parameters.itemData.contentType == TimeStoreContentsType.PLAN.type) {
                val endDate = parameters.itemData.contentEndDateTime
                it.endDate = endDate
                val endDuration = TimeStoreTimeUtils.isEndSoon(TimeStoreContentsType.PLAN, endDate)
                it.isEndSoon = endDuration
            }
        }
        // Runs after the controller fields are assigned, so the refresh sees the new listener,
        // position and end state.
        titleView.updateView()
        val viewTime = parameters.itemData.viewTime
        // Reads isEndSoon back from the controller after it was set above; a missing controller
        // counts as not ending soon.
        timeState = TimerManager.getTimeState(viewTime, getTitleView().titleController?.isEndSoon ?: false)

        // viewTime is parsed as a local time and placed on today's date to get epoch millis for
        // the spoken time text.
        val millis = TimeStoreTimeUtils.strToLocalTime(parameters.itemData.viewTime).toDateTimeToday().millis

        //accessibility
        when (parameters.itemData.contentType) {
            // Only PLAN rows are clickable, and their description joins the formatted hour and
            // minute with the plan title; other content types leave clickability and description
            // unchanged.
            TimeStoreContentsType.PLAN.type ->
                itemView.apply {
                    isClickable = true
                    contentDescription =
                        TimeStoreTimeUtils.millisToStr(millis, "HH시 mm분") + parameters.itemData.viewInfo?.planInfo?.title + "기획전 버튼"
                }
            TimeStoreContentsType.BEST.type ->
                itemView.apply {
                    isClickable = false
                    contentDescription =
                        TimeStoreTimeUtils.millisToStr(millis, "HH시 mm분") + " " + resources.getString(R.string.access_time_store_best_title)
                }
        }
    }

    fun getTitleView(): TimeStoreContentsTitleView {
        return titleContainer
    }

    /**
     * Navigates using the viewInfo of the last bound item; before any bind, null is passed.
     */
    override fun onClick(v: View?) {
        TimeStoreLandingUtil.moveByLandingType(itemView.context, itemData?.viewInfo)
    }

    override fun onViewRecycled() {
        getTitleView().onRecycled()
    }

    class Creator : HolderCreator {

        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder {
            val view = inflater.inflate(R.layout.time_store_contents_title, parent, false)
            return TimeStoreContentsTitleHolder(view)
        }
    }

    /**
     * Delegates ISectionPositionData to sectionPositionData, so the payload itself answers
     * section-position queries.
     */
    data class Parameters(
        val itemData: TimeStoreItemData, val alarmClickListener: IAlarmClickListener,
        val sectionPositionData: ISectionPositionData
    ) : ISectionPositionData by sectionPositionData
}
