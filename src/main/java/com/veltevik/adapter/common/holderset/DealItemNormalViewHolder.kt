/*
 * Shows one deal in the normal list layout, which uses the three-column image type, and handles
 * taps the same way the card holder does. Creator inflates the layout, and init sets text sizes
 * and the timer style. setData stores the deal before the base binding runs, then hides the second
 * label for ad items and refreshes accessibility. The decorate overrides replace the base handling
 * of the promotion area and title description, always hide the third label, and on ad items keep
 * the space of an empty sticker row. A tap opens the deal screen, sends a CPC click log and sends
 * an analytics click event.
 */
package com.veltevik.adapter.common.holderset

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.veltevik.R
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.api.cpclog.CpcLogManager
import com.veltevik.category.base.TpinCategoryListFragment
import com.veltevik.category.tpin.TpinDealListFragment
import com.veltevik.common.data.DealItem
import com.veltevik.home.homefragment.HomeSubTabStoreCommonFragment
import com.veltevik.home.lotte.fragment.HomeSubTabLotteDepFragment
import com.veltevik.home.lotte.fragment.LotteDepBestListFragment
import com.veltevik.movement.Mover
import com.veltevik.outlet.fragment.HomeSubTabOutletFragment
import com.veltevik.plan.fragment.IntegratedPlanFragment
import com.veltevik.plan.fragment.IntegratedPlanSearchFragment
import com.veltevik.util.AccessibilityHelper
import com.veltevik.util.tracking.SalesLog
import com.veltevik.view.recyclerview.HeteroItemTouchListener

