/*
 * Binds a slim deal card in the for-you wishlist list and reports analytics for it. setData stores
 * the bound ForYouContentDealItem, sends an impression event built from its group view type, and
 * then lets the base holder draw the card. Tapping the card opens the deal through Mover and then
 * sends a click event. Both events read the stored item for their order index and area label, so
 * the item must be bound before either one runs.
 */
package com.veltevik.adapter.wishlist.holderset

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.veltevik.R
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.DealItemBaseHolder
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.analytics.analyst.ta.TmonAnalystEventName
import com.veltevik.analytics.analyst.ta.TmonAnalystEventType
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.movement.LaunchSubType
import com.veltevik.movement.Mover
import com.veltevik.wishlist.common.IFForYouTA
import com.veltevik.wishlist.data.ForYouContentDealItem
import com.veltevik.wishlist.data.ForYouTAConst
import com.veltevik.wishlist.data.ForYouViewType

class ForYouSlimDealItemHolder(itemView: View?) : DealItemBaseHolder(itemView!!), IFForYouTA {
    init {
        // The listener reads the stored item at tap time, so this one listener serves every later
        // bind.
        itemView?.setOnClickListener { moveToDeal() }
        mDecorateDealItemView?.imageFilterHelper?.setSmallLayout(true)
    }

    /**
     * Stays null until setData receives a ForYouContentDealItem, and while it is null a tap does
     * nothing.
     */
    private var contentDealItem: ForYouContentDealItem? = null

    override fun decorateItemView() {
        decorateOverlayImage()
        decorateDealTitle()
        decoratePriceInfo()
    }

    override fun decorateOverlayImage() {
        mDecorateDealItemView?.let {
            it.decorateOverlayImage(
                mIDealData,
                mFilterDeal,
                mImage,
                getThreeColumnImageType(),
                mPcOnlyImage,
                mStickerImage,
                mUpperStickerImage,
                mUpperStickerImage2
            )
        }
    }

    /**
     * Gives the analytics order index. Realtime deep-learning groups shift list_index up by one
     * and other groups use it unchanged, so a list_index of 2 reports 3 or 2. A missing item or
     * index reports 0.
     */
    private fun getListIndex(): Int {
        return (if (contentDealItem?.groupViewType == ForYouViewType.REALTIME_DEEPLEARNING.type)
            contentDealItem?.list_index?.let { it + 1 } ?: 0
        else
            contentDealItem?.list_index) ?: 0
    }

    private fun moveToDeal() {
        contentDealItem ?: return
        // Navigation failures are printed and swallowed, so the click event below is still sent.
        try {
            Mover.Builder(itemView.context)
                .setDailyDeal(contentDealItem)
                .also {
                    // For MULTIBIZ launches, the main deal number is also passed as the launch id.
                    if (LaunchSubType.MULTIBIZ.type == contentDealItem?.launchType?.type) {
                        it.setLaunchId(contentDealItem?.mainDealNo.toString())
                    }
                }
                .build().move()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        sendEventTA(ForYouTAConst.eventType.DEAL, contentDealItem?.mainDealNo.toString())
    }

    // TA
    fun getAreaName(): String = contentDealItem?.groupViewType.let {
        // Maps the group view type to a fixed area label. Any other type, or no bound item, yields
        // an empty label.
        when (it) {
            ForYouViewType.SUBSTITUTION.type -> "찜_카트기반추천타겟딜"
            ForYouViewType.COMPLEMENT.type -> "구매상품기반추천타겟딜"
            ForYouViewType.RECENTVIEW_SUBSTITUTION.type -> "최근본기반추천타겟딜"
            else -> ""
        }
    }

    /**
     * Builds a SHOW event only when name matches one of the listed ForYouViewType names. Any other
     * or null name gives null, and then no impression is sent. The area ends with a fixed suffix
     * that click areas do not have.
     */
    private fun makeImpressionObject(name: String?, value: Any?): TmonAnalystEventObject? =
        when (name) {
            ForYouViewType.SPECIAL_PRICE.name,
            ForYouViewType.AIRTICKET_SEARCH.name,
            ForYouViewType.REALTIME_DEEPLEARNING.name,
            ForYouViewType.PHOTO_REVIEW.name,
            ForYouViewType.WEEK_BEST.name,
            ForYouViewType.SNS.name,
            ForYouViewType.DIBS_PLAN.name,
            ForYouViewType.DIBS_DEAL.name,
            ForYouViewType.CART.name,
            ForYouViewType.COMPLEMENT.name,
            ForYouViewType.AIRTICKET_OVERSEA.name,
            ForYouViewType.RECENTVIEW_PLAN.name,
            ForYouViewType.RECENTVIEW_SUBSTITUTION.name,
            ForYouViewType.SUPERMART.name -> {
                TmonAnalystEventObject().apply {
                    event = TmonAnalystEventName.SHOW
                    setOrd(getListIndex())
                    addEventDimension(
                        ForYouTAConst.dimsKey.MAIN_DEAL_SRL,
                        value?.toString() ?: ""
                    )
                    eventType = TmonAnalystEventType.FOR_YOU
                    area = "${makePrefix()}${getAreaName()}_노출"
                }
            }
            else -> null
        }

    /**
     * Builds a CLICK event whose area has no impression suffix. param must be a non-null String,
     * or the cast throws.
     */
    override fun makeTAObject(eventType: String, param: Any?): TmonAnalystEventObject? {
        return TmonAnalystEventObject().apply {
            event = TmonAnalystEventName.CLICK
            this.eventType = eventType
            addEventDimension(ForYouTAConst.dimsKey.MAIN_DEAL_SRL, param as String)
            area = "${makePrefix()}${getAreaName()}"
        }
    }

    override fun sendEventTA(eventType: String, param: Any?) {
        TmonAnalystHelper.tracking(makeTAObject(eventType, param))
    }

    override fun sendPageTA() {
    }

    private fun sendImpressionTA(name: String?, value: Any?) {
        makeImpressionObject(name, value)?.let {
            TmonAnalystHelper.tracking(it)
        }
    }

    /**
     * Data that is not a ForYouContentDealItem is ignored, and the previous item stays in place.
     * The item is stored before the impression is sent because the event reads it. An impression
     * goes out on every bind, before the base holder draws the card.
     */
    override fun setData(data: Item<*>) {
        if (data?.data !is ForYouContentDealItem) {
            return
        }
        contentDealItem = data.data as ForYouContentDealItem
        contentDealItem?.groupViewType?.let {
            sendImpressionTA(it, contentDealItem?.mainDealNo.toString())
        }
        super.setData(data)
    }


    /**
     * Inflates the narrow deal layout without attaching it to the parent. A null inflater yields a
     * null view, which the constructor's non-null assertion rejects.
     */
    class Creator : HolderCreator {
        override fun newInstance(inflater: LayoutInflater?, viewGroup: ViewGroup?): ItemViewHolder {
            return ForYouSlimDealItemHolder(
                inflater?.inflate(
                    R.layout.wish_list_for_you_narrow_deal_layout,
                    viewGroup,
                    false
                )
            )
        }
    }
}
