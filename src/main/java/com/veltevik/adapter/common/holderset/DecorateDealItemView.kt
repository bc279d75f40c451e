/*
 * Binds one deal's data onto the child views of a single list row. It covers the images and
 * stickers, rating, buy count, title, labels, prices, promotion area and rank badges. setItemView
 * must run first: it creates the image filter helper and looks up the rank-related views once, and
 * the rank binders read those cached fields, while the other decorate methods take their views as
 * arguments. Most decorate methods set text, colors or spans and then choose VISIBLE, INVISIBLE or
 * GONE from whether the data holds a usable value. The discount-title size fields are set by
 * initDcInfoTitleSize and its two setters and are read later by decoratePriceInfo.
 */
package com.veltevik.adapter.common.holderset

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.veltevik.R
import com.veltevik.TmonApp
import com.veltevik.common.data.DealItem
import com.veltevik.common.data.DealStickerLabel
import com.veltevik.common.data.FreeDeliveryLabelInfo
import com.veltevik.common.data.ICpcDeal
import com.veltevik.common.data.IDealData
import com.veltevik.common.data.PriceDiscountName
import com.veltevik.common.data.PriceInfo
import com.veltevik.tmoncommon.util.DIPManager
import com.veltevik.tmoncommon.util.ListUtils
import com.veltevik.type.StickerData
import com.veltevik.util.IFilterDeal
import com.veltevik.util.imagefilter.ImageFilterHelper
import com.veltevik.view.AsyncImageView
import com.veltevik.view.CharacterWrapTextView
import com.veltevik.view.TmonAdmonView
import com.veltevik.view.rating.RatingWithTextView

import java.util.ArrayList
import java.util.Locale

/**
 * Holds only cached views and size settings, so an instance serves one row view at a time. Calling
 * setItemView again replaces every cached view field and the filter helper.
 */
open class DecorateDealItemView() {
    /**
     * Root of the row. It supplies the resources for the buy count label and the context for rank
     * text colors, and it is searched for the promotion divider on each call.
     */
    private var mItemView: View? = null

    /**
     * These rank views are found once in setItemView and shared by decorateRanking and its three
     * bind methods. Each may be null when the row layout lacks that id.
     */
    private var mRankArea: ViewGroup? = null
    private var mRankText: TextView? = null
    private var mRankingMaintainedView: View? = null
    private var mNewRankingView: View? = null
    /**
     * Written by bindRankView, bindBestRank or bindRankFromDealItem at the start of their work,
     * and read only later within the same call.
     */
    private var mRank: Int = 0
    private var mRankStyleBestView: ViewGroup? = null
    private var mPaddingTopLayout: View? = null
    private var mLayoutInclude: View? = null
    private var mMaskRankView: View? = null
    private var mMaskNoRankView: View? = null
    /**
     * Scale for a trailing percent sign in the discount title. It is 0 until initDcInfoTitleSize
     * resets it to 1.0, and a 0 scale would draw the sign at zero size.
     */
    private var dcInfoTitleAdjustPercentRate: Float = 0.0f
    /**
     * Extra dp added to the discount title size when the discount has no unit; initDcInfoTitleSize
     * resets it to 0.
     */
    private var dcInfoTitleAdjustTextSize = 0
    /**
     * Base size of the discount title in dp, taken from the view's own text size by
     * initDcInfoTitleSize. It stays 0 until that runs.
     */
    private var dcInfoTitleSize: Float = 0.0f
    /**
     * Relative size of the last character of the sale price; 0.9 draws that character at 90% of
     * the price text size.
     */
    private var mPriceTextRate = 0.9f
    /**
     * Relative size of the "~" appended after a price that is not the highest price.
     */
    private var mRangeTextRate = 0.9f



    /**
     * Created anew by each setItemView call. While it is null, decorateFilterImages does nothing.
     */
    var imageFilterHelper: ImageFilterHelper? = null

    open fun setItemView(itemView: View) {
        this.mItemView = itemView

        // A fresh helper is made for every bind and initialised against the row view before any
        // image is decorated.
        imageFilterHelper = ImageFilterHelper()
        imageFilterHelper?.initImageFilter(itemView)

        // The safe casts leave a field null when the id is missing or the view has another type.
        // The rank binders return early when mRankArea is null, so rows without a rank area skip
        // them.
        mRankArea = itemView.findViewById<View>(R.id.rank_area) as? ViewGroup
        mRankText = itemView.findViewById<View>(R.id.rank) as? TextView
        mRankingMaintainedView = itemView.findViewById(R.id.ranking_maintained)
        mNewRankingView = itemView.findViewById(R.id.new_ranking)
        mRankStyleBestView = itemView.findViewById<View>(R.id.rank_style_best) as? ViewGroup
        // These two views must be RelativeLayouts in the layout; any other type leaves the field
        // null even when the id exists.
        mPaddingTopLayout = itemView.findViewById<View>(R.id.layout_padding_top) as? RelativeLayout
        mLayoutInclude = itemView.findViewById<View>(R.id.layout_include) as? RelativeLayout
        mMaskRankView = itemView.findViewById(R.id.mask_rank)
        mMaskNoRankView = itemView.findViewById(R.id.mask_no_rank)
    }

    /**
     * Replaces the 0.9 defaults that decoratePriceInfo uses for the price and "~" spans. It must
     * be called before that method to affect the next bind.
     */
    open fun setPriceModifierTextRate(priceTextRate: Float, rangeTextRate: Float) {
        mPriceTextRate = priceTextRate
        mRangeTextRate = rangeTextRate
    }