open class DealItemNormalViewHolder(itemView: View) : DealItemBaseHolder(itemView),
    HeteroItemTouchListener.OnItemTapListener {
    class Creator : HolderCreator {
        companion object {
            const val LAYOUT_ID = R.layout.deal_item_normal_view
        }

        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder {
            val itemView = inflater.inflate(LAYOUT_ID, parent, false)
            return DealItemNormalViewHolder(itemView)
        }
    }

    /** Holder에서 저장하고 있는 딜 정보 */
    var dealData: DealItem? = null
    override fun decorateFinished() {
        // Only for ad items, a GONE sticker container becomes INVISIBLE, so it still takes layout
        // space while showing nothing.
        if (mIsAdmonViewShow) {
            if (mStickerLabelsContainer?.visibility == View.GONE) {
                mStickerLabelsContainer?.visibility = View.INVISIBLE
            }
        }
    }

    override fun decorateLabels() {
        super.decorateLabels()
        // Runs after the base decoration, so the third label is hidden whatever the base set.
        mThirdLabel?.visibility = View.GONE
    }

    override fun decoratePromotionArea() {
        // Null and empty strings both count as absent. The area wins over the promotion title:
        // with area "A" and title "B", "A" is shown and the title text is blanked. With only "B",
        // the title shows and the area container is GONE. With neither, the whole promotion
        // container is GONE.
        val hasArea = (mIDealData?.area?.length ?: 0) > 0
        val hasPromotionTitle =
            (mIDealData?.promotionTitle?.length ?: 0) > 0
        mArea?.text = if (hasArea) mIDealData?.area else ""
        mPromotionAreaContainer?.visibility = if (hasArea) View.VISIBLE else View.GONE
        mPromotionTitle?.text = if (!hasArea && hasPromotionTitle) mIDealData?.promotionTitle else ""
        mPromotionContainer?.visibility =
            if (hasArea || hasPromotionTitle) View.VISIBLE else View.GONE
    }

    override fun decorateRating() {
        super.decorateRating()
        if (mRatingContainer?.visibility == View.VISIBLE) {
            mContentContainer?.isSelected = true
        }
    }

    override fun decorateTitleDesc() {
        val hasTitleDesc = (mIDealData?.titleDesc?.length ?: 0) > 0
        val hasSeller = (mIDealData?.sellerLogoUrl?.length ?: 0) > 0
        // Text and URL are only set when present. When a value is absent, the view keeps its old
        // content but is GONE.
        if (hasSeller) {
            mSeller?.setUrl(mIDealData?.sellerLogoUrl)
        }
        mSeller?.visibility = if (hasSeller) View.VISIBLE else View.GONE
        if (hasTitleDesc) {
            mTitleDesc?.text = mIDealData?.titleDesc
        }
        mTitleDesc?.visibility = if (hasTitleDesc) View.VISIBLE else View.GONE
        mTitleDescContainer?.visibility = if (hasTitleDesc) View.VISIBLE else View.GONE
    }

    override fun getUsedImageType(): DealImageType = DealImageType.THREE_COLUMN

    fun hideSecondLabel() {
        // Acts only for ad items and only when the second label is currently visible.
        if (mIsAdmonViewShow) {
            if (mSecondLabel?.visibility == View.VISIBLE) {
                mSecondLabel?.visibility = View.GONE
            }
        }
    }

    override fun onItemClick(touchContext: HeteroItemTouchListener.TouchContext): Boolean {
        // Same flow as the card holder: the base must accept the tap, and a missing deal, activity
        // or fragment returns false.
        if (!super.onItemClick(touchContext)) return false
        val context = touchContext.containingActivity
        val fragment = touchContext.containingFragment
        val data = dealData
        if (data == null || context == null || fragment == null) return false
        try {
            Mover.Builder(context)
                .setDailyDeal(data)
                .setCpcDeal(data)
                .setRefMessage(SalesLog.getRefMessage(fragment))
                .setDealPan(if (mIsAdmonViewShow) "ADACAT" else SalesLog.getDealPan(fragment))
                .setDealArea(SalesLog.getDealArea(fragment, data.list_area))
                .setLinkOrder(data.list_index)
                .setRcId(data.admonRequestId)
                .build()
                .move()
            CpcLogManager.sendCpcLogClick(data)
        } catch (e: Exception) {
            // Exceptions are only printed, and the analytics event and the true result still
            // follow.
            e.printStackTrace()
        }

        dealData?.let {
            sendTAEventTracking(fragment, it)
        }

        return true
    }

    fun sendTAEventTracking(fragment: Fragment, dealItem: DealItem) {
        // The first matching branch wins, and subclasses match too. Unlike the card holder, any
        // unmatched fragment gets the same fixed label as the list fragments instead of an empty
        // string.
        val area: String = when {
            IntegratedPlanFragment::class.java.isAssignableFrom(fragment.javaClass) ||
            TpinDealListFragment::class.java.isAssignableFrom(fragment.javaClass) ||
            TpinCategoryListFragment::class.java.isAssignableFrom(fragment.javaClass) ||
            LotteDepBestListFragment::class.java.isAssignableFrom(fragment.javaClass) -> "딜리스트"
            IntegratedPlanSearchFragment::class.java.isAssignableFrom(fragment.javaClass) -> "기획전검색결과"
            fragment is HomeSubTabStoreCommonFragment -> fragment.dealArea ?: ""
            // dealArea is passed on here without a null fallback.
            fragment is HomeSubTabOutletFragment -> fragment.dealArea
            fragment is HomeSubTabLotteDepFragment -> fragment.dealArea ?: ""
            else -> "딜리스트"
        }

        TmonAnalystHelper.tracking(
            TmonAnalystEventObject()
                .setEvent("click")
                .setEventType("deal")
                .addEventDimension("main_deal_srl", dealItem.mainDealNo.toString())
                .setArea(area)
                .setOrd(dealItem.list_index)
        )
    }

    override fun setData(item: Item<out Any?>) {
        // For non-deal data this returns before assigning anything, so dealData keeps the previous
        // deal and the base binding does not run.
        dealData = item.data as? DealItem ?: return
        super.setData(item)
        // Runs after the base binding, so it acts on the label visibility that the binding left.
        hideSecondLabel()
        AccessibilityHelper.update(this)
    }

    override fun updateAccessibility(helper: AccessibilityHelper, vararg objs: Any) {
        val deal = dealData ?: return
        helper.setDealContentDesc(itemView, deal)
    }

    override fun getViewHolderType(): String {
        return "NORMAL"
    }

    init {
        // Unlike the card holder, no image aspect ratio or scale type is set here; only text size
        // and timer style change.
        setDcInfoTitleAdjustTextSize(-2)
        setDcInfoTitleAdjustPercentTextSizeRate(0.8f)
        setTimerStyle(R.style.deal_timer_normal)
    }
}
