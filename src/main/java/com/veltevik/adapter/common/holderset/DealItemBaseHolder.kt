/*
 * Base view holder for one deal item in a list: it finds its child views by id when constructed,
 * and on each bind it hands those views to a shared DecorateDealItemView that fills them in from
 * the bound data. setData drives each bind in a fixed order: it reads the item's data through
 * three interface casts, stops the previous timer, resets every view, decorates the areas,
 * restarts the schedule timer and logs a CPC impression. Subclasses change the layout by
 * overriding the open decorate steps, getUsedImageType and getViewHolderType. The timer
 * subscription is the only state that outlives a bind, and it is disposed on every rebind and on
 * detach.
 */
package com.veltevik.adapter.common.holderset

import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import com.airbnb.lottie.LottieAnimationView
import com.veltevik.R
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.api.cpclog.CpcLogManager
import com.veltevik.common.data.ICpcDeal
import com.veltevik.common.data.IDealData
import com.veltevik.util.AspectRatioTool
import com.veltevik.util.IFilterDeal
import com.veltevik.util.timer.DealTimeChecker
import com.veltevik.view.AsyncImageView
import com.veltevik.view.TmonAdmonView
import com.veltevik.view.recyclerview.HeteroItemTouchListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * 딜 아이템뷰홀더 base 클래스
 */
open class DealItemBaseHolder(itemView: View) : ItemViewHolder(itemView) {

    /**
     * 딜 이미지 타입 : 어떤 이미지 url 을 사용하는지 값을 return 해야 한다.
     */
    enum class DealImageType {
        DEFAULT,
        NORMAL,
        THREE_COLUMN,
        ;
    }

    @JvmField
    protected var mIDealData: IDealData? = null
    @JvmField
    protected var mFilterDeal: IFilterDeal? = null

    /**
     * Name of the item's kind enum from the last bind, or null when the kind is not an enum;
     * decorateRanking compares it against a fixed name.
     */
    private var itemKind: String? = null
    /**
     * Subscription to the shared deal timer, set only for scheduled deals; it must be disposed
     * before the holder is rebound, or an old tick would redraw the image after new data is bound.
     */
    private var timerSubscription: Disposable? = null
    @JvmField
    protected var mICpcDeal: ICpcDeal? = null
    // 어드몬 뷰 노출 여부
    @JvmField
    protected var mIsAdmonViewShow: Boolean = false

    /**
     * Declared before the view fields, so it already exists when the init block passes it the item
     * view.
     */
    @JvmField
    var mDecorateDealItemView: DecorateDealItemView? = DecorateDealItemView()

    /* item ui init */
    // 상품 이미지
    @JvmField
    protected var mImage: AsyncImageView? = itemView.findViewById(R.id.image)

    // 이미지 위에 레이블을 보여주기 위한 View 들
    @JvmField
    var mStickerImage: AsyncImageView? = itemView.findViewById(R.id.sticker_image)
    @JvmField
    var mUpperStickerImage: AsyncImageView? = itemView.findViewById(R.id.upper_sticker_image)
    @JvmField
    var mUpperStickerImage2: AsyncImageView? = itemView.findViewById(R.id.upper_sticker_image2)
    @JvmField
    var mUpperStickerImage3: AsyncImageView? = itemView.findViewById(R.id.upper_sticker_image3)
    @JvmField
    var mPcOnlyImage: ImageView? = itemView.findViewById(R.id.pc_only)
    private var supportVideoIcon: ImageView? = itemView.findViewById(R.id.support_video)

    // 딜타입 레이블
    @JvmField
    protected var mArea: TextView? = itemView.findViewById(R.id.area)
    @JvmField
    protected var mPromotionTitle: TextView? = itemView.findViewById(R.id.promotion_title)

    // 딜 이름
    @JvmField
    var mTitle: TextView? = itemView.findViewById(R.id.title)
    var mTitleDesc: TextView? = itemView.findViewById(R.id.title_desc)
    var mSeller: AsyncImageView? = itemView.findViewById(R.id.seller)
    // 원가
    @JvmField
    protected var mOrgPrice: TextView? = itemView.findViewById(R.id.org_price)
    // 할인가
    @JvmField
    protected var mDcPrice: TextView? = itemView.findViewById(R.id.dc_price)