    /**
     * 이미지 설정
     */
    @JvmOverloads
    fun decorateOverlayImage(
        dealData: IDealData?,
        filterDeal: IFilterDeal?,
        imageView: AsyncImageView?,
        imageType: DealItemBaseHolder.DealImageType?,
        pcOnlyImageView: ImageView?,
        stickerImageView: AsyncImageView?,
        upperStickerImageView: AsyncImageView?,
        upperStickerImageView2: AsyncImageView?,
        upperStickerImageView3: AsyncImageView? = null
    ) {
        // Runs in a fixed order: resolve the main image URL for the type, let the filter helper
        // draw it, then set the center sticker, then the corner stickers. decorateUpperStickers
        // treats the last three views as top-left, bottom-left and top-right, so the second upper
        // view is the lower-left slot.
        val imageUrl = getImageUrl(filterDeal, imageType)
        decorateFilterImages(filterDeal, imageView, imageUrl, pcOnlyImageView)
        decorateStickerImage(dealData, stickerImageView)
        decorateUpperStickers(dealData, upperStickerImageView, upperStickerImageView2, upperStickerImageView3)
    }

    fun decorateOverlayImageForNormal(
        dealData: IDealData,
        filterDeal: IFilterDeal,
        imageView: AsyncImageView?,
        pcOnlyImageView: ImageView?,
        stickerImageView: AsyncImageView?,
        upperStickerImageView: AsyncImageView?,
        upperStickerImageView2: AsyncImageView?,
        upperStickerImageView3: AsyncImageView?
    ) {
        // Same as decorateOverlayImage with the NORMAL type, which picks mobileImgUrl when the
        // deal is a DealItem.
        decorateOverlayImage(
            dealData,
            filterDeal,
            imageView,
            DealItemBaseHolder.DealImageType.NORMAL,
            pcOnlyImageView,
            stickerImageView,
            upperStickerImageView,
            upperStickerImageView2,
            upperStickerImageView3
        )
    }

    fun decorateOverlayImageForThreeColumn(
        dealData: IDealData?,
        filterDeal: IFilterDeal?,
        imageView: AsyncImageView?,
        pcOnlyImageView: ImageView?,
        stickerImageView: AsyncImageView?,
        upperStickerImageView: AsyncImageView?,
        upperStickerImageView2: AsyncImageView?,
        upperStickerImageView3: AsyncImageView?
    ) {
        // THREE_COLUMN picks mobile3ColImgUrl for a DealItem; any other deal still falls back to
        // its generic image.
        decorateOverlayImage(
            dealData,
            filterDeal,
            imageView,
            DealItemBaseHolder.DealImageType.THREE_COLUMN,
            pcOnlyImageView,
            stickerImageView,
            upperStickerImageView,
            upperStickerImageView2,
            upperStickerImageView3
        )
    }

    /**
     * 딜 아이템에 스티커 및 이미지 필터를 붙인다.
     */
    fun decorateOverlayImages(
        dealData: IDealData,
        filterDeal: IFilterDeal,
        imageView: AsyncImageView?,
        pcOnlyImageView: ImageView?,
        stickerImageView: AsyncImageView?,
        upperStickerImageView: AsyncImageView?,
        upperStickerImageView2: AsyncImageView?,
        upperStickerImageView3: AsyncImageView?
    ) {
        // A null image type makes getImageUrl return the deal's generic image whatever its
        // concrete class.
        decorateOverlayImage(
            dealData,
            filterDeal,
            imageView,
            null,
            pcOnlyImageView,
            stickerImageView,
            upperStickerImageView,
            upperStickerImageView2,
            upperStickerImageView3
        )
    }

    /**
     * 좌상단, 우상단 스티커를 설정한다.
     */
    private fun decorateUpperStickers(
        dealData: IDealData?,
        topLeftView: AsyncImageView?,
        bottomLeftView: AsyncImageView?,
        topRightView: AsyncImageView?
    ) {
        // The left and right corners are decided separately. An empty or missing list hides the
        // matching views, so views from an earlier bind do not keep old stickers.
        if (!ListUtils.isEmpty(dealData?.leftUpperStickerImages)) {
            decorateLeftUpperStickerImage(dealData, topLeftView, bottomLeftView)
        } else {
            topLeftView?.visibility = View.GONE
            bottomLeftView?.visibility = View.GONE
        }
        if (!ListUtils.isEmpty(dealData?.rightUpperStickerImages)) {
            decorateRightUpperSticker(dealData, topRightView)
        } else {
            topRightView?.visibility = View.GONE
        }
    }

    /** The upper stickers of a row that names its three sticker views itself. */
    fun decorateUpperStickerImage(
        dealData: IDealData?,
        topLeftView: AsyncImageView?,
        bottomLeftView: AsyncImageView?,
        topRightView: AsyncImageView?
    ) = decorateUpperStickers(dealData, topLeftView, bottomLeftView, topRightView)

    fun getImageUrl(
        filterDeal: IFilterDeal?,
        imageType: DealItemBaseHolder.DealImageType?
    ): String? {
        // Only a DealItem with a non-null type gets a type-specific URL; for example, a DealItem
        // with THREE_COLUMN returns mobile3ColImgUrl. Any other IFilterDeal, or a null type,
        // returns filterDeal.image, and a null deal returns null.
        if (imageType != null && filterDeal is DealItem) {
            return when (imageType) {
                DealItemBaseHolder.DealImageType.THREE_COLUMN -> filterDeal.mobile3ColImgUrl
                DealItemBaseHolder.DealImageType.NORMAL -> filterDeal.mobileImgUrl
                DealItemBaseHolder.DealImageType.DEFAULT -> filterDeal.imageUrl
            }
        }
        return filterDeal?.image
    }

    fun decorateFilterImages(
        filterDeal: IFilterDeal?,
        imageView: AsyncImageView?,
        imageUrl: String?,
        pcOnlyImageView: ImageView?
    ) {
        // Delegates to the helper created in setItemView; before that call the helper is null and
        // no image is set.
        imageFilterHelper?.decorateOverlayImage(filterDeal, imageView, imageUrl, pcOnlyImageView)
    }

