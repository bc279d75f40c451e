/*
 * Binds one live-broadcast time store entry into a list row. setData reads a Parameters payload:
 * it sizes and loads the thumbnail, sets the title, works out the time state, configures the title
 * container, and makes the row open a status dialog. A payload of any other type collapses the row
 * to zero height. The first height that collapse replaces is kept and put back on the next valid
 * bind, so a recycled row can appear again. Creator inflates the row layout.
 */
package com.veltevik.home.timestore.holder.contents

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.math.MathUtils
import com.veltevik.R
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.common.data.TimeState
import com.veltevik.home.timestore.common.IAlarmClickListener
import com.veltevik.home.timestore.common.IAlarmNoticeChanged
import com.veltevik.home.timestore.common.TimerManager
import com.veltevik.home.timestore.data.ISectionPositionData
import com.veltevik.home.timestore.data.TimeStoreItemData
import com.veltevik.home.timestore.data.TimeStoreViewInfo
import com.veltevik.home.timestore.data.tvon.LiveStatus
import com.veltevik.home.timestore.util.TimeStoreTimeUtils
import com.veltevik.home.timestore.view.TimeStoreContentsTitleView
import com.veltevik.live.utils.DisplayUtil
import com.veltevik.tmoncommon.util.DIPManager
import com.veltevik.view.AsyncImageView

class TimeStoreTvonImageHolder(itemView: View) : ItemViewHolder(itemView) {
    /**
     * Full display width in pixels, read once per holder. updateImageRatio measures the image from
     * this value.
     */
    val screenWidth = DisplayUtil.getDisPlayWidthPixel(itemView.context).toFloat()
    private var itemData: TimeStoreItemData? = null
    private var viewInfo: TimeStoreViewInfo? = null
    private var timeState: TimeState? = null

    private val rootLayout: ConstraintLayout by lazy { itemView.findViewById(R.id.root_view) }
    private val titleContainer: TimeStoreContentsTitleView by lazy { itemView.findViewById(R.id.content_title_container) }
    private val mImage: AsyncImageView by lazy { itemView.findViewById(R.id.content_image) }

    private val mTitle: TextView by lazy { itemView.findViewById(R.id.content_title) }

    private fun getStringById(id: Int): String = itemView.resources.getString(id)

    /**
     * Null until the first collapse. After that it holds the layout height the row had before it
     * was first set to 0.
     */
    private var expandedHeight: Int? = null

    class Creator : HolderCreator {
        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder {
            val itemView = inflater.inflate(R.layout.time_store_tvon_image_view, parent, false)
            return TimeStoreTvonImageHolder(itemView)
        }
    }

    private fun onClick(view: View) {
        showLiveDialog()
    }

    /**
     * Hides the item by collapsing the root layout's height.
     */
    private fun collapseImageHeight() {
        // Only the first collapse saves the height. A second collapse in a row would otherwise
        // save 0 and lose the real height.
        if (expandedHeight == null) {
            expandedHeight = rootLayout.layoutParams.height
        }
        rootLayout.layoutParams.height = 0
    }

    // Sizes the image to the thumbnail's ratio, clamped between 16:9 and square; falls back to 756x383
    private fun updateImageRatio(width: Int, height: Int) {
        // A missing or zero dimension replaces both values with the fallback pair, so the ratio
        // stays consistent.
        val ww = if (width == 0 || height == 0) 756 else width
        val hh = if (width == 0 || height == 0) 383  else height
        val leftMargin = DIPManager.dp2px(15f)
        val expectedWidth = (screenWidth - (leftMargin * 2)).toInt()
        // Integer math scales the thumbnail's height to the available width. For example, with
        // expectedWidth 990 and a 1000x800 thumbnail, the result is 800*990/1000 = 792.
        var expectedHeight = hh * expectedWidth / ww
        val expectedHeight2 = expectedWidth * 9 / 16
        // A very flat thumbnail can round down to 0. It then takes the 16:9 height instead.
        if(expectedHeight == 0) expectedHeight = expectedHeight2
        val applyConstraintSet = ConstraintSet()
        applyConstraintSet.clone(rootLayout)
        // Continuing the example, expectedHeight2 is 990*9/16 = 556, so clamp(792, 556, 990) keeps
        // 792. A 1000x400 thumbnail gives 396 and is raised to 556.
        applyConstraintSet.constrainHeight(R.id.content_image, MathUtils.clamp(expectedHeight, expectedHeight2, expectedWidth))
        applyConstraintSet.applyTo(rootLayout)
    }