    @JvmField
    protected var mAdmonView: TmonAdmonView? = itemView.findViewById(R.id.admon_tag_layout)

    var mBuyCount: TextView? = itemView.findViewById(R.id.buy_count)
    var mDcInfoTitle: TextView? = itemView.findViewById(R.id.dc_info_title)
    var mFirstLabel: TextView? = itemView.findViewById(R.id.first_sticker)
    var mSecondLabel: TextView? = itemView.findViewById(R.id.second_sticker)
    var mThirdLabel: TextView? = itemView.findViewById(R.id.third_sticker)
    var mReviewMoreImage: AsyncImageView? = itemView.findViewById(R.id.review_more_sticker)
    var mFreeDeliveryDesc: TextView? = itemView.findViewById(R.id.free_delivery_desc)
    var mBottomRatingDivider: View? = itemView.findViewById(R.id.rating_divider)

    var mContentContainer: ViewGroup? = itemView.findViewById(R.id.content_container)
    @JvmField
    protected var mTitleDescContainer: ViewGroup? = itemView.findViewById(R.id.title_desc_container)
    @JvmField
    protected var mPromotionAreaContainer: ViewGroup? = itemView.findViewById(R.id.promotion_area_container)
    @JvmField
    protected var mPromotionContainer: ViewGroup? = itemView.findViewById(R.id.promotion_container)
    var mStickerLabelsContainer: ViewGroup? = itemView.findViewById(R.id.sticker_container)
    private var imageContainer: ViewGroup? = itemView.findViewById(R.id.img_container)
    var mPriceInfoContainer: ViewGroup? = itemView.findViewById(R.id.price_container)
    var mRatingContainer: ViewGroup? = itemView.findViewById(R.id.rating_container)
    private var bottomFrame: ViewGroup? = itemView.findViewById(R.id.bottom_frame)
    var mFreeDeliveryIconContainer: ViewGroup? = itemView.findViewById(R.id.free_delivery_container)

    /**
     * Maps a timer style to its text style, background style, icon and animation name, then
     * applies them. Example: deal_timer_normal gives the normal text and background styles but the
     * small icon and the small animation string. Any style that is neither large nor normal falls
     * through to the small set. The method does nothing when the layout has no deal_timer view.
     */
    fun setTimerStyle(dealTimerStyle: Int) {
        if(itemView.findViewById<View>(R.id.deal_timer) == null) {
            return
        }
        val dealTimerTextStyle: Int
        val dealTimeStyle: Int
        val dealTimerImageStyle: Int
        val dealTimerImageId: Int
        val timerAnimRes: String
        if (dealTimerStyle == R.style.deal_timer_large) {
            dealTimerTextStyle = R.style.deal_timer_text_large
            dealTimeStyle = R.style.deal_timer_img_large
            dealTimerImageId = R.drawable.ic_deal_timer_large
            timerAnimRes = itemView.getResources().getString(R.string.deal_timer_large_json_str)
        } else if (dealTimerStyle == R.style.deal_timer_normal) {
            dealTimerTextStyle = R.style.deal_timer_text_normal
            dealTimeStyle = R.style.deal_timer_img_normal
            dealTimerImageId = R.drawable.ic_deal_timer_small
            timerAnimRes = itemView.getResources().getString(R.string.deal_timer_small_json_str)
        } else {
            dealTimerTextStyle = R.style.deal_timer_text_small
            dealTimeStyle = R.style.deal_timer_img_small
            dealTimerImageId = R.drawable.ic_deal_timer_small
            timerAnimRes = itemView.getResources().getString(R.string.deal_timer_small_json_str)
        }
        decorateDealTimer(dealTimerStyle, dealTimerTextStyle, dealTimeStyle, dealTimerImageId, timerAnimRes)
    }