    fun decorateStickerImage(dealData: IDealData?, imageView: AsyncImageView?) {
        if (imageView == null) {
            return
        }

        // The URL is set only when it is non-empty, and visibility follows the same check. A null
        // deal or a blank URL therefore just hides the view.
        val isAvailableSticker =
            (dealData != null && !dealData.stickerImageUrl.isNullOrEmpty())
        if (isAvailableSticker) {
            imageView.setUrl(dealData?.stickerImageUrl, false)
        }
        imageView.visibility = if (isAvailableSticker) View.VISIBLE else View.GONE
    }

    open fun decorateLeftUpperStickerImage(
        dealData: IDealData?,
        upperStickerImageView: AsyncImageView?,
        upperStickerImageView2: AsyncImageView?
    ) {
        val leftUpperStickers: List<StickerData>? = dealData?.leftUpperStickerImages
        // A null deal or list gives a null size, which matches neither branch. The !! below runs
        // only after the size equals 2 or 1, so the list is non-null there.
        val stickersSIze = leftUpperStickers?.size

        // With two stickers, index 1 goes to the lower view and index 0 to the upper view. The
        // lower view is handled first; if it is missing the method returns before the upper view
        // is touched, and one without a URL is hidden. Sizes other than 1 or 2 change nothing.
        if (stickersSIze == 2) {
            val leftLowerSticker = leftUpperStickers!![1]
            val stickerImageUrl = leftLowerSticker?.stickerImg
            if (upperStickerImageView2 == null) {
                return
            }
            val isAvailableSticker = stickerImageUrl != null && stickerImageUrl.isNotEmpty()
            if (!isAvailableSticker) {
                upperStickerImageView2.visibility = View.GONE
            } else {
                upperStickerImageView2.setUrl(stickerImageUrl)
                upperStickerImageView2.visibility = View.VISIBLE
            }
            val leftUpperSticker = leftUpperStickers[0]
            val leftUpperStickerUrl = leftUpperSticker?.stickerImg
            if (upperStickerImageView == null) {
                return
            }
            val isAvailableLeftUpperSticker = leftUpperStickerUrl != null && leftUpperStickerUrl.isNotEmpty()
            if (isAvailableLeftUpperSticker) {
                upperStickerImageView.setUrl(leftUpperStickerUrl)
            }
            upperStickerImageView.visibility = if (isAvailableLeftUpperSticker) View.VISIBLE else View.GONE
        } else if (stickersSIze == 1) {
            // With one sticker, only the upper view is used and the lower view is left as it was.
            val leftSticker = leftUpperStickers!![0]
            val leftStickerImageUrl = leftSticker?.stickerImg
            if (upperStickerImageView == null) {
                return
            }
            val isAvailableLeftSticker = leftStickerImageUrl != null && leftStickerImageUrl.isNotEmpty()
            if (isAvailableLeftSticker) {
                upperStickerImageView.setUrl(leftStickerImageUrl)
            }
            upperStickerImageView.visibility = if (isAvailableLeftSticker) View.VISIBLE else View.GONE
        }
    }

    /**
     * Only the first right sticker is shown. decorateUpperStickers calls this only after checking
     * that the list is non-empty, so get(0) has an element.
     */
    private fun decorateRightUpperSticker(dealData: IDealData?, rightStickerImageView: AsyncImageView?) {
        val stickerImages: List<StickerData>? = dealData?.rightUpperStickerImages
        val stickerImageUrl = stickerImages?.get(0)?.stickerImg
        if (rightStickerImageView == null) {
            return
        }

        val isAvailableRightSticker = stickerImageUrl != null && stickerImageUrl.isNotEmpty()
        if (isAvailableRightSticker) {
            rightStickerImageView.setUrl(stickerImageUrl)
        }
        rightStickerImageView.visibility = if (isAvailableRightSticker) View.VISIBLE else View.GONE
    }


    /**
     * The container is shown first and hidden only when reviews are hidden and the buy count is
     * not shown. When reviews are hidden but the buy count is shown, the container stays and the
     * stars and count turn INVISIBLE, keeping their space in the layout.
     */
    open fun decorateRating(dealData: IDealData?, ratingContainerView: View?) {
        if (ratingContainerView == null) {
            return
        }
        ratingContainerView.visibility = View.VISIBLE

        //리뷰 정책 (리뷰 없는 경우 평점 미노출, 판매량 노출인 경우는 구매수만 노출)
        if (dealData?.isHideReview == true && !dealData.isShowBuyCount) {
            ratingContainerView.visibility = View.GONE
        }

        // Both views are looked up inside the container on each call rather than cached.
        val ratingView = ratingContainerView.findViewById<RatingWithTextView>(R.id.rating_view_item_score)
        val reviewCountView = ratingContainerView.findViewById<TextView>(R.id.review_count)
        if (dealData?.isHideReview == true) {
            ratingView?.visibility = View.INVISIBLE
            reviewCountView?.visibility = View.INVISIBLE
        } else {
            ratingView?.visibility = View.VISIBLE
            reviewCountView?.visibility = View.VISIBLE
        }
        // Defaults used when there is no review: zero stars and an empty count text.
        var ratingScore = 0.0f
        var reviewCount = ""

        if (dealData?.review != null) {
            // The count is shown only when it is above zero; for example, a reviewCount of 12 with
            // reviewCountString "12" gives "(12)". The average point is read even when the count
            // is zero.
            if ((dealData.review?.reviewCount ?: 0) > 0) {
                reviewCount = String.format(
                    Locale.getDefault(),
                    "(%s)",
                    dealData.review?.reviewCountString
                )
            }
            ratingScore = dealData.review?.reviewAveragePoint?.toFloat() ?: 0.0f
        }
        // Both calls run even when the views are invisible. They are not null-checked, so the
        // container is expected to hold both ids.
        reviewCountView.text = reviewCount
        ratingView.setUpStars(ratingScore)
    }

