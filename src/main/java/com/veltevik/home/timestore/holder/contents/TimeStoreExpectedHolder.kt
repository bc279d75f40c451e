/*
 * Binds one time-store row that shows a title container and a banner image. Both views share one
 * click handler, which opens the landing for the bound item and then logs a click event. setData
 * unpacks Parameters from the item and keeps its TimeStoreItemData for later clicks. It also feeds
 * the title controller, loads the banner and builds an accessibility description. Parameters also
 * takes alarm subscription changes and writes them back into that same item data object.
 */
package com.veltevik.home.timestore.holder.contents

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.veltevik.R
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.home.timestore.common.IAlarmClickListener
import com.veltevik.home.timestore.common.IAlarmNoticeChanged
import com.veltevik.home.timestore.data.ISectionPositionData
import com.veltevik.home.timestore.data.TimeStoreItemData
import com.veltevik.home.timestore.util.TimeStoreLandingUtil
import com.veltevik.home.timestore.util.TimeStoreTimeUtils
import com.veltevik.home.timestore.view.TimeStoreContentsTitleView
import com.veltevik.view.AsyncImageView

class TimeStoreExpectedHolder(itemView: View) : ItemViewHolder(itemView), View.OnClickListener {

    /**
     * Null until the first successful setData. Click tracking stops early while it is null.
     */
    var itemData: TimeStoreItemData? = null

    @get:JvmName("titleContainerView")
    private val titleContainer by lazy { itemView.findViewById<TimeStoreContentsTitleView>(R.id.content_title_container) }
    private val imageView by lazy { itemView.findViewById<AsyncImageView>(R.id.expected_img) }

    init {
        titleContainer.setOnClickListener(this)
        // Listeners are attached once per holder. Rebinding only swaps itemData, which onClick
        // reads when a click happens.
        getMImage().setOnClickListener(this)
    }

    fun trackClick(isTitleClicked : Boolean){
        val viewInfo = itemData?.viewInfo ?: return
        // A title click uses a fixed area label. An image click builds the area label from the
        // plan title.
        val eventArea = if(isTitleClicked) "타임_타이틀배너" else "타임매장_${viewInfo.planInfo?.title}"
        TmonAnalystHelper.tracking(TmonAnalystEventObject().setEvent("click").setEventType("plan")
            .addEventDimension("plan_id", viewInfo.landingInfo?.target ?: "")
            .addEventDimension("plan_name", viewInfo.planInfo?.title ?: "")
            .setArea(eventArea))
    }

    override fun onClick(v: View?) {
        // Navigation runs for any clicked view, before tracking. An id other than the two handled
        // ones navigates but logs nothing.
        TimeStoreLandingUtil.moveByLandingType(itemView.context, itemData?.viewInfo)

        when(v?.id){
            R.id.content_title_container->{
                trackClick(true)
            }
            R.id.expected_img->{
                trackClick(false)
            }
        }
    }

    override fun setData(item: Item<*>) {
        // If the data is not Parameters, the method returns at once. The previous itemData and
        // views stay as they were.
        val itemData = (item.data as? Parameters)?.itemData ?: return
        this.itemData = itemData
        val viewInfo = itemData.viewInfo

        titleContainer.apply {
            setData((item.data as Parameters).itemData)
            // When titleController is null, the title view still gets setData and updateView but
            // no end date, listener or position.
            titleController?.let {
                it.endDate = (item.data as Parameters).itemData.contentEndDateTime
                it.alarmClickListener = (item.data as Parameters).alarmClickListener
                it.adapterPos = adapterPosition
            }
            // Runs after the controller fields are assigned, so it works with this bind's values.
            updateView()
        }

        getMImage().setUrl(viewInfo?.planInfo?.mobileBannerImageUrl)

        // The viewTime string is parsed as a local time and placed on today's date to get millis.
        // Those millis are then formatted with the hour/minute pattern for the description.
        val viewTimeToLong = TimeStoreTimeUtils.strToLocalTime((item.data as Parameters).itemData.viewTime).toDateTimeToday().millis
        itemView.contentDescription = "${TimeStoreTimeUtils.millisToStr(viewTimeToLong, "HH시 mm분")}${viewInfo?.planInfo?.title}기획전 버튼"
    }

    fun getTitleContainer() = titleContainer
    fun getMImage() = imageView

    override fun onViewRecycled() {
        getTitleContainer()?.onRecycled()
    }

    class Creator : HolderCreator {
        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder {
            return TimeStoreExpectedHolder(inflater.inflate(R.layout.time_store_expected_view, parent, false))
        }
    }

    data class Parameters(
        val itemData: TimeStoreItemData,
        val alarmClickListener: IAlarmClickListener,
        val sectionPositionData: ISectionPositionData
    ) : ISectionPositionData by sectionPositionData,
        IAlarmNoticeChanged {
        /**
         * itemData is the same object the holder keeps, so later clicks and binds see the updated
         * subscription flag.
         */
        override fun onChanged(isSubscribe: Boolean) {
            itemData.isNoticeSubscribe = isSubscribe
        }
    }
}