    fun decorateDealTimer(dealTimerStyle: Int, timerTextStyle: Int, timerImgBgStyle: Int, timerImageRes: Int, timerAnimRes: String) {
        // Each style is wrapped as a theme, and LayoutParams are built from that themed context
        // with no attribute set, so the layout values come from the style itself.
        val timerWrapperContext = ContextThemeWrapper(itemView.context, dealTimerStyle!!)
        val timerLayout = RelativeLayout.LayoutParams(timerWrapperContext, null)
        itemView.findViewById<View>(R.id.deal_timer).setLayoutParams(timerLayout)

        itemView.findViewById<TextView>(R.id.timer_rest_time).setTextAppearance(itemView.context, timerTextStyle!!)

        val timerImgBgWrapperContext = ContextThemeWrapper(itemView.context, timerImgBgStyle!!)
        val timerImgBgLayoutParams = LinearLayout.LayoutParams(timerImgBgWrapperContext, null)
        itemView.findViewById<View>(R.id.timer_image_bg).setLayoutParams(timerImgBgLayoutParams)
        itemView.findViewById<ImageView>(R.id.timer_image).setImageResource(timerImageRes!!)
        // Lottie's String overload takes an asset name, so the string resource must name an
        // animation file in the assets.
        itemView.findViewById<LottieAnimationView>(R.id.timer_animation).setAnimation(timerAnimRes!!)
    }

    /**
     * Puts every optional view back to GONE or empty text before decorating. A recycled holder
     * still shows the last deal's stickers, labels and texts, and a decorator that skips a view
     * for the new deal would otherwise leave them visible.
     */
    open fun initItemView() {
        /*
         * 초기화가 필요한 항목들을 초기화 한다.
         */
        // 아래 것들은 GONE 으로 초기화
        mStickerImage?.visibility = View.GONE
        mUpperStickerImage?.visibility = View.GONE
        mUpperStickerImage2?.visibility = View.GONE
        mUpperStickerImage3?.visibility = View.GONE
        mPcOnlyImage?.visibility = View.GONE
        supportVideoIcon?.visibility = View.GONE
        mBuyCount?.visibility = View.GONE
        mSeller?.visibility = View.GONE
        mTitleDescContainer?.visibility = View.GONE
        mFirstLabel?.visibility = View.GONE
        mSecondLabel?.visibility = View.GONE
        mThirdLabel?.visibility = View.GONE
        mPromotionAreaContainer?.visibility = View.GONE
        mPromotionContainer?.visibility = View.GONE
        mStickerLabelsContainer?.visibility = View.GONE
        mPriceInfoContainer?.visibility = View.GONE
        mRatingContainer?.visibility = View.GONE
        mAdmonView?.visibility = View.GONE

        // 텍스트 관련 필드 : 빈 값으로 설정
        mDcInfoTitle?.text = ""
        mArea?.text = ""
        mPromotionTitle?.text = ""
        mTitle?.text = ""
        mTitleDesc?.text = ""
        mFreeDeliveryIconContainer?.setVisibility(View.GONE)
    }

    open fun decorateOverlayImage() {
        /** 상품 이미지 영역 처리 */
        mDecorateDealItemView?.decorateOverlayImage(mIDealData, mFilterDeal, mImage, getUsedImageType(),
                mPcOnlyImage,
                mStickerImage,
                mUpperStickerImage,
                mUpperStickerImage2,
                mUpperStickerImage3)
    }

    /**
     * The boolean is true only when the bound item's kind enum was named BEST_DEAL_LIST_2COL_ITEM.
     */
    open fun decorateRanking() {
        mDecorateDealItemView?.decorateRanking(mIDealData, itemKind == "BEST_DEAL_LIST_2COL_ITEM", getViewHolderType())
    }

    open fun decorateSupportVideoIcon() {
        mDecorateDealItemView?.decorateSupportVideoIcon(mIDealData, supportVideoIcon)
    }

    open fun decoratePromotionArea() {
        mDecorateDealItemView?.decoratePromotionArea(mIDealData, mPromotionContainer, mPromotionAreaContainer, mArea, mPromotionTitle)
    }

    open fun decorateDealTitle() {
        mDecorateDealItemView?.decorateDealTitle(mIDealData, mTitle)
    }

    open fun decorateTitleDesc() {
        mDecorateDealItemView?.decorateTitleDesc(mIDealData, mTitleDescContainer, mSeller, mTitleDesc)
    }