    /**
     * Returns true only when the view exists and the deal is a CPC deal, after showing the view
     * and passing it the popup location, feature type and column mode. Otherwise the view is
     * hidden, or left alone if null, and false is returned.
     */
    fun decorateAdmon(cpcDeal: ICpcDeal?, admonView: TmonAdmonView?, isTwoColumnViewHolder: Boolean): Boolean {
        var isShown = false
        if (admonView != null) {
            if (cpcDeal != null && cpcDeal.isCpcDeal) {
                admonView.visibility = View.VISIBLE
                admonView.setPopupLocation(true)
                admonView.setFeatureType(cpcDeal.features)
                admonView.setTwoColumnHolder(isTwoColumnViewHolder)
                isShown = true
            } else {
                admonView.visibility = View.GONE
            }
        }
        return isShown
    }

    /**
     * A deal that hides its buy count hides the view. A null deal falls through, finds no display
     * text and is hidden by the last line. The shown text is the display value with the buy count
     * label string appended directly, with no separator.
     */
    open fun decorateBuyCount(dealData: IDealData?, buyCountView: TextView?) {
        if (buyCountView == null) {
            return
        }
        if (dealData != null && !dealData.isShowBuyCount) {
            buyCountView.visibility = View.GONE
            return
        }
        val buyCountDisplay = dealData?.buyCountDisplay
        if (!TextUtils.isEmpty(buyCountDisplay)) {
            buyCountView.text = String.format(
                "%s%s",
                dealData?.buyCountDisplay,
                mItemView?.resources?.getString(R.string.deal_buycount_label)
            )
            buyCountView.visibility = View.VISIBLE
        }
        // This line sets visibility on every path that reaches it, so the VISIBLE set inside the
        // branch above is repeated here.
        buyCountView.visibility = if (TextUtils.isEmpty(buyCountDisplay)) View.GONE else View.VISIBLE
    }

    /**
     * Nothing changes when the deal or its title is missing, so the view keeps its earlier text.
     * For a CharacterWrapTextView, findLastStringType receives the title before the text is
     * assigned.
     */
    open fun decorateDealTitle(dealData: IDealData?, titleView: TextView?) {
        if (dealData != null && !TextUtils.isEmpty(dealData.dealTitle)) {
            val dealTitle = dealData.dealTitle
            if (titleView != null) {
                if (titleView is CharacterWrapTextView) {
                    titleView.findLastStringType(dealTitle)
                }
                titleView.text = dealTitle
            }
        }
    }

    fun decorateFreeDeliverySticker(
        dealData: IDealData?,
        freeDeliveryContainerView: View?,
        freeDeliveryDesc: TextView?
    ) {
        // The container is shown only when a sticker label matches by name and label info exists.
        // Text and color are set only for a non-empty name, and Color.parseColor throws
        // IllegalArgumentException on a color string it cannot parse.
        val freeDeliveryLabelInfo: FreeDeliveryLabelInfo? = dealData?.freeDeliveryLabelInfo
        if (hasFreeDeliveryLabel(dealData) && freeDeliveryLabelInfo != null) {
            if (freeDeliveryDesc != null && freeDeliveryLabelInfo.name.length > 0) {
                freeDeliveryDesc.text = freeDeliveryLabelInfo.name
                if (!TextUtils.isEmpty(freeDeliveryLabelInfo.fontColor)) {
                    freeDeliveryDesc.setTextColor(Color.parseColor(freeDeliveryLabelInfo.fontColor))
                }
            }
            freeDeliveryContainerView?.visibility = View.VISIBLE
        } else {
            freeDeliveryContainerView?.visibility = View.GONE
        }
    }

    /**
     * Scans the sticker labels and returns true at the first one whose name equals the literal
     * below. decorateLabels removes a label with the same literal from its own list.
     */
    fun hasFreeDeliveryLabel(dealData: IDealData?): Boolean {
        if (dealData != null) {
            val stickerLabels: List<DealStickerLabel>? = dealData.stickerLabels
            if (stickerLabels != null && !ListUtils.isEmpty(stickerLabels)) {
                for (label in stickerLabels) {
                    if (label != null && "무료배송" == label.name) {
                        return true
                    }
                }
            }
        }
        return false
    }

    fun decoratePromotionArea(
        dealData: IDealData?,
        promotionContainerView: ViewGroup?,
        promotionAreaContainerView: ViewGroup?,
        areaView: TextView?,
        promotionTitleView: TextView?
    ) {
        // Area and promotion title are judged independently: the area container follows the area
        // alone, the divider needs both values and the outer container needs either one. Empty
        // values clear the text. The divider is found through mItemView, so it stays untouched
        // before setItemView.
        val hasArea = !TextUtils.isEmpty(dealData?.area)
        val hasPromotionTitle = !TextUtils.isEmpty(dealData?.promotionTitle)
        areaView?.text = if (hasArea) dealData?.area else ""
        promotionAreaContainerView?.visibility = if (hasArea) View.VISIBLE else View.GONE
        promotionTitleView?.text = if (hasPromotionTitle) dealData?.promotionTitle else ""
        val divider = mItemView?.findViewById<View>(R.id.promotion_area_divider)
        divider?.visibility = if (hasArea && hasPromotionTitle) View.VISIBLE else View.GONE
        promotionContainerView?.visibility = if (hasArea || hasPromotionTitle) View.VISIBLE else View.GONE
    }

    open fun decorateLabels(
        dealData: IDealData,
        firsLabelView: TextView?,
        secondLabelView: TextView?,
        thirdLabelView: TextView?
    ) {
        // Passes a null container, so the container visibility is never updated on this path.
        decorateLabels(dealData, firsLabelView, secondLabelView, thirdLabelView, null)
    }