    private fun showLiveDialog() {
        val status = itemData?.viewInfo?.liveStatus
        val endDt = itemData?.viewInfo?.liveTimeInfo?.endDt
        // The branches are checked in order, so an end time that has passed or an END status wins
        // over any time state.
        val message = when {
            TimeStoreTimeUtils.isEnd(endDt) || status == LiveStatus.END.type -> getStringById(R.string.time_store_live_end)
            // Before the broadcast, the message depends on whether the item uses notices.
            timeState == TimeState.PREVIOUS -> {
                if(itemData?.useNotice == true)
                    getStringById(R.string.time_store_live_open_yet)
                else getStringById(R.string.time_store_live_prepare)
            }
            timeState == TimeState.CURRENT -> getStringById(R.string.time_store_live_prepare)
            timeState == TimeState.NEXT -> getStringById(R.string.time_store_live_end)

            else -> ""
        }
        val builder = AlertDialog.Builder(itemView.context)
        builder.setMessage(message)
            .setPositiveButton(R.string.button_confirm) { dialog, _ -> dialog.dismiss() }
            .setCancelable(true)

        builder.create()
        builder.show()

    }

    /**
     * The Elvis branch runs when item.data is not a Parameters. In that case the row is collapsed
     * instead of bound.
     */
    override fun setData(item: Item<*>) {
        (item.data as? Parameters)?.apply params@{
            // A recycled holder may have been collapsed for an earlier item, so its saved height
            // is put back before binding.
            expandedHeight?.let { rootLayout.layoutParams.height = it }
            this@TimeStoreTvonImageHolder.itemData = this.itemData
            // If viewInfo is null, nothing is bound and the row keeps whatever content and click
            // listener it had before.
            if(this.itemData.viewInfo != null) {
                viewInfo = this.itemData.viewInfo
                val thumbSelect = viewInfo?.resourceInfo?.thumbSelect
                updateImageRatio(thumbSelect?.width ?: 0, thumbSelect?.height ?: 0)
                mImage.setUrl(thumbSelect?.fileUrl)
                mTitle.text = viewInfo?.captionInfo?.liveTitle
                // The time state is stored so that a later click can choose the dialog message.
                timeState = TimerManager.getTimeState(this.itemData.viewTime, false)

                val container = titleContainer
                container.setData(this.itemData)
                container.titleController?.apply {
                    endDate = this@params.itemData.viewInfo?.liveTimeInfo?.endDt
                    alarmClickListener = this@params.alarmClickListener
                    // This is the adapter position at bind time. It is not updated if the item
                    // later moves without being bound again.
                    adapterPos = this@TimeStoreTvonImageHolder.adapterPosition
                }


                container.updateView()
                // The whole row is the click target, and every click shows the status dialog.
                itemView.setOnClickListener(::onClick)

            }
        } ?: this.collapseImageHeight()
    }

    /**
     * Section position calls are delegated to sectionPositionData.
     */
    data class Parameters(val itemData: TimeStoreItemData,
                          val alarmClickListener: IAlarmClickListener,
                          val sectionPositionData: ISectionPositionData) :
        ISectionPositionData by sectionPositionData,
        IAlarmNoticeChanged {
        /**
         * Writes the subscription state into the shared itemData, so the next bind or dialog sees
         * it.
         */
        override fun onChanged(isSubscribe: Boolean) {
            itemData.isNoticeSubscribe = isSubscribe
        }
    }
}