    open fun decoratePriceInfo() {
        mDecorateDealItemView?.decoratePriceInfo(mIDealData, mDcInfoTitle, mDcPrice, mOrgPrice, mPriceInfoContainer)
    }

    open fun decorateLabels() {
        mDecorateDealItemView?.decorateLabels(mIDealData, mFirstLabel, mSecondLabel, mThirdLabel, mStickerLabelsContainer
        )
    }

    /**
     * 어드몬 뷰 노출 처리
     */
    fun decorateAdmonView() {
        mDecorateDealItemView?.let {
            mIsAdmonViewShow = it.decorateAdmon(mICpcDeal, mAdmonView, getViewHolderType() == "HALF")
        }
    }

    open fun decorateBuyCount() {
        mDecorateDealItemView?.decorateBuyCount(mIDealData, mBuyCount)
    }

    open fun decorateRating() {
        mDecorateDealItemView?.decorateRating(mIDealData, mRatingContainer)
    }

    open fun decorateFreeDeliverySticker() {
        mDecorateDealItemView?.decorateFreeDeliverySticker(mIDealData, mFreeDeliveryIconContainer, mFreeDeliveryDesc)
    }

    /**
     * Empty hook that runs last in decorateItemView, after every other area has been decorated.
     */
    open fun decorateFinished() {

    }

    /**
     * Runs the decorate steps in a fixed order and returns at once when the bound data is not an
     * IDealData. In that case the views keep the blank state set by initItemView.
     */
    open fun decorateItemView() {
        if (mIDealData == null) {
            return
        }

        decorateOverlayImage()

        decorateRanking()

        decorateSupportVideoIcon()

        decoratePromotionArea()

        decorateDealTitle()

        decorateTitleDesc()

        decoratePriceInfo()

        decorateLabels()

        decorateAdmonView()

        // The bottom frame is shown when the deal shows a buy count or does not hide its review.
        // Otherwise the frame is hidden, and two-column holders are still treated as showing it.
        // Example: isShowBuyCount false, isHideReview true on a TwoColumnViewHolder sets the frame
        // to GONE, then back to VISIBLE below, and decorates buy count and rating. On any other
        // holder the frame stays GONE and those two steps are skipped.
        val showReviewInfo: Boolean = if(mIDealData!!.isShowBuyCount() || !mIDealData!!.isHideReview()) {
            true
        } else {
            bottomFrame?.visibility = View.GONE
            when(this) {
                is ItemViewHolder.TwoColumnViewHolder? -> true
                else -> false
            }
        }

        if(showReviewInfo) {
            bottomFrame?.visibility = View.VISIBLE
            decorateBuyCount()
            decorateRating()
        }

        decorateFreeDeliverySticker()
        decorateFinished()
    }

    /**
     * 필드들을 초기화 합니다.
     */
    override fun setData(item: Item<*>) {
        // Safe casts let one data object fill any of the three roles. A role the data does not
        // implement stays null, and the steps that use it then do nothing.
        itemKind = (item.kind as? Enum<*>)?.name
        mIDealData = item.data as? IDealData
        mFilterDeal = item.data as? IFilterDeal
        mICpcDeal = item.data as? ICpcDeal
        // The old timer is stopped before the views are reset and redecorated, so it cannot write
        // the previous deal's image mid-bind.
        disposeTimer()
        initItemView()
        decorateItemView()
        subscribeTimer()
        // Runs on every bind, so one impression is sent for every CPC item each time it is
        // rebound.
        impressionCpcLog()
    }

    /**
     * The base holder always returns DEFAULT. Subclasses override it to change which image URL is
     * picked.
     */
    open fun getUsedImageType(): DealImageType? {
        return DealImageType.DEFAULT
    }

    open fun getThreeColumnImageType(): DealImageType? {
        return DealImageType.THREE_COLUMN
    }

    open fun getViewHolderType(): String {
        return "NORMAL"
    }

    /**
     * Sets only the image container's height, computed from the screen width, the column count and
     * the width:height ratio. The width comes from the container's own layout. Nothing happens
     * when the layout has no img_container.
     */
    open fun setColumnImageAspectRatio(columnCount: Int, width: Int, height: Int) {
        val params = imageContainer?.layoutParams

        if (params != null) {
            params.height = AspectRatioTool.getCalculatedHeightAgainstScreenWidth(itemView.context, width, height, columnCount)
        }
    }