    /**
     * 상품 라벨 (EX/단독, 자주교환..)
     */
    fun decorateLabels(
        dealData: IDealData?,
        firsLabelView: TextView?,
        secondLabelView: TextView?,
        thirdLabelView: TextView?,
        stickerContainer: ViewGroup?
    ) {
        // With no labels the method returns before touching any view, so the label views and the
        // container keep their earlier state.
        val stickerLabels: List<DealStickerLabel>? = dealData?.stickerLabels
        val isAvailableLabels = !stickerLabels.isNullOrEmpty()

        if (!isAvailableLabels) {
            return
        }

        // Works on a copy, so the removal below leaves the deal's own list unchanged.
        val dealStickerLabels = if (dealData?.stickerLabels != null) {
            ArrayList(dealData.stickerLabels as List<DealStickerLabel>)
        } else {
            null
        }

        // Only non-null views are collected, so a null first view moves the second view into slot
        // 0.
        val labels = ArrayList<TextView>()
        firsLabelView?.let { labels.add(it) }
        secondLabelView?.let { labels.add(it) }
        thirdLabelView?.let { labels.add(it) }

        if (dealStickerLabels != null) {
            val labelSize = dealStickerLabels.size
            // Removes only the first label whose name matches the one hasFreeDeliveryLabel looks
            // for. The break right after removeAt keeps the loop from indexing past the shortened
            // list.
            for (i in 0 until labelSize) { //무료배송 라벨 삭제..
                val dealStickerLabel: DealStickerLabel = dealStickerLabels.get(i)
                if ("무료배송" == dealStickerLabel.name) {
                    dealStickerLabels.removeAt(i)
                    break
                }
            }

            val stickerLabelSize = dealStickerLabels.size
            // Label i goes to view i. Labels beyond the number of views are skipped, and views
            // beyond the number of labels are not touched; for example, four remaining labels and
            // three views fill all three views and drop the fourth label.
            for (i in 0 until stickerLabelSize) {
                if (i < labels.size) {
                    val labelView: TextView = labels[i]
                    val dealStickerLabel: DealStickerLabel = dealStickerLabels[i]
                    val name = dealStickerLabel.name
                    val fontColor = dealStickerLabel.fontColor
                    val backgroundColor = dealStickerLabel.backgroundColor
                    // Colors are rebuilt with the alpha "e6" in front, so "#ff0000" becomes
                    // "#e6ff0000". An empty value gives null, and that color is skipped.
                    val backgroundColorHexCode: String? =
                        buildHexColor(backgroundColor, "e6")
                    val borderLineColor = dealStickerLabel.borderLineColor
                    val borderColorHexCode: String? = buildHexColor(borderLineColor, "e6")
                    val isAvailableFontColor = !TextUtils.isEmpty(fontColor)
                    val isAvailableBgColor =
                        !TextUtils.isEmpty(backgroundColorHexCode)
                    val isAvailableBorderColor =
                        !TextUtils.isEmpty(borderColorHexCode)
                    // mutate gives this view its own drawable state, so changing color or stroke
                    // does not alter other views that share the same background. The background
                    // must be a GradientDrawable for the cast to succeed.
                    val drawable: GradientDrawable =
                        labelView.background.mutate() as GradientDrawable
                    labelView.text = name
                    if (isAvailableBgColor) {
                        drawable.setColor(Color.parseColor(backgroundColorHexCode))
                    }
                    if (isAvailableBorderColor) {
                        // The stroke is 1 dp converted to pixels through the application instance.
                        drawable.setStroke(
                            DIPManager.dp2px(
                                TmonApp.getApp(),
                                1.0f
                            ), Color.parseColor(borderColorHexCode)
                        )
                    }
                    if (isAvailableFontColor) {
                        labelView.setTextColor(Color.parseColor(fontColor))
                    }
                    if (isAvailableBgColor || isAvailableBorderColor) {
                        labelView.background = drawable
                    }
                    // An empty name hides the label view even though its colors were already
                    // applied.
                    labelView.visibility = if (!TextUtils.isEmpty(name)) View.VISIBLE else View.GONE
                }
            }
        }

        if (stickerContainer == null) {
            return
        }

        //stickerLabel 라벨들이 전부 숨김 상태인지..
        val labelViewsize = labels.size
        // The container is hidden when every collected label view is gone. That includes the case
        // where no label views were passed, since the flag starts as true.
        var isAllGone = true
        for (i in 0 until labelViewsize) {
            if (labels[i].visibility != View.GONE) {
                isAllGone = false
                break
            }
        }
        stickerContainer.visibility = if (isAllGone) View.GONE else View.VISIBLE
    }


    open fun decoratePriceInfo(
        dealData: IDealData?,
        discountNameView: TextView?,
        priceView: TextView?,
        originalPriceView: TextView?
    ) {
        // Passes a null container, so the whole-price layout is not updated on this path.
        decoratePriceInfo(dealData, discountNameView, priceView, originalPriceView, null)
    }

