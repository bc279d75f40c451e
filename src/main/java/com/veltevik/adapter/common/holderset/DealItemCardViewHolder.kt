/*
 * Shows one deal as a wide card and turns a tap on it into navigation plus click logging. Creator
 * inflates the card layout, and init sets the image aspect ratio, text sizes and timer style, and
 * keeps the layout's default image scale type. setData stores the DealItem that the click and
 * accessibility code read later. The decorate overrides run after the base decoration and only
 * adjust the divider and the selection state. A tap opens the deal screen, sends a CPC click log
 * and then sends an analytics click event whose area depends on the hosting fragment.
 */
package com.veltevik.adapter.common.holderset

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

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
import com.veltevik.home.automatedstore.fragment.AutomatedSearchDealFragment
import com.veltevik.home.fashion.fragment.HomeSubTabFashionFragment
import com.veltevik.home.homefragment.HomeSubTabStoreCommonFragment
import com.veltevik.home.lotte.fragment.HomeSubTabLotteDepFragment
import com.veltevik.movement.Mover
import com.veltevik.plan.fragment.IntegratedPlanFragment
import com.veltevik.plan.fragment.IntegratedPlanSearchFragment
import com.veltevik.tablet.utils.TabletUtils
import com.veltevik.util.AccessibilityHelper
import com.veltevik.util.tracking.SalesLog
import com.veltevik.view.recyclerview.HeteroItemTouchListener

open class DealItemCardViewHolder(itemView: View) : DealItemBaseHolder(itemView),
    HeteroItemTouchListener.OnItemTapListener {
    /**
     * Factory used by the adapter: it inflates the card layout without attaching it to the parent
     * and wraps it in this holder.
     */
    class Creator : HolderCreator {
        companion object {
            const val LAYOUT_ID = R.layout.deal_item_card_view
        }

        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder {
            val itemView = inflater.inflate(LAYOUT_ID, parent, false)
            return DealItemCardViewHolder(itemView)
        }
    }

    /** Holder에서 저장하고 있는 딜 정보 */
    var dealData: DealItem? = null
    /**
     * Hides the bottom divider only when both the rating container and the buy count are GONE; a
     * null view never counts as GONE, so the divider then stays as it is.
     */
    override fun decorateFinished() {
        if (mRatingContainer?.visibility == View.GONE) {
            if (mBuyCount?.visibility == View.GONE) {
                mBottomRatingDivider?.visibility = View.GONE
            }
        }
    }

    override fun decorateRating() {
        super.decorateRating()
        // Marks the content container as selected whenever a rating is shown, so any selected
        // state in its drawables follows rating visibility.
        if (mRatingContainer?.visibility == View.VISIBLE) {
            mContentContainer?.isSelected = true
        }
    }

    /**
     * Starts as FIT_XY; init replaces it with the layout's default scale type when the image view
     * exists.
     */
    private var imageScaleType = ImageView.ScaleType.FIT_XY
    override fun getUsedImageType(): DealImageType = DealImageType.NORMAL

    /** tmon 도메인이 아닌 이미지는 FIT_CENTER로 표시 */
    fun applyImageScaleType() {
        val url = mDecorateDealItemView?.getImageUrl(mFilterDeal, getUsedImageType())
        // A non-null URL containing neither host string is shown with FIT_CENTER. A null URL, or
        // one on either host, gets the stored default type.
        if (url != null && !url.contains("tmon.co.kr") && !url.contains("tmon.kr")) {
            mImage?.setDefaultScaleType(ImageView.ScaleType.FIT_CENTER)
        } else {
            mImage?.setDefaultScaleType(imageScaleType)
        }
    }

    override fun initItemView() {
        super.initItemView()
        applyImageScaleType()
    }

    override fun onItemClick(touchContext: HeteroItemTouchListener.TouchContext): Boolean {
        // The base holder decides first; if it rejects the tap, nothing below runs.
        if (!super.onItemClick(touchContext)) return false
        val context = touchContext.containingActivity
        val fragment = touchContext.containingFragment
        val data = dealData
        // Without a stored deal, activity or fragment there is nothing to navigate with, so the
        // tap is reported as not handled.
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
                .build().move()
            // Sent only if building and moving did not throw.
            CpcLogManager.sendCpcLogClick(data)
        } catch (e: Exception) {
            // Exceptions are only printed: the analytics event is still sent and the tap still
            // returns true.
            e.printStackTrace()
        }

        dealData?.let { sendTAEventTracking(fragment, it) }

        return true
    }

    fun sendTAEventTracking(fragment: Fragment, dealItem: DealItem) {
        // isAssignableFrom also matches subclasses, and the first matching branch wins. A fragment
        // of any other type gets an empty area.
        val area: String = when {
            TpinDealListFragment::class.java.isAssignableFrom(fragment.javaClass) ||
                    TpinCategoryListFragment::class.java.isAssignableFrom(fragment.javaClass) ||
                    IntegratedPlanFragment::class.java.isAssignableFrom(fragment.javaClass) -> "딜리스트"
            IntegratedPlanSearchFragment::class.java.isAssignableFrom(fragment.javaClass) -> "기획전검색결과"
            HomeSubTabFashionFragment::class.java.isAssignableFrom(fragment.javaClass) -> "인기패션뷰티"
            HomeSubTabLotteDepFragment::class.java.isAssignableFrom(fragment.javaClass) -> "추천딜"
            // A null dealArea on these fragments becomes an empty area string.
            fragment is AutomatedSearchDealFragment -> fragment.dealArea ?: ""
            fragment is HomeSubTabStoreCommonFragment -> fragment.dealArea ?: ""
            else -> ""
        }

        TmonAnalystHelper.tracking(
            TmonAnalystEventObject()
                .setEvent("click")
                .setEventType("deal")
                .addEventDimension("main_deal_srl", dealItem.mainDealNo.toString())
                .setOrd(dealItem.list_index)
                .setArea(area)
        )
    }

    override fun setData(item: Item<out Any?>) {
        super.setData(item)
        // The base binding runs first. An item whose data is not a DealItem sets dealData to null,
        // which later blocks clicks and the accessibility update.
        dealData = item.data as? DealItem
        if (dealData == null) return
        AccessibilityHelper.update(this)
    }

    override fun updateAccessibility(helper: AccessibilityHelper, vararg objs: Any) {
        // Without a deal no content description is set.
        val deal = dealData ?: return
        helper.setDealContentDesc(itemView, deal)
    }

    override fun getViewHolderType(): String {
        return "WIDE"
    }

    init {
        // The first argument is 2 on tablets and 1 otherwise. The text-size and price-rate calls
        // tune this layout's text relative to the base holder.
        setColumnImageAspectRatio(if (TabletUtils.isTablet(itemView.context)) 2 else 1, 360, 182)
        setDcInfoTitleAdjustTextSize(-2)
        setDcInfoTitleAdjustPercentTextSizeRate(0.8f)
        mDecorateDealItemView?.setPriceModifierTextRate(0.84f, 0.9f)
        setTimerStyle(R.style.deal_timer_large)
        // Keeps the layout's own scale type so applyImageScaleType can restore it for images on
        // the checked hosts.
        if (mImage != null) {
            imageScaleType = mImage!!.defaultScaleType
        }
    }
}