    /**
     * Same as the overload above, but side and division margins are passed to the height
     * calculation as well.
     */
    open fun setColumnImageAspectRatio(columnCount: Int, width: Int, height: Int, sideMargin: Int, divisionMargin: Int) {
        val params = imageContainer?.layoutParams

        if (params != null) {
            params.height = AspectRatioTool.getCalculatedHeightAgainstScreenWidth(itemView.context, width, height, columnCount, sideMargin, divisionMargin)
        }
    }

    /**
     * The field is not cleared, so later calls dispose the same subscription again. Under the
     * RxJava Disposable contract a repeat dispose has no effect.
     */
    fun disposeTimer() {
        timerSubscription?.dispose()
    }

    /**
     * Subscribes only when the filter data reports a time schedule. The image URL is computed once
     * here. Each timer tick, delivered on the main thread, redraws the image and PC-only badge
     * with that URL. The tick handler reads mFilterDeal when it runs, not the value captured at
     * subscribe time.
     */
    fun subscribeTimer() {
        disposeTimer()
        mFilterDeal?.let { item ->
            if(item.isTimeSchedule()) {
                val imageUrl = mDecorateDealItemView?.getImageUrl(mFilterDeal, getUsedImageType())
                timerSubscription = DealTimeChecker.getTimerEmitter().observeOn(AndroidSchedulers.mainThread()).subscribe {
                    mDecorateDealItemView?.decorateFilterImages(mFilterDeal, mImage, imageUrl, mPcOnlyImage)
                }
            }
        }
    }

    open fun impressionCpcLog() {
        mICpcDeal?.let {
            CpcLogManager.sendCpcLogImpression(it)
        }
    }

    /**
     * The timer is not restarted when the view is attached again; only a new setData call
     * subscribes it.
     */
    override fun onDetached() {
        disposeTimer()
        super.onDetached()
    }

    /**
     * The return value reports whether the item click should go ahead. When the ad-mon tag took
     * the touch, its popup is shown and its click flag is reset so the next touch is not read as a
     * tag click, and false blocks the item click.
     */
    open fun onItemClick(touchContext: HeteroItemTouchListener.TouchContext): Boolean {
        // 어드몬 뷰가 클릭된 경우 팝업을 띄우고 아이템 클릭은 처리하지 않는다
        if (mAdmonView != null && mAdmonView!!.isClick) {
            mAdmonView!!.showPopupWindow()
            mAdmonView!!.initClick()
            return false
        }
        return true
    }

    /**
     * dcInfoTitle(할인가) textSize 조절
     * @param adjustRate 조절 비율
     */
    fun setDcInfoTitleAdjustPercentTextSizeRate(adjustRate: Float) {
        mDecorateDealItemView?.setDcInfoTitleAdjustPercentTextSizeRate(adjustRate)
    }

    /**
     * dcInfoTitle(할인가) textSize 조절
     * @param textSize 사이즈
     */
    fun setDcInfoTitleAdjustTextSize(textSize: Int) {
        mDecorateDealItemView?.setDcInfoTitleAdjustTextSize(textSize)
    }

    /**
     * Runs the decorator's size reset on the discount info title only when both the decorator and
     * that view exist; otherwise it does nothing.
     */
    fun initDcInfoTitleSize() {
        mDecorateDealItemView?.let {
            mDcInfoTitle?.let { dInfoTitle ->
                it.initDcInfoTitleSize(dInfoTitle)
            }
        } ?: return
    }

    /**
     * Runs after all property initializers, so every view lookup and the decorator are already
     * set.
     */
    init {
        if (mOrgPrice != null) {
            // The strike-through flag is OR-ed into the existing flags so the TextView's other
            // paint flags are kept.
            mOrgPrice!!.paintFlags = mOrgPrice!!.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }

        /** 모듈에서 데코레이터 개념 일반화 세팅 */
        mDecorateDealItemView?.setItemView(itemView)

        // Done once at construction; the decorator keeps the item view given just above.
        initDcInfoTitleSize()
    }
}