    fun decoratePriceInfo(
        dealData: IDealData?,
        discountNameView: TextView?,
        priceView: TextView?,
        originalPriceView: TextView?,
        priceInfoContainer: ViewGroup?
    ) {
        // Without price info nothing changes, and after this check dealData is smart-cast to
        // non-null.
        if (dealData?.priceInfo == null) {
            return
        }

        val priceInfo: PriceInfo? = dealData.priceInfo
        val discountName: PriceDiscountName? = priceInfo?.discountName
        val price = priceInfo?.priceDisplay
        val originalPrice = priceInfo?.originalPriceDisplay
        val isHighestPrice = priceInfo?.isHighestPrice ?: false

        // discount price
        if (discountNameView != null) {
            // A missing discount name counts as length 0, which hides the view below.
            val discountNameLength = discountName?.name?.length ?: 0
            val discountNameAble = discountNameLength > 0
            if (discountNameAble) {
                val spannedText: Spannable
                var start: Int
                discountNameView.text = discountName?.name
                // The whole discount title is bold; a percent unit later has its last character
                // set back to normal style.
                discountNameView.setTypeface(Typeface.DEFAULT_BOLD)
                val unitLength = discountName?.unit?.isNotEmpty() ?: false
                if (unitLength) {
                    // TextView.append turns the text into an Editable, which is why the casts to
                    // Spannable below succeed. start is the length after appending, so start - 1
                    // is the last character. For example, name "30" and unit "%" give "30%" with
                    // start 3, and the spans cover index 2, the percent sign, scaled by
                    // dcInfoTitleAdjustPercentRate.
                    discountNameView.append(discountName?.unit)
                    start = discountNameView.text.length
                    spannedText = discountNameView.text as Spannable
                    if (discountName?.unit?.contains("%")!!) {
                        spannedText.setSpan(
                            RelativeSizeSpan(dcInfoTitleAdjustPercentRate),
                            start - 1,
                            start,
                            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                        )
                        spannedText.setSpan(
                            StyleSpan(Typeface.NORMAL),
                            start - 1,
                            start,
                            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                        )
                        // The size comes from initDcInfoTitleSize; without that call it is 0.
                        discountNameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dcInfoTitleSize)
                        discountNameView.setPadding(0, 0, 0, 0)
                    } else if (discountName.unit.contains("원")) {
                        val preLength =
                            discountNameView.text.length
                        val preText =
                            discountNameView.text as Spannable
                        preText.setSpan(
                            RelativeSizeSpan(0.9f),
                            preLength - 1,
                            preLength,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        discountNameView.append("▾")
                        val curLength =
                            discountNameView.text.length
                        val curText =
                            discountNameView.text as Spannable
                        curText.setSpan(
                            RelativeSizeSpan(1.1f),
                            curLength - 1,
                            curLength,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                } else {
                    // With no unit, the title is enlarged by dcInfoTitleAdjustTextSize dp and
                    // given 2 px of bottom padding.
                    discountNameView.setTextSize(
                        TypedValue.COMPLEX_UNIT_DIP,
                        dcInfoTitleSize + dcInfoTitleAdjustTextSize.toFloat()
                    )
                    discountNameView.setPadding(0, 0, 0, 2)
                }
            }
            discountNameView.visibility = if (discountNameAble) View.VISIBLE else View.GONE
        }

        // discount price(sell price)
        if (priceView != null) {
            // The text is set once as plain text, then replaced with a spannable copy whose last
            // character is scaled by mPriceTextRate. For example, "12,900" has length 6, so the
            // span covers index 5.
            val priceLength = price?.length ?: 0
            val priceAble = priceLength > 0

            if (priceAble) {
                priceView.text = price
                val spannedText: Spannable = SpannableString.valueOf(price)
                val start = price?.length!!
                spannedText.setSpan(
                    RelativeSizeSpan(mPriceTextRate),
                    start - 1,
                    start,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                priceView.text = spannedText
                // A price that is not the highest gets a trailing "~" scaled by mRangeTextRate.
                // The append made the text Editable, so it can be cast to Spannable.
                if (!isHighestPrice) {
                    priceView.append("~")
                    val preText = priceView.text.toString()
                    val preSpannedText = priceView.text as Spannable
                    preSpannedText.setSpan(
                        RelativeSizeSpan(mRangeTextRate),
                        preText.length - 1,
                        preText.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
            // Visibility uses the same emptiness test as priceAble, so an empty price hides the
            // view and leaves its old text in place.
            priceView.visibility = if (TextUtils.isEmpty(price)) View.GONE else View.VISIBLE
        }


        // original price
        if (originalPriceView != null) {
            // The text is set only when present; an empty value hides the view without clearing
            // it.
            if (!TextUtils.isEmpty(originalPrice)) {
                originalPriceView.text = originalPrice
            }
            originalPriceView.visibility = if (TextUtils.isEmpty(originalPrice)) View.GONE else View.VISIBLE
        }

        // whole price layout
        if (priceInfoContainer != null) {
            // The layout is hidden only when both the discount view and the original price view
            // were passed and both are gone; the sale price view plays no part. A null view on
            // either side keeps the layout visible.
            priceInfoContainer.visibility = if (discountNameView != null && discountNameView.visibility == View.GONE
                && originalPriceView != null && originalPriceView.visibility == View.GONE
            ) View.GONE else View.VISIBLE
        }
    }


    /**
     * The icon is shown only for a non-null deal that supports video; otherwise it is hidden.
     */
    fun decorateSupportVideoIcon(dealData: IDealData?, supportVideoIconView: ImageView?) {
        if (supportVideoIconView == null) {
            return
        }

        val isSupportVideo = (dealData != null && dealData.isVideoSupport)
        supportVideoIconView.visibility = if (isSupportVideo) View.VISIBLE else View.GONE
    }



    open fun decorateTitleDesc(
        dealData: IDealData?,
        mTitleDescContainerView: View?,
        sellerView: AsyncImageView?,
        titleDescView: TextView?
    ) {
        // A seller logo takes priority over the description text: when both exist, only the logo
        // shows. The container is hidden when neither value exists or neither view was passed, and
        // in that condition && binds tighter than ||.
        val sellerLogoUrl = dealData?.sellerLogoUrl
        val titleDesc = dealData?.titleDesc

        val isAvailableView = !TextUtils.isEmpty(sellerLogoUrl) || !TextUtils.isEmpty(titleDesc)
        if (!isAvailableView || sellerView == null && titleDescView == null) {
            if (mTitleDescContainerView != null) mTitleDescContainerView.visibility =
                View.GONE
            return
        }

        if (!TextUtils.isEmpty(sellerLogoUrl)) {
            sellerView?.setUrl(sellerLogoUrl)
            sellerView?.visibility = View.VISIBLE
            titleDescView?.visibility = View.GONE
        } else if (!TextUtils.isEmpty(titleDesc)) {
            titleDescView?.text = titleDesc
            titleDescView?.visibility = View.VISIBLE
            sellerView?.visibility = View.GONE
        }
        if (mTitleDescContainerView != null) mTitleDescContainerView.visibility =
            View.VISIBLE
    }

    /**
     * The deal is cast to DealItem, so callers must pass one. A rank counts when rank or
     * rankPosition is above 0. The steps run in order: hide the rank area, let the category-rank
     * path bind, reset the masks to the no-rank state, then let the ad style or one of three
     * binders change the same views again. For example, a deal with showRank and rankPosition 3
     * ends in bindRankFromDealItem even after the category path ran.
     */
    @JvmOverloads
    fun decorateRanking(dealData: IDealData?, isBestRank: Boolean = false, viewHolderType: String? = null) {
        val dealData = dealData as DealItem
        val rank = dealData.rank
        val availableRank = !(rank <= 0 && dealData.rankPosition <= 0)
        val isCpcDeal = dealData.isCpcDeal
        val tpinCategoryRank = dealData.tpinCategoryRank // TPIN 카테고리 순위
        // The ad rank style applies only to the HALF holder type when the deal asks for it, and it
        // takes precedence over a normal rank.
        val adRankStyle = dealData.showAdmonRankView && viewHolderType == "HALF"

        mRankArea?.visibility = View.GONE

        //TPIN 순위정책은 별도 로직으로...
        if (tpinCategoryRank) {
            bindRankView(dealData, viewHolderType)
        }
        mMaskRankView?.visibility = View.GONE
        mMaskNoRankView?.visibility = View.VISIBLE
        if (adRankStyle) {
            val rankTextView = mRankText
            // A CPC deal shows a blank rank text, which keeps the rank area's space without a
            // number, and hides the new-rank marker.
            if (isCpcDeal) {
                rankTextView?.text = " "
                mNewRankingView?.visibility = View.GONE
            }
            rankTextView?.visibility = View.VISIBLE
            mRankArea?.visibility = View.VISIBLE
            mRankStyleBestView?.visibility = View.VISIBLE
            mLayoutInclude?.visibility = View.VISIBLE
        } else if (availableRank) {
            mMaskRankView?.visibility = View.VISIBLE
            mMaskNoRankView?.visibility = View.GONE
            if (dealData.showRank) { //분류별 초이스 딜이 아닌 경우..딜의 showRank가 true 경우..
                bindRankFromDealItem(dealData)
            } else if (isBestRank) {
                bindBestRank(dealData)
            } else {
                bindRankView(dealData, viewHolderType)
            }
        }
    }


    /**
     * Copies dealData.rank into mRank, and the padding view is shown only when that rank is 0. The
     * rank text takes one color resource above 10 and another at 10 or below, including 0 and
     * negative values.
     */
    private fun bindRankView(dealData: IDealData, viewHolderType: String?) {
        if (mRankArea == null) return


        val rankTextview = mRankText
        rankTextview?.visibility = View.GONE
        mRank = dealData.rank
        if (mPaddingTopLayout != null) {
            mPaddingTopLayout?.visibility = if (mRank == 0) View.VISIBLE else View.GONE
        }
        if (mRank > 10) {
            if (mItemView != null) {
                val context = mItemView?.context
                if (context != null && rankTextview != null) {
                    rankTextview.setTextColor(ContextCompat.getColor(context, R.color.ux_std_tmon_sub_gray_04))
                }
            }
        } else {
            if (mItemView != null) {
                val context = mItemView?.context
                if (context != null && rankTextview != null) {
                    rankTextview.setTextColor(ContextCompat.getColor(context, R.color.ux_std_tmon_main_orange_01))
                }
            }
        }
        rankTextview?.text = mRank.toString()
        rankTextview?.visibility = View.VISIBLE

        // The area is shown only for a positive rank here, but the HALF logic below may still
        // reveal it for a rank of 0.
        mRankArea?.visibility = if (mRank > 0) View.VISIBLE else View.GONE


        if (mRankStyleBestView != null) {
            mRankStyleBestView?.visibility = if (mRank > 0) View.VISIBLE else View.GONE
            // 하프 아이템은 짝을 이루는 상품의 순위에 맞춰 순위 영역을 노출한다.
            if (viewHolderType != null && viewHolderType == "HALF") {
                if (mRank > 0) {
                    rankTextview?.text = mRank.toString()
                    rankTextview?.visibility = View.VISIBLE
                    mRankArea?.visibility = View.VISIBLE
                    mRankStyleBestView?.visibility = View.VISIBLE
                    mLayoutInclude?.visibility = View.VISIBLE
                } else {
                    val dealItem = dealData as DealItem
                    //현재 순위가 0이 되는 경우에 순위가 노출되어야하는 경우 체크
                    if (dealItem.listIndexPosition % 2 == 0) { // 짝수 이면.. 순위가 있는지 다음 상품 가져와서 체크
                        val nextDealItem = dealItem.nextDealItem
                        val nextDealRank = nextDealItem?.rank ?: 0
                        if (nextDealRank != 0) { //다음 상폼에 순위가 있다면
                            rankTextview?.text = " "
                            rankTextview?.visibility = View.VISIBLE
                            mRankArea?.visibility = View.VISIBLE
                            mRankStyleBestView?.visibility = View.VISIBLE
                            mLayoutInclude?.visibility = View.VISIBLE
                        } else {
                            mRankArea?.visibility = View.GONE
                            mRankStyleBestView?.visibility = View.GONE
                            mLayoutInclude?.visibility = View.GONE
                        }
                    } else { //홀수 인 경우 이전 상품의 순위를 가져와서 체크.
                        val preDataItem = dealItem.preDealItem
                        val preDealRank = preDataItem?.rank ?: 0
                        if (preDealRank != 0) { //이전 상품에 순위가 있다면.
                            rankTextview?.text = " "
                            rankTextview?.visibility = View.VISIBLE
                            mRankArea?.visibility = View.VISIBLE
                            mRankStyleBestView?.visibility = View.VISIBLE
                            mLayoutInclude?.visibility = View.VISIBLE
                        } else {
                            mRankArea?.visibility = View.GONE
                            mRankStyleBestView?.visibility = View.GONE
                            mLayoutInclude?.visibility = View.GONE
                        }
                    }
                }
            } else {
                // Outside HALF rows, the area and the best-rank view follow the rank alone.
                if (mRankArea != null) mRankArea?.visibility = if (mRank > 0) View.VISIBLE else View.GONE
                if (mRankStyleBestView != null) mRankStyleBestView?.visibility =
                    if (mRank > 0) View.VISIBLE else View.GONE
            }
        }
        // Every call that passes the null check ends by making the new-rank marker INVISIBLE,
        // which keeps its space.
        mNewRankingView?.visibility = View.INVISIBLE
    }

    /**
     * Used when the caller asks for the best-rank style and the deal does not set showRank. The
     * new-rank marker is shown only when changeRank is empty, and the include layout is made
     * visible on every call that passes the null check.
     */
    private fun bindBestRank(dealData: IDealData) {
        if (mRankArea == null) {
            return
        }

        val rankTextview = mRankText
        val rankingMaintainedView = mRankingMaintainedView
        val newRankingView = mNewRankingView
        val layoutInclude = mLayoutInclude
        val rankAreaView = mRankArea
        val rankStyleBestView = mRankStyleBestView

        rankTextview?.visibility = View.GONE
        newRankingView?.visibility = View.GONE
        rankingMaintainedView?.visibility = View.GONE

        mRank = dealData.rank
        if (mRank > 10) {
            if (mItemView != null) {
                val context = mItemView?.context
                if (context != null && rankTextview != null) {
                    rankTextview.setTextColor(ContextCompat.getColor(context, R.color.ux_std_tmon_sub_gray_04))
                }
            }
        } else {
            if (mItemView != null) {
                val context = mItemView?.context
                if (context != null && rankTextview != null) {
                    rankTextview.setTextColor(ContextCompat.getColor(context, R.color.ux_std_tmon_main_orange_01))
                }
            }
        }
        rankTextview?.text = mRank.toString()
        rankTextview?.visibility = View.VISIBLE

        if (TextUtils.isEmpty(dealData.changeRank)) {
            mNewRankingView?.visibility = View.VISIBLE
        }
        if (rankAreaView != null) rankAreaView.visibility =
            if (mRank > 0) View.VISIBLE else View.GONE

        if (rankStyleBestView != null) rankStyleBestView.visibility =
            if (mRank > 0) View.VISIBLE else View.GONE

        layoutInclude?.visibility = View.VISIBLE
    }

    /**
     * Same display as bindBestRank, but the number comes from rankPosition instead of rank, and
     * the new-rank and maintained markers stay hidden.
     */
    private fun bindRankFromDealItem(dealData: IDealData) {
        if (mRankArea == null) {
            return
        }

        val rankTextview = mRankText
        val rankingMaintainedView = mRankingMaintainedView
        val newRankingView = mNewRankingView
        val rankAreaView = mRankArea
        val rankStyleBestView = mRankStyleBestView

        rankTextview?.visibility = View.GONE
        newRankingView?.visibility = View.GONE
        rankingMaintainedView?.visibility = View.GONE

        val dealItem = dealData as DealItem
        mRank = dealItem.rankPosition
        val rankChangeType = dealItem.rankChangeType
        val delta = dealItem.delta
        if (mRank > 10) {
            if (mItemView != null) {
                val context = mItemView?.context
                if (context != null && rankTextview != null) {
                    rankTextview.setTextColor(ContextCompat.getColor(context, R.color.ux_std_tmon_sub_gray_04))
                }
            }
        } else {
            if (mItemView != null) {
                val context = mItemView?.context
                if (context != null && rankTextview != null) {
                    rankTextview.setTextColor(ContextCompat.getColor(context, R.color.ux_std_tmon_main_orange_01))
                }
            }
        }
        rankTextview?.text = mRank.toString()
        rankTextview?.visibility = View.VISIBLE

        if (rankAreaView != null) rankAreaView.visibility =
            if (mRank > 0) View.VISIBLE else View.GONE

        if (rankStyleBestView != null) rankStyleBestView.visibility =
            if (mRank > 0) View.VISIBLE else View.GONE
    }


    /**
     * 할인 정보 타이틀 크기 초기설정
     */
    open fun initDcInfoTitleSize(discountNameView: TextView?) {
        // Resets the adjust size to 0 and the percent rate to 1.0, so the two setters below take
        // effect only when called after this, and this must run before decoratePriceInfo. The base
        // size is the view's text size in pixels, truncated to an int and passed through
        // DIPManager.px2dp, then applied later with COMPLEX_UNIT_DIP. A null view keeps the
        // previous base size.
        dcInfoTitleAdjustTextSize = 0
        if (discountNameView != null) {
            val tmonApp = TmonApp.getApp()
            val f = discountNameView.textSize
            val scaledPixels = f.toInt()
            dcInfoTitleSize = DIPManager.px2dp(tmonApp, scaledPixels).toFloat()
        }
        dcInfoTitleAdjustPercentRate = 1.0f
    }

    /**
     * Overrides the percent-sign scale; initDcInfoTitleSize resets it, so call this afterwards.
     */
    open fun setDcInfoTitleAdjustPercentTextSizeRate(rate: Float) {
        dcInfoTitleAdjustPercentRate = rate
    }

    /**
     * Overrides the no-unit size boost in dp; initDcInfoTitleSize also resets it, so call this
     * afterwards.
     */
    open fun setDcInfoTitleAdjustTextSize(size: Int) {
        dcInfoTitleAdjustTextSize = size
    }

    /**
     * Drops the first character of the input, expected to be "#", and puts the alpha after a new
     * "#". For example, "#336699" with "e6" gives "#e6336699". An empty input gives null.
     */
    private fun buildHexColor(original: String, alpha: String): String? {
        if (TextUtils.isEmpty(original)) {
            return null
        }
        val sb = StringBuilder()
        sb.append("#")
        sb.append(alpha) // AA;
        sb.append(original.substring(1, original.length))
        return sb.toString()
    }


    companion object
}
