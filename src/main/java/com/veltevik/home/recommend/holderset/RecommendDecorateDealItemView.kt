/*
 * Decorates the views of a Recommend-tab deal card from an IDealData, extending
 * DecorateDealItemView and overriding its rating, price and left-upper sticker steps. Each method
 * takes the card's views and sets their text and visibility from the deal, and hides a view when
 * its data is missing or empty. The label and free-delivery methods share applyHighlightGradient,
 * which recolors a gradient layer inside the view's LayerDrawable background from two color
 * strings. decorateOverlayImages only forwards to the parent's decorateOverlayImage, passing the
 * image and upper sticker views and null for the rest.
 */
package com.veltevik.home.recommend.holderset

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.veltevik.R
import com.veltevik.adapter.common.holderset.DecorateDealItemView
import com.veltevik.common.data.DealItem
import com.veltevik.common.data.DealStickerLabel
import com.veltevik.common.data.IDealData
import com.veltevik.common.data.PriceDiscountName
import com.veltevik.common.data.PriceInfo
import com.veltevik.tmoncommon.util.DIPManager
import com.veltevik.util.IFilterDeal
import com.veltevik.view.AsyncImageView

import java.util.Locale

/**
 * Recommend Tab 전용 Deal Item 장식을 담당하는 클래스
 */
class RecommendDecorateDealItemView : DecorateDealItemView() {

    /**
     * Recommend Tab 전용 라벨 설정
     */
    fun decorateLabels(
        dealData: IDealData,
        firsLabelView: TextView?,
        secondLabelView: TextView?,
        thirdLabelView: TextView?,
        stickerContainer: ViewGroup?,
        highlightStartColor: String?,
        highlightEndColor: String?
    ) {
        // A null or empty sticker list returns at once, so the label views keep their previous
        // text and visibility.
        val stickerLabels = dealData.stickerLabels ?: return
        if(stickerLabels.isNullOrEmpty()) return
        // Copies the list so that removing the free-delivery label below does not change the
        // deal's own list.
        val copyLabels = ArrayList<DealStickerLabel>(stickerLabels)

        // Only non-null views are collected, so a null view shifts the labels: with firsLabelView
        // null, label 0 goes to secondLabelView.
        val labelViews = mutableListOf<TextView?>()
        if(firsLabelView != null) labelViews.add(firsLabelView)
        if(secondLabelView != null) labelViews.add(secondLabelView)
        if(thirdLabelView != null) labelViews.add(thirdLabelView)

        // 무료배송 라벨은 제외
        for(i in 0 until copyLabels.size) {
            // Only the first label named exactly "무료배송" is removed, and the break keeps the index
            // loop from running past the list after removeAt shrinks it.
            if("무료배송" == copyLabels.get(i)?.name) {
                copyLabels.removeAt(i)
                break
            }
        }

        // 라벨 텍스트 설정 (빈 값은 GONE 처리, 그라데이션 적용)
        for(i in 0 until copyLabels.size) {
            // Labels beyond the number of collected views are dropped: with 4 labels and 3 views,
            // only the first 3 are shown. Views with no matching label are not hidden here.
            if(i < labelViews.size) {
                val label = labelViews[i]
                val name = copyLabels[i]?.name

                label?.text = name
                // A null or empty name hides its view but still takes its slot, so later labels do
                // not move up.
                label?.visibility = if(TextUtils.isEmpty(name)) View.GONE else View.VISIBLE

                // The gradient changes only when both colors are non-null and the view's
                // background has the gradient layer; otherwise the background is left as it is.
                applyHighlightGradient(label!!, highlightStartColor, highlightEndColor)
            }
        }
    }

    /**
     * Recommend Tab 전용 구매건수 표시
     */
    fun decorateBuyCount(
        dealData: IDealData,
        buyCountView: TextView,
        divider: View
    ) {
        // When isShowBuyCount is false, the count and the divider are hidden whatever
        // buyCountDisplay holds.
        if (!dealData.isShowBuyCount) {
            buyCountView.visibility = View.GONE
            divider.visibility = View.GONE
            return
        }
        val buycountDisplay = dealData.buyCountDisplay
        if (!TextUtils.isEmpty(buycountDisplay)) {
            val buyCountString = buyCountView.resources.getString(R.string.recommend_deal_buycount_label)
            // The display value is followed directly by the string resource, with no separator:
            // "1,234" gives "1,234" followed by the recommend_deal_buycount_label text.
            val label = String.format("%s%s", dealData.buyCountDisplay, buyCountString)
            buyCountView.text = label
            buyCountView.visibility = View.VISIBLE
        }

        // The divider follows the count view, so both are visible when there is text and both are
        // gone otherwise.
        if (!TextUtils.isEmpty(buycountDisplay)) {
            buyCountView.visibility = View.VISIBLE
            divider.visibility = View.VISIBLE
        } else {
            buyCountView.visibility = View.GONE
            divider.visibility = View.GONE
        }
    }

