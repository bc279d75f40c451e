/*
 * Binds a more button row for a time store section and routes its taps. setData copies a
 * Parameters payload into fields, and setupButton builds a DealListMoreButton template and wires
 * the click. On a click, the listener decides whether to expand the list in place or land
 * elsewhere. refreshButton redraws the label and icon from the template after binding and after
 * each tap, and trackClick sends the matching analytics event.
 */
package com.veltevik.home.timestore.holder.contents

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.veltevik.R
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.home.timestore.common.DealListMoreButton
import com.veltevik.home.timestore.common.ITimeStoreMoreButtonListener
import com.veltevik.home.timestore.common.TimeStoreMoreButtonTemplate
import com.veltevik.home.timestore.data.ISectionPositionData
import com.veltevik.home.timestore.data.TimeStoreContentsType
import com.veltevik.home.timestore.data.TimeStoreItemData

class TimeStoreMoreHolder(itemView: View) : ItemViewHolder(itemView) {
    /**
     * Bind payload for this holder. It also acts as section position data by forwarding validity
     * checks and position reads and writes to the wrapped sectionPositionData.
     */
    data class Parameters(val itemData: TimeStoreItemData?, val viewType: String, val defaultViewCount: Int,  val buttonListener: ITimeStoreMoreButtonListener, val sectionPositionData: ISectionPositionData): ISectionPositionData {
        override fun isValid(): Boolean = sectionPositionData.isValid()
        // section position is kept by the wrapped data
        override var sectionPosition: Int
            get() = sectionPositionData.sectionPosition
            set(value) {
                sectionPositionData.sectionPosition = value
            }
    }

    /**
     * Views are looked up on first use, so the inflated layout must contain these ids before
     * setupButton runs.
     */
    private val moreButtonLayout: RelativeLayout by lazy { itemView.findViewById(R.id.more_root) }
    private val buttonIcon: ImageView by lazy { itemView.findViewById(R.id.more_button_icon) }
    private val buttonNameText: TextView by lazy { itemView.findViewById(R.id.more_button_text) }
    private var itemData: TimeStoreItemData? = null
    private var buttonTemplate: TimeStoreMoreButtonTemplate? = null

    private var buttonListener: ITimeStoreMoreButtonListener? = null
    private var title: String = ""
    private var viewType: String? = null
    private var defaultViewCount: Int = 0
    /**
     * Position captured at bind time and passed to the listener. It is not read again when the
     * button is clicked.
     */
    private var adapterPosition: Int = 0

    fun setupButton() {
        // A new template is built on every bind, so a recycled holder does not keep the previous
        // section's title.
        val template = DealListMoreButton(title)
        buttonTemplate = template
        refreshButton()

        // The spoken label depends only on whether the section is the BEST type; every other type
        // gets the plan wording.
        moreButtonLayout.contentDescription = itemView.resources.getString(if (viewType == TimeStoreContentsType.BEST.type) R.string.access_time_store_best_more else R.string.access_time_store_plan_more)

        moreButtonLayout.setOnClickListener { v ->
            buttonListener?.let {
                // The listener picks the action: true expands the list in place and false lands on
                // the plan page. Null gives the tap no effect, with no redraw and no tracking.
                val needExtra = it.checkExpand(viewType, adapterPosition)
                needExtra?.let { expand ->
                    if(expand) { it.showMoreDealItem(viewType, defaultViewCount, adapterPosition) }
                    else { it.landingMore(itemData?.viewInfo) }

                    // Redraw after the listener acts, because checkExpand may now answer
                    // differently and the label and icon have to follow it.
                    refreshButton()

                    trackClick(expand)
                }
            }
        }
    }

    /**
     * Sends nothing when the item has no viewInfo. Expanding logs a deallist event. Landing logs a
     * plan event with the landing target as plan_id and a landing suffix on the area.
     */
    fun trackClick(needExpand : Boolean) {
        itemData?.viewInfo?.let {
            val area = "타임_${it.planInfo?.title}더보기"
            if(needExpand) {
                TmonAnalystHelper.tracking(
                    TmonAnalystEventObject()
                        .setEvent("click")
                        .setEventType("deallist")
                        .setArea(area)
                )
            }
            else {
                TmonAnalystHelper.tracking(
                    TmonAnalystEventObject()
                        .setEvent("click")
                        .setEventType("plan")
                        .addEventDimension("plan_id", it.landingInfo?.target.orEmpty())
                        .addEventDimension("plan_name", it.planInfo?.title.orEmpty())
                        .setArea(area + "_랜딩")
                )
            }
        }
    }

    private fun refreshButton() {
        // Templates that change resources show the expanded or unexpanded text and icon according
        // to the listener's current answer. A false or null answer both select the unexpanded
        // pair.
        if (buttonTemplate?.isNeedChangeResources == true) {
            val expand = buttonListener?.checkExpand(viewType, adapterPosition)

            buttonNameText.text = if (expand == true) buttonTemplate?.expandText else buttonTemplate?.unExpandText
            buttonIcon.setImageResource(if (expand == true)
                buttonTemplate!!.expandTextIconID
            else
                buttonTemplate!!.unExpandTextIconID)

            val external: Boolean = expand!!
            val moreButtonLayout = moreButtonLayout
            val viewType: String = viewType ?: ""
            buttonTemplate?.viewCustomAction(external, moreButtonLayout, viewType)
        } else {
            // Templates that do not change resources always show the expanded text and icon, and
            // their custom action receives false.
            buttonNameText.text = buttonTemplate?.expandText
            buttonIcon.setImageResource(buttonTemplate?.expandTextIconID!!)

            buttonTemplate?.viewCustomAction(false, moreButtonLayout, viewType ?: "")
        }
    }

    /**
     * Items whose data is null or not Parameters are ignored, so the fields keep whatever was
     * bound before.
     */
    override fun setData(item: Item<*>) {
        (item.data ?: return).let {
            if (it is Parameters) {
                adapterPosition = getAdapterPosition()
                itemData = it.itemData
                viewType = it.viewType
                // BEST sections use a fixed string resource as the title. Other sections use the
                // plan title, or an empty string when any link in that chain is null.
                title = if (viewType ==  TimeStoreContentsType.BEST.type)
                    itemView.resources.getString(R.string.time_store_best_more)
                else
                    itemData?.viewInfo?.planInfo?.title ?: ""
                defaultViewCount = it.defaultViewCount
                buttonListener = it.buttonListener

                setupButton()
            }
        }
    }

    class Creator: HolderCreator {
        /**
         * The view is inflated against the parent for its layout params but not attached; the
         * adapter adds it itself.
         */
        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder {
            return TimeStoreMoreHolder(inflater.inflate(R.layout.time_store_more_view, parent, false))
        }
    }
}
