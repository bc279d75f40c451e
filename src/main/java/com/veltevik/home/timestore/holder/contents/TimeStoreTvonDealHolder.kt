/*
 * Binds one time-store deal, the first entry of the item's deal list, into a list row with a title
 * header, image, title and price. The row is shown only when setData receives Parameters; any
 * other data collapses it to zero height, and the saved height is restored on the next valid bind.
 * A tap first reaches onItemClick, which stores the containing activity and fragment, and then
 * onClick, which uses them to open the deal. The stored references stay null until onItemClick has
 * run.
 */
package com.veltevik.home.timestore.holder.contents

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.veltevik.R
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.DecorateDealItemView
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.common.data.DealItem
import com.veltevik.home.timestore.common.IAlarmClickListener
import com.veltevik.home.timestore.common.IAlarmNoticeChanged
import com.veltevik.home.timestore.data.ISectionPositionData
import com.veltevik.home.timestore.data.TimeStoreItemData
import com.veltevik.home.timestore.view.TimeStoreContentsTitleView
import com.veltevik.movement.Mover
import com.veltevik.util.tracking.SalesLog
import com.veltevik.view.AsyncImageView
import com.veltevik.view.recyclerview.HeteroItemTouchListener
import java.lang.ref.WeakReference

class TimeStoreTvonDealHolder(itemView: View) : ItemViewHolder(itemView),
        HeteroItemTouchListener.OnItemTapListener, View.OnClickListener {
    var itemData: TimeStoreItemData? = null
    private var dealItem: DealItem? = null

    /**
     * Held weakly, so get() may return null once the activity or fragment has been collected.
     */
    private var activityRef: WeakReference<Activity>? = null
    private var fragmentRef: WeakReference<Fragment>? = null

    private val decorator: DecorateDealItemView = DecorateDealItemView()

    private val rootView: ConstraintLayout by lazy {
        itemView.findViewById(R.id.root_view)
    }
    private val titleContainer: TimeStoreContentsTitleView by lazy {
        itemView.findViewById(R.id.content_title_container)
    }
    val mImage: AsyncImageView by lazy {
        itemView.findViewById(R.id.content_image)
    }
    val mTitle: TextView by lazy {
        itemView.findViewById(R.id.content_title)
    }
    private val priceInfo: TextView by lazy {
        itemView.findViewById(R.id.dc_price)
    }

    init {
        itemView.setOnClickListener(this)
    }

    private fun bindImage() {
        dealItem?.let { dealItem ->
            mImage.setUrl(dealItem.imageInfo?.mobileImageUrl)
        }
    }

    private fun bindPrice() {
        dealItem?.let { dealItem ->
            decorator.decoratePriceInfo(dealItem, null, priceInfo, null)
        }
    }

    /**
     * Height before the first collapse. It stays null until collapse runs.
     */
    private var expandedHeight: Int? = null

    private fun collapse() {
        // Only the first capture counts. If a 480 px row is collapsed twice, the second call would
        // otherwise store 0 over 480.
        if (expandedHeight == null) {
            expandedHeight = rootView.layoutParams.height
        }
        rootView.layoutParams.height = 0
    }

    private fun bindTitle() {
        dealItem?.let {
            decorator.decorateDealTitle(it, mTitle)
        }
    }

    override fun onClick(v: View?) {
        // These are null if no onItemClick has recorded a touch context yet.
        val activity = activityRef?.get()
        val fragment = fragmentRef?.get()

        try {
            // The link order falls back to 1 when the deal or its list_index is missing.
            Mover.Builder(activity)
                    .setDailyDeal(dealItem)
                    .setRefMessage(SalesLog.getRefMessage(fragment))
                    .setDealPan(SalesLog.getDealPan(fragment))
                    .setDealArea(SalesLog.getDealArea(fragment, dealItem?.list_area))
                    .setLinkOrder(dealItem?.list_index ?: 1)
                    .setRcId(dealItem?.admonRequestId)
                    .build()
                    .move()
        } catch (e: Mover.MoverException) {
            // Failures while building or moving are only printed, so a failed tap leaves the
            // screen unchanged.
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onItemClick(touchContext: HeteroItemTouchListener.TouchContext): Boolean {
        activityRef = WeakReference(touchContext.containingActivity)
        fragmentRef = WeakReference(touchContext.containingFragment)
        // Only records the touch context and returns false.
        return false
    }

    override fun setData(item: Item<*>) {
        var hasData = false
        if(item.data is Parameters) {
            hasData = true
            // A recycled holder may have been collapsed earlier, so the saved height is reapplied
            // before binding.
            expandedHeight?.let {
                rootView.layoutParams.height = it
                rootView.requestLayout()
            }
            val dataSet = item.data as Parameters
            itemData = dataSet.itemData
            val viewInfo = itemData!!.viewInfo
            // This is null when the deal list is absent or empty. The bind calls below then skip,
            // and the views keep their previous content.
            dealItem = viewInfo?.dealList?.firstOrNull()

            with(titleContainer) {
                setData(dataSet.itemData)
                titleController?.apply {
                    endDate = viewInfo?.liveTimeInfo?.endDt
                    alarmClickListener = dataSet.alarmClickListener
                    // This is the holder's adapter position at bind time.
                    adapterPos = adapterPosition

                }
                updateView()
            }

            bindTitle()
            bindImage()
            bindPrice()
        }
        if(!hasData) {
            // Any data that is not Parameters hides the row instead of binding it.
            collapse()
        }
    }

    class Creator : HolderCreator {
        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder {
            // Inflates against the parent for layout params without attaching the view to it.
            return TimeStoreTvonDealHolder(inflater.inflate(R.layout.time_store_tvon_deal_view, parent, false))
        }
    }

    /**
     * Section position queries are delegated to sectionPositionData.
     */
    data class Parameters(val itemData: TimeStoreItemData,
                          val alarmClickListener: IAlarmClickListener,
                          val sectionPositionData: ISectionPositionData):
            ISectionPositionData by sectionPositionData, IAlarmNoticeChanged {

        override fun onChanged(isSubscribe: Boolean) {
            // Stores the alarm subscription state on the shared item data, so later binds of this
            // item read the new value.
            itemData.isNoticeSubscribe = isSubscribe
        }
    }
}