    /**
     * Recommend Tab 전용 평점 및 리뷰 개수 표시
     */
    override fun decorateRating(dealData: IDealData?, ratingContainerView: View?) {
        // A null container changes nothing.
        if (ratingContainerView == null) {
            return
        }

        // The results of findViewById are used without null checks, so the container layout must
        // hold all four ids.
        val ratingStar = ratingContainerView.findViewById<ImageView>(R.id.rating_star)
        val ratingGrade = ratingContainerView.findViewById<TextView>(R.id.rating_grade)
        val ratingCount = ratingContainerView.findViewById<TextView>(R.id.rating_count)
        val dividerView = ratingContainerView.findViewById<View>(R.id.divider)

        // Missing data or a hidden review hides the star, grade, count and divider together.
        if (dealData == null || dealData.isHideReview) {
            ratingStar.visibility = View.GONE
            ratingGrade.visibility = View.GONE
            ratingCount.visibility = View.GONE
            dividerView.visibility = View.GONE
            return
        }

        if(dealData.review == null) {
            ratingStar.visibility = View.GONE
            ratingGrade.visibility = View.GONE
            ratingCount.visibility = View.GONE
            dividerView.visibility = View.GONE
        } else {
            // The divider's visibility is not set in this branch, so it keeps the state it had
            // before.
            ratingStar.visibility = View.VISIBLE
            ratingGrade.visibility = View.VISIBLE
            ratingCount.visibility = View.VISIBLE
            // The count appears in parentheses only when reviewCount is positive: 12 with
            // reviewCountString "12" gives "(12)". Zero gives empty text while the view stays
            // visible.
            val reviewCount = if(dealData.review?.reviewCount!! > 0) String.format(Locale.getDefault(),"(%s)", dealData.review?.reviewCountString) else ""
            val gradePoint = if(dealData.review != null) dealData.review!!.reviewAveragePoint.toFloat() else null
            ratingCount.text = reviewCount
            // The grade is shown with Float.toString, so 4.5 gives "4.5" and 4 gives "4.0".
            ratingGrade.text = gradePoint.toString()
        }
    }

    /**
     * Recommend Tab 전용 판매자명 & 부가 정보 표시
     */
    fun decorateTitleDesc(
        deal: DealItem,
        sellerView: TextView,
        promotionTitleView: TextView,
        sellerSeparator: View
    ) {
        // 판매자명 설정
        if(deal.sellerName == null || deal.sellerName!!.length == 0) {
            sellerView.visibility = View.GONE
        } else {
            sellerView.text = deal.sellerName
            sellerView.visibility = View.VISIBLE
        }

        // STORE cards show promotionTitle. Every other card type shows additonalText. A null
        // or empty promotionTitle hides the view.
        if(deal.cardViewType == "STORE") {
            if(deal.promotionTitle.isNullOrEmpty()) {
                promotionTitleView.visibility = View.GONE
            } else {
                promotionTitleView.visibility = View.VISIBLE
                promotionTitleView.text = deal.promotionTitle
            }
        } else {
            val additonalText = deal.additonalText
            // additonalText is read as non-null here, and only an empty string hides the view.
            if(additonalText.length == 0) {
                promotionTitleView.visibility = View.GONE
            } else {
                promotionTitleView.visibility = View.VISIBLE
                promotionTitleView.text = deal.additonalText
            }
        }

        // The separator shows only when both the seller and the promotion or additional text are
        // visible. It reads visibility set above, so it must run after both are set.
        if(sellerView.visibility != View.VISIBLE || promotionTitleView.visibility != View.VISIBLE) {
            sellerSeparator.visibility = View.GONE
        } else {
            sellerSeparator.visibility = View.VISIBLE
        }
    }

    /**
     * Recommend Tab 전용 가격 정보 설정
     */
    override fun decoratePriceInfo(
        dealData: IDealData?,
        discountNameView: TextView?,
        priceView: TextView?,
        priceUnitView: TextView?
    ) {

        var priceInfo: PriceInfo? = null
        var discountName: PriceDiscountName? = null
        var price: CharSequence? = null
        var isHighesPrice: Boolean? = null

        // The also call stores dealData.priceInfo in priceInfo as part of the null check. With no
        // data or no price info, an empty PriceDiscountName is used and price stays null, which
        // hides the price view.
        if(dealData == null || dealData.priceInfo.also({ priceInfo = it }) == null) {
            discountName = PriceDiscountName()
        } else {
            discountName = priceInfo?.getDiscountName()
            price = PriceInfo.getPriceDisplay(priceInfo?.getPrice(), "")
            isHighesPrice = priceInfo?.isHighestPrice
        }

        // The discount name is shown only when its name is non-empty.
        val isShowDiscountName = discountName != null && !TextUtils.isEmpty(discountName.getName())

        if (isShowDiscountName) {
            discountNameView?.setText(discountName?.getName())
            discountNameView?.typeface = Typeface.DEFAULT_BOLD

            // "균일가" gets 14dp text and a 3dp top margin, and any other name gets 16dp text and
            // 2dp. The layoutParams cast needs the view to sit in a ConstraintLayout.
            if(discountName?.getName()?.equals("균일가") == true) {
                discountNameView?.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14F)
                (discountNameView?.layoutParams as ConstraintLayout.LayoutParams).topMargin = DIPManager.dp2px(discountNameView.context, 3F)
            } else {
                discountNameView?.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16F)
                (discountNameView?.layoutParams as ConstraintLayout.LayoutParams).topMargin = DIPManager.dp2px(discountNameView.context, 2F)

            }

