/*
 * Narrows ThemeDealRowHolder for the best-deal strip. It inflates the tour_rentcar_row_view
 * layout. Once deal data is present, its decorateItemView runs five decorate steps in a fixed
 * order.
 */
package com.veltevik.tour.data.holderset

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.veltevik.R
import com.veltevik.util.AccessibilityHelper

class BestDealRowHolder(itemView: View) : ThemeDealRowHolder(itemView) {

    companion object {
        @JvmStatic
        fun newInstance(parent: ViewGroup): BestDealRowHolder =
            BestDealRowHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.tour_rentcar_row_view, parent, false)
            )
    }

    /**
     * Returns without drawing anything when mIDealData is null. The title description, promotion
     * area and rating steps are not called from here.
     */
    override fun decorateItemView() {
        if (mIDealData == null) {
            return
        }

        decorateOverlayImage()
        decorateDealTitle()
        decoratePriceInfo()
        decorateLabels()
        decorateFinished()
    }

    override fun getUsedImageType(): DealImageType =
        DealImageType.THREE_COLUMN

    override fun decorateLabels() {
        super.decorateLabels()
        mSecondLabel?.visibility = View.GONE
    }

    override fun updateAccessibility(helper: AccessibilityHelper, vararg objs: Any) {
        helper.setDealContentDesc(itemView, mDeal, false, mDeal?.isShowBuyCount ?: false, false)
    }

    /**
     * super runs ThemeDealRowHolder's version first, which turns GONE original-price and
     * discount-title views INVISIBLE. Setting them GONE afterwards drops that reserved space in
     * this row.
     */
    override fun decoratePriceInfo() {
        super.decoratePriceInfo()
        mOrgPrice?.visibility = View.GONE
        mDcInfoTitle?.visibility = View.GONE
        mPriceInfoContainer?.visibility = View.VISIBLE
    }
}
