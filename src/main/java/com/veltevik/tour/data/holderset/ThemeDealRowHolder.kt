/*
 * Binds a DealItem into a themed deal row. setData hides the deal container, captures the
 * DealItem, and hands off to the base holder's binding only when a deal is held. The decorate
 * overrides below then shape the row: the title is shown as "[area]title" when a title area
 * exists, and price views that would vanish become invisible placeholders. The rating, promotion
 * area and second label are hidden. Accessibility text is built from the same stored deal.
 */
package com.veltevik.tour.data.holderset

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.veltevik.R
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.DealItemBaseHolder
import com.veltevik.common.data.DealItem
import com.veltevik.util.AccessibilityHelper
import com.veltevik.view.recyclerview.HeteroItemTouchListener
import java.util.Locale

open class ThemeDealRowHolder(itemView: View) : DealItemBaseHolder(itemView),
    HeteroItemTouchListener.OnItemTapListener {

    companion object {
        @JvmStatic
        fun newInstance(parent: ViewGroup): ThemeDealRowHolder =
            ThemeDealRowHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.tour_deal_row_view, parent, false)
            )
    }

    /**
     * Hidden at the start of every setData and made visible only by decorateDealTitle when a
     * non-empty title is built.
     */
    var mDealContainer: View? = itemView.findViewById(R.id.deal_container)

    /**
     * Keeps the last DealItem bound. A later item whose data is not a DealItem leaves it
     * unchanged, so binding continues with the previous deal.
     */
    var mDeal : DealItem? = null

    init {
        setDcInfoTitleAdjustPercentTextSizeRate(0.95f)
    }

    override fun getUsedImageType(): DealImageType? {
        return DealImageType.THREE_COLUMN
    }

    /**
     * When buildDisplayTitle yields an empty or null title, the block is skipped. mTitle then
     * keeps its old text and the container stays GONE as setData left it.
     */
    override fun decorateDealTitle() {
        if (!TextUtils.isEmpty(buildDisplayTitle())) {

            val displayTitle = buildDisplayTitle()
            mTitle?.text = displayTitle

            if (TextUtils.isEmpty(displayTitle)) {
                mDealContainer?.visibility = View.GONE
            } else {
                mDealContainer?.visibility = View.VISIBLE
            }
        }
    }

    override fun decorateLabels() {
        super.decorateLabels()
        mSecondLabel?.visibility = View.GONE
    }

    override fun decoratePriceInfo() {
        super.decoratePriceInfo()

        // Hidden price views keep their space so rows stay aligned
        if (mOrgPrice?.visibility == View.GONE) {
            mOrgPrice?.visibility = View.INVISIBLE
        }

        if (mDcInfoTitle?.visibility == View.GONE) {
            mDcInfoTitle?.visibility = View.INVISIBLE
        }

        // Forced visible whatever the base pass set.
        mPriceInfoContainer?.visibility = View.VISIBLE
    }

    override fun decoratePromotionArea() {
        super.decoratePromotionArea()
        mArea?.visibility = View.GONE
        mPromotionAreaContainer?.visibility = View.GONE
    }

    /**
     * An empty additonalText hides the container with INVISIBLE, which keeps its space in the
     * layout.
     */
    override fun decorateTitleDesc() {
        if (TextUtils.isEmpty(mDeal?.additonalText)) {
            mTitleDescContainer?.visibility = View.INVISIBLE
        } else {
            mTitleDesc?.text = mDeal?.additonalText
            mTitleDescContainer?.visibility = View.VISIBLE
        }
    }

    // Prefixes the deal title with the title area in brackets unless it is empty or "none"
    fun buildDisplayTitle(): String? {
        // Example: detailTitleArea "Jeju" with dealTitle "Hotel" gives "[Jeju]Hotel", while an
        // area of "none" or empty gives "Hotel". With no deal both parts are null, so the result
        // is null.
        return if (!TextUtils.isEmpty(mDeal?.detailTitleArea) && "none" != mDeal?.detailTitleArea) {
            String.format(
                Locale.getDefault(),
                "[%s]%s",
                mDeal?.detailTitleArea,
                mDeal?.dealTitle
            )
        } else{
            mDeal?.dealTitle
        }
    }

    override fun setData(item: Item<*>) {
        mDealContainer?.visibility = View.GONE

        val data = item.data
        if(data is DealItem) {
            mDeal  = data
        }
        // Returns before super.setData when no deal has been bound yet, leaving the container
        // GONE.
        if (mDeal == null) return

        super.setData(item)
    }


    override fun updateAccessibility(helper: AccessibilityHelper, vararg objs: Any) {
        helper.setDealContentDesc(itemView, mDeal, false, mDeal?.isShowBuyCount ?: false, false)
    }

    /**
     * Replaces the base rating step without calling super, so the rating container is always GONE.
     */
    override fun decorateRating() {
        mRatingContainer?.visibility = View.GONE
    }
}