            // The unit is appended to the name, so name "30" with unit "%" reads "30%".
            if (!TextUtils.isEmpty(discountName?.getUnit())) {
                discountNameView?.append(discountName?.getUnit())
            }
        }
        discountNameView?.visibility = if (isShowDiscountName) View.VISIBLE else View.GONE

        if (price != null && price.length > 0) {
            priceView?.text = price
            // "~" is appended only when isHighesPrice is exactly false, which gives "원~". A null
            // flag leaves plain "원".
            priceUnitView?.text = "원"

            if(isHighesPrice == false) {
                priceUnitView?.append("~")
            }
        }
        // Only priceView is hidden when price is empty. priceUnitView's visibility and old text
        // are not changed.
        priceView?.visibility = if (TextUtils.isEmpty(price)) View.GONE else View.VISIBLE
    }

    /**
     * Recommend Tab 전용 좌측 상단 스티커 이미지 표시
     */
    override fun decorateLeftUpperStickerImage(
        dealData: IDealData?,
        upperStickerImageView: AsyncImageView?,
        upperStickerImageView2: AsyncImageView?
    ) {
        val leftUpperStickerImages = dealData?.leftUpperStickerImages
        // Only the first sticker's image is used, and upperStickerImageView2 is never touched.
        val displayValue = leftUpperStickerImages?.firstOrNull()?.stickerImg

        // A null list or a null view leaves the view as it is. An empty list hides it, because
        // displayValue is then null.
        if (leftUpperStickerImages != null && upperStickerImageView != null) {
            if (displayValue == null || displayValue.isEmpty()) {
                upperStickerImageView.visibility = View.GONE
            } else {
                upperStickerImageView.setUrl(displayValue)
                upperStickerImageView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 무료 배송비 라벨 장식 (그라데이션 적용)
     */
    fun decorateFreeDeliverySticker(
        dealData: IDealData,
        freeDeliveryDesc: TextView?,
        highlightStartColor: String?,
        highlightEndColor: String?
    ) {
        val freeDeliveryLabelInfo = dealData.freeDeliveryLabelInfo
        // Hidden when the parent's hasFreeDeliveryLabel is false or no label info exists.
        if (!hasFreeDeliveryLabel(dealData) || freeDeliveryLabelInfo == null) {
            freeDeliveryDesc?.visibility = View.GONE
            return
        }

        freeDeliveryDesc?.let {
            // An empty name leaves the view's visibility and text unchanged.
            if (!TextUtils.isEmpty(freeDeliveryLabelInfo.name)) {
                it.text = freeDeliveryLabelInfo.name
                it.visibility = View.VISIBLE

                // 그라데이션 적용 (배경 drawable에 적용)
                if(highlightStartColor != null && highlightEndColor != null) {
                    applyHighlightGradient(it, highlightStartColor, highlightEndColor)
                }
            }
        }
    }

    /**
     * 그라데이션 적용 함수
     */
    private fun applyHighlightGradient(
        labelView: View,
        highlightStartColor: String?,
        highlightEndColor: String?
    ) {
        // Both colors must be strings that Color.parseColor accepts, such as "#RRGGBB"; otherwise
        // the parse below throws IllegalArgumentException.
        if(highlightStartColor == null || highlightEndColor == null) return

        val layeredDrawable = labelView.background as? LayerDrawable
            ?: return
        // Without a LayerDrawable background that holds a GradientDrawable under gradient_layer,
        // the view is left unchanged.
        val gradientDrawable = layeredDrawable.findDrawableByLayerId(R.id.gradient_layer) as? GradientDrawable
        ?: return
        gradientDrawable.colors = intArrayOf(Color.parseColor(highlightStartColor), Color.parseColor(highlightEndColor))
    }

    /**
     * Passes only the deal, the filter, the main image and the upper sticker view to the parent,
     * and null for every other view.
     */
    fun decorateOverlayImages(dealData: IDealData?,
                              filterDeal: IFilterDeal?,
                              imageView: AsyncImageView?,
                              upperStickerImageView: AsyncImageView?) {
        decorateOverlayImage(dealData, filterDeal, imageView, null, null, null, upperStickerImageView, null, null)
    }
}
