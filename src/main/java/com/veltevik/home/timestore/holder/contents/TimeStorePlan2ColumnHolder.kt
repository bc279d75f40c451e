/*
 * Shows one time store plan deal as a cell in a two-column grid and reuses the shared two-column
 * deal holder for images and layout. The constructor sets a square image ratio. setData stores the
 * TimeStoreViewInfoItem and picks its column side. onItemClick uses that stored item to open its
 * landing target and then logs a deal click.
 */
package com.veltevik.home.timestore.holder.contents

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.veltevik.R
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.DealItem2ColumnViewHolder
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.home.timestore.data.TimeStoreViewInfoItem
import com.veltevik.home.timestore.util.TimeStoreLandingUtil
import com.veltevik.tablet.utils.TabletUtils
import com.veltevik.tmoncommon.util.DIPManager
import com.veltevik.view.recyclerview.HeteroItemTouchListener

class TimeStorePlan2ColumnHolder(itemView: View, color: Int, sideMargin: Int, centerMargin: Int, bottomMargin: Int) :
    DealItem2ColumnViewHolder(itemView, color, sideMargin, centerMargin, bottomMargin) {
    var viewInfoItem: TimeStoreViewInfoItem? = null

    /**
     * Images are square in both cases: 165 by 165 on phones and 220 by 220 on tablets, laid out
     * for 2 columns with the given margins.
     */
    init {
        var ratioHeight: Int
        var ratioWidth = 165
        ratioHeight = 165
        if (TabletUtils.isTablet(itemView.context)) {
            ratioWidth = 220
            ratioHeight = 220
        }
        setColumnImageAspectRatio(2, ratioWidth, ratioHeight, sideMargin, centerMargin)

        // restocking filter runs without a pc-only checker
        mDecorateDealItemView?.imageFilterHelper?.restockFilter?.pcOnlyWithOutRestockingChecker = null
    }

    /**
     * Passes this holder's image views and deal state to the decorator, which draws the overlays
     * on those views.
     */
    override fun decorateOverlayImage() {
        mDecorateDealItemView?.decorateOverlayImage(mIDealData, mFilterDeal, mImage,
            getUsedImageType(), mPcOnlyImage, mStickerImage, mUpperStickerImage, mUpperStickerImage2, mUpperStickerImage3)
    }

    /**
     * No event is sent before setData has stored an item. ord carries list_index, and the area
     * embeds the contents title, or an empty string when it is absent.
     */
    fun trackClick() {
        viewInfoItem?.let {
            val area = "타임_${it.contentsTitle.orEmpty()}_딜"
            TmonAnalystHelper.tracking(
                TmonAnalystEventObject()
                    .setEvent("click")
                    .setEventType("deal")
                    .addEventDimension("main_deal_srl", it.mainDealNo.toString())
                    .addEventDimension("plan_id", it.contentId.orEmpty())
                    .addEventDimension("plan_name", it.contentsTitle.orEmpty())
                    .setOrd(it.list_index)
                    .setArea(area))
        }
    }

    /**
     * Handles the tap only when an item is bound and both an activity and a fragment are present.
     * Landing runs before tracking. Returning false reports the touch as unhandled.
     */
    override fun onItemClick(touchContext: HeteroItemTouchListener.TouchContext): Boolean {
        val activity = touchContext.containingActivity
        val fragment = touchContext.containingFragment
        val data = viewInfoItem

        if (null != data && null != activity && null != fragment) {
            TimeStoreLandingUtil.moveByLandingType(activity, null, data)
            trackClick()
            return true
        }
        return false
    }

    override fun setData(item: Item<*>) {
        // The parent class binds the shared deal views first, even for data this holder then
        // ignores.
        super.setData(item)

        (item.data ?: return).let {
            if (it !is TimeStoreViewInfoItem) {
                return
            }

            viewInfoItem = it
            // Odd list_index values go on the left: index 1 gives true and index 2 gives false.
            mLeftSide = (viewInfoItem!!.list_index % 2) == 1
            itemView.contentDescription = "${it.dealTitle} ${it.priceInfo?.price.toString()}원 버튼"
        }
    }

    /**
     * Margins are in pixels. sideMargin starts at 15dp, but each newInstance replaces it with the
     * timestore_side_margin dimension, so only centerMargin (1.5dp) and bottomMargin (0) keep
     * their defaults. color holds a color resource id.
     */
    class Creator: HolderCreator {
        private var sideMargin = DIPManager.dp2px(15f)
        private var centerMargin = DIPManager.dp2px(1.5f)
        private var bottomMargin = 0
        private var color = R.color.ux_std_bg_lightgray_02

        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder {
            val view = inflater.inflate(R.layout.time_store_2column_planlist_view, parent, false)

            sideMargin = parent.resources.getDimensionPixelSize(R.dimen.timestore_side_margin)

            return TimeStorePlan2ColumnHolder(view, color,  sideMargin, centerMargin, bottomMargin)
        }
    }
}
