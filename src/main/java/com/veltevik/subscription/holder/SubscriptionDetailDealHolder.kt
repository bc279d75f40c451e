/*
 * Binds one deal cell in a subscription's deal grid, reusing DealItem2ColumnViewHolder's binding.
 * It installs RecommendDecorateDealItemView to draw the buy count, badges, labels, price and
 * rating. setData unwraps a SubscriptionDealParam, records the one-based position and the
 * subscription for analytics, and hands a DealItem to the base class. Clicks are ignored while the
 * deal container is gone, and the click analytics event carries the subscription number and title.
 */
package com.veltevik.subscription.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.dataset.SubItemKinds
import com.veltevik.adapter.common.holderset.DealItem2ColumnViewHolder
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.common.data.DealItem
import com.veltevik.databinding.DealItemRecommend2columnViewBinding
import com.veltevik.home.recommend.holderset.RecommendDecorateDealItemView
import com.veltevik.subscription.data.Subs
import com.veltevik.tablet.utils.TabletUtils
import com.veltevik.tmoncommon.util.DIPManager
import com.veltevik.view.recyclerview.HeteroItemTouchListener

class SubscriptionDetailDealHolder(
    val binding: DealItemRecommend2columnViewBinding,
    bgColorId: Int,
    sideMargin: Int,
    centerMargin: Int,
    bottomMargin: Int
) : DealItem2ColumnViewHolder(
    binding.root,
    bgColorId,
    sideMargin,
    centerMargin,
    bottomMargin
) {
    class Creator : DealItem2ColumnViewHolder.Creator() {
        init {
            // The resource id of the cell background, passed to every holder this creator builds.
            bgColor = com.veltevik.R.color.ux_std_tmon_sub_white_01
        }
        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder {
            // Margins are given in dp and converted to pixels for the current display: 15 dp for
            // the sides, 10 dp for the center and 20 dp for the bottom.
            val sideMargin = DIPManager.dp2px(parent.context, 15f)
            val centerMargin = DIPManager.dp2px(parent.context, 10f)
            val bottomMargin = DIPManager.dp2px(parent.context, 20f)
            val binding = DealItemRecommend2columnViewBinding.inflate(inflater, parent, false)
            return SubscriptionDetailDealHolder(binding, bgColor, sideMargin, centerMargin, bottomMargin)
        }
    }

    init {
        // The decorator is installed here so the cast in recommendDecorateView succeeds; assigning
        // any other type to mDecorateDealItemView would make that getter throw ClassCastException.
        mDecorateDealItemView = RecommendDecorateDealItemView()
        mDecorateDealItemView?.setItemView(itemView)
    }
    private val recommendDecorateView: RecommendDecorateDealItemView
        get() = mDecorateDealItemView as RecommendDecorateDealItemView

    override fun setData(item: Item<*>) {
        (item.data as? SubscriptionDealParam)?.let { param ->
            dealPosition = param.dealIndex + 1
            subs = param.subs
            // A missing deal binds an empty DealItem so the cell still renders as a blank slot,
            // and mLeftSide keeps its previous value.
            if (param.dealData == null) {
                super.setData(Item(SubItemKinds.ID.NONE, DealItem()))
            } else {
                super.setData(Item(SubItemKinds.ID.NONE, param.dealData))
                // Tablets use four columns and phones two. A deal is on the left edge when its
                // index is a multiple of the span: index 4 on a phone gives 4 % 2 = 0 (left),
                // while index 5 on a tablet gives 5 % 4 = 1 (not left).
                val spanCount = if (TabletUtils.isTablet(itemView.context)) 4 else 2
                mLeftSide = param.dealIndex % spanCount == 0
            }
        }
    }

    // term to count 값 셋팅
    override fun decorateBuyCount() {
        // Decoration is skipped while no deal data is bound.
        mIDealData?.let { dealData ->
            recommendDecorateView.decorateBuyCount(dealData, binding.buyCount, binding.divider)
        }
    }

    // 무료배송, 할인배지 셋팅
    override fun decorateFreeDeliverySticker() {
        mDeal?.let { deal ->
            recommendDecorateView.decorateFreeDeliverySticker(deal, mFreeDeliveryDesc, "#FFC441", "#EE4814")
        }
    }

    // 제품 설명 label, text color, back color
    override fun decorateLabels() {
        mDeal?.let { deal ->
            recommendDecorateView.decorateLabels(deal, mFirstLabel, mSecondLabel, mThirdLabel, mStickerLabelsContainer, "#FFC441", "#EE4814")
        }
    }

    override fun decoratePriceInfo() {
        // Unlike the other decorate overrides, this one passes mIDealData without a null check.
        recommendDecorateView.decoratePriceInfo(mIDealData, binding.dcInfoTitle, binding.dcPrice, binding.dcPriceUnit)
    }

    override fun decorateRating() {
        // This goes through the nullable base field rather than the casting getter, so it is
        // skipped when no decorator is set.
        mDecorateDealItemView?.decorateRating(mIDealData, binding.dealDescription)
    }

    override fun onItemClick(touchContext: HeteroItemTouchListener.TouchContext): Boolean {
        // A null container counts as not GONE and reaches the base handler; returning false
        // reports the click as not handled.
        return if (mDealContainer?.visibility != View.GONE) {
            super.onItemClick(touchContext)
        } else {
            false
        }
    }


    /**
     * dealPosition is the one-based ord set in setData, and subs likewise comes from the latest
     * param.
     */
    private var dealPosition: Int = 0
    private var subs: Subs? = null

    override fun sendTAEventTracking(fragment: Fragment?, itemData: DealItem?) {
        // Nothing is sent for a null itemData. main_deal_srl is read from mDeal rather than
        // itemData, and null values become the string "null".
        itemData?.let {
            TmonAnalystHelper.tracking(
                TmonAnalystEventObject()
                    .setEvent("click")
                    .setEventType("deal")
                    .addEventDimension("main_deal_srl", mDeal?.mainDealNo.toString())
                    .addEventDimension("subs_no", subs?.subsNo.toString())
                    .addEventDimension("title", subs?.subsNm)
                    .setArea("구독상세_딜")
                    .setOrd(dealPosition)
            )
        }
    }

    /**
     * dealIndex is the deal's zero-based index; it sets both the column side and the analytics
     * order.
     */
    data class SubscriptionDealParam(
        val subs: Subs?,
        val dealData: DealItem?,
        val dealIndex: Int
    )
}
