/*
 * Shows one deal in a two-column recommend grid. setData accepts only RecommendDealParameters that
 * wrap container data. It decodes the container's view-info JSON into a DealItem, hands that to
 * the parent holder, and records the position, highlight colours and view info used below. The
 * parent's decorate hooks are routed through RecommendDecorateDealItemView, which init installs
 * before any bind. Click tracking and CPC impression read containerData, a lateinit set only when
 * setData receives container data, so they must follow such a bind.
 */
package com.veltevik.home.recommend.holderset

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.veltevik.R
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.dataset.SubItemKinds
import com.veltevik.adapter.common.holderset.DealItem2ColumnViewHolder
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.api.recommend.data.RecommendTabItemContainerBaseData
import com.veltevik.api.recommend.data.ViewInfo
import com.veltevik.common.data.DealItem
import com.veltevik.databinding.DealItemRecommend2columnViewBinding
import com.veltevik.home.recommend.holderset.cardview.RecommendDealParameters
import com.veltevik.tablet.utils.TabletUtils
import com.veltevik.tmoncommon.Tmon
import com.veltevik.tmoncommon.util.DIPManager
import com.veltevik.view.recyclerview.HeteroItemTouchListener

class RecommendDeal2ColumnHolder(
    val binding: DealItemRecommend2columnViewBinding,
    color: Int,
    horizontalSideMargin: Int,
    horizontalCenterMargin: Int,
    verticalMargin: Int,
) : DealItem2ColumnViewHolder(binding.root, color, horizontalSideMargin, horizontalCenterMargin, verticalMargin) {
    // holder level color
    private var highlightStartColor: String? = null
    /**
     * Both colours are read from the parameters' view info on each bind and are null when it has
     * none.
     */
    private var highlightEndColor: String? = null

    private lateinit var containerData: RecommendTabItemContainerBaseData
    private var viewInfo: ViewInfo? = null
    /**
     * One-based position within the carousel, reported as carousel_ord.
     */
    private var dealPosition = 0

    init {
        // Installed here so that every getDecorateView cast below finds this type.
        mDecorateDealItemView = RecommendDecorateDealItemView()
        mDecorateDealItemView?.setItemView(itemView)
    }

    /**
     * Labels and the free-delivery sticker are drawn with the holder's highlight colours; nothing
     * is drawn while mDeal is null.
     */
    override fun decorateLabels() {
        mDeal?.let { deal ->
            getDecorateView().let { decorateView ->
                decorateView.decorateLabels(deal, mFirstLabel, mSecondLabel, mThirdLabel, mStickerLabelsContainer, highlightStartColor, highlightEndColor)
            }
        }
    }

    override fun decorateFreeDeliverySticker() {
        mDeal?.let { deal ->
            getDecorateView().let { decorateView ->
                decorateView.decorateFreeDeliverySticker(deal, mFreeDeliveryDesc, highlightStartColor, highlightEndColor)
            }
        }
    }

    override fun decorateBuyCount() {
        mIDealData?.let { data ->
            getDecorateView().let { decorateView ->
                decorateView.decorateBuyCount(data, binding.buyCount, binding.divider)
            }
        }
    }

    /**
     * Safe call: no rating is drawn when the decorate view is absent.
     */
    override fun decorateRating() {
        mDecorateDealItemView?.decorateRating(mIDealData, binding.dealDescription)
    }

    override fun decoratePriceInfo() {
        getDecorateView().decoratePriceInfo(mIDealData, binding.dcInfoTitle, binding.dcPrice, binding.dcPriceUnit)
    }

    override fun setData(item: Item<*>) {
        when(item.data) {
            is RecommendDealParameters -> {
                val parameters = item.data as RecommendDealParameters
                val data = parameters.dealData

                // Parameters holding any other data type leave the holder's state untouched.
                if (data is RecommendTabItemContainerBaseData) {
                    containerData = data
                    dealPosition = parameters.dealIndex + 1
                    highlightStartColor = parameters.viewInfo?.highlightStartColor
                    highlightEndColor = parameters.viewInfo?.highlightEndColor
                    viewInfo = parameters.viewInfo

                    containerData.viewInfoNode?.let { viewInfo ->
                        val dealItem: DealItem = Tmon.getJsonMapper().treeToValue(viewInfo, DealItem::class.java)
                        super.setData(Item(SubItemKinds.ID.NONE, dealItem))
                    } ?: run {
                        // Without view info an empty DealItem is bound and the method returns
                        // early, so mLeftSide keeps its value from the previous bind.
                        super.setData(Item(SubItemKinds.ID.NONE, DealItem()))
                        return
                    }

                    // set left or right side
                    val columnNum = if (TabletUtils.isTablet(itemView.context)) 4 else 2
                    // On a phone (2 columns), dealIndex 3 gives 3 % 2 = 1, so the cell is on the
                    // right. On a tablet (4 columns), dealIndex 4 gives 0, so it is on the left;
                    // there only every fourth cell counts as left.
                    if (parameters.dealIndex % columnNum == 0) {
                        mLeftSide = true
                    } else {
                        mLeftSide = false
                    }
                }
            }
        }
    }

    /**
     * dealContainer가 GONE이면 클릭 이벤트를 처리하지 않음.
     */
    override fun onItemClick(touchContext: HeteroItemTouchListener.TouchContext): Boolean {
        mDealContainer?.let { dc ->
            return if (dc.visibility == View.GONE) false else super.onItemClick(touchContext)
        } ?: return super.onItemClick(touchContext)
    }

    /**
     * Sent only for a non-null deal; ord is the container's zero-based listIndex plus one, while
     * carousel_ord is the deal's own one-based position.
     */
    override fun sendTAEventTracking(fragment: Fragment?, deal: DealItem?) {
        deal?.let {
            TmonAnalystHelper.tracking(TmonAnalystEventObject().setEvent("click").setEventType("deal")
                // 2열은 viewType 고정
                .addEventDimension("viewType", "2열뷰")
                .addEventDimension("carousel_title", viewInfo?.title)
                .addEventDimension("carousel_ord", dealPosition.toString())
                .addEventDimension("main_deal_srl", mDeal?.mainDealNo.toString())
                .setArea(viewInfo?.contentsArea).setOrd(containerData.listIndex + 1)
            )
        }
    }

    /**
     * item별 click log를 cpc impression 처리시, 중복된 deal은 1번만 노출 처리를 하기위해 flag를 둠
     */
    override fun impressionCpcLog() {
        // The flag lives on the container object rather than the holder, so it survives rebinding
        // and is seen by every holder bound to that same object; once set, later calls skip the
        // parent's impression log.
        if (!containerData.isSendCpcImpression) {
            super.impressionCpcLog()
        }
        containerData.isSendCpcImpression = true
    }

    private fun getDecorateView(): RecommendDecorateDealItemView {
        // Throws if the decorate view is null or of another type; init installs this type.
        return mDecorateDealItemView as RecommendDecorateDealItemView
    }

    class Creator: DealItem2ColumnViewHolder.Creator() {
        init {
            // This resource id is what each holder receives as its colour.
            bgColor = R.color.ux_std_tmon_sub_white_01
        }

        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder {
            // Side, centre and vertical margins of 15, 10 and 20 dp are converted to pixels for
            // the parent's screen density.
            val side = DIPManager.dp2px(parent.context, 15f)
            val center = DIPManager.dp2px(parent.context, 10f)
            val vertical = DIPManager.dp2px(parent.context, 20f)

            val binding = DealItemRecommend2columnViewBinding.inflate(inflater, parent, false)
            return RecommendDeal2ColumnHolder(binding, bgColor, side, center, vertical)
        }
    }
}
