/*
 * Binds one recommended deal to a card-style list row and keeps its image and click handling live
 * while the row is on screen. Construction looks up each child view once, marks the original price
 * struck through and restyles the timer views. setData then turns the item's view info into a
 * DealItem, resets the row, picks an image scale type, fills every part through the shared
 * decorator and sends a one-time impression log. Attach and detach start and stop a timer
 * subscription that redraws filtered images on the main thread, and taps go through a companion
 * handler that lands, tracks and logs the click.
 */
package com.veltevik.home.recommend.holderset.cardview

import android.graphics.Paint
import android.graphics.Typeface
import android.text.Spannable
import android.text.style.RelativeSizeSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.view.ContextThemeWrapper
import androidx.constraintlayout.widget.ConstraintLayout

import com.airbnb.lottie.LottieAnimationView
import com.veltevik.R
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.holderset.ItemViewHolder
import com.veltevik.analytics.analyst.crashlytics.TmonCrashlytics
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.api.cpclog.CpcLogManager
import com.veltevik.api.recommend.data.RecommendTabItemContainerBaseData
import com.veltevik.api.recommend.data.ViewInfo
import com.veltevik.common.data.DealItem
import com.veltevik.common.data.PriceDiscountName
import com.veltevik.common.data.PriceInfo
import com.veltevik.home.recommend.HomeLandingUtil
import com.veltevik.home.recommend.holderset.RecommendDecorateDealItemView
import com.veltevik.home.recommend.view.BorderAnimationView
import com.veltevik.tmoncommon.Tmon
import com.veltevik.tmoncommon.util.DIPManager
import com.veltevik.util.AccessibilityHelper
import com.veltevik.util.imagefilter.ImageFilterHelper
import com.veltevik.util.timer.DealTimeChecker
import com.veltevik.view.AsyncImageView
import com.veltevik.view.CharacterWrapTextView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class RecommendDealCardViewHolder(itemView: View) : ItemViewHolder(itemView) {

    companion object {
        /**
         * Runs landing, click tracking and the CPC click log in that order; if landing throws, the
         * later two are skipped, and any exception is printed and sent to the crash logger instead
         * of reaching the click dispatcher.
         */
        private fun onCardClick(holder: RecommendDealCardViewHolder, view: View) {
            try {
                HomeLandingUtil.moveByLandingType(view.context, holder.itemData)
                holder.trackClick()
                CpcLogManager.sendCpcLogClick(holder.deal)
            } catch (e: Exception) {
                e.printStackTrace()
                TmonCrashlytics.logException(e)
            }
        }
    }

    /**
     * Shared decorator that every decorate call below delegates to; it is given the row view in
     * init before any decoration runs.
     */
    val mDecorateDealItemView = RecommendDecorateDealItemView()

    private val imageFilter = ImageFilterHelper()
    /**
     * Both are assigned only in setData, so methods that read them must not run before the first
     * bind.
     */
    private lateinit var itemData: RecommendTabItemContainerBaseData
    private lateinit var deal: DealItem

    private var timerSubscription: Disposable? = null
    /**
     * Overwritten in init with the scale type the layout gives the image, so adjustImageScaleType
     * can restore it after a previous bind switched to FIT_CENTER.
     */
    private var defaultScaleType = ImageView.ScaleType.FIT_XY

    private var highlightStartColor: String? = null
    private var highlightEndColor: String? = null
    private var viewInfo: ViewInfo? = null
    /**
     * One-based position within the carousel, sent as carousel_ord on click.
     */
    private var dealPosition = 0

    private var dcInfoTitleAdjustTextSize = 0
    private var dcInfoTitleTextSizeDp = 0f
    private var dcInfoTitleAdjustPercentTextSizeRate = 0f

    private val descriptionContainer: ViewGroup
    private val image: AsyncImageView
    private val upperStickerImage: AsyncImageView

    private val firstSticker: TextView
    private val secondSticker: TextView
    private val promotionTitle: CharacterWrapTextView
    private val seller: TextView
    private val sellerSeparator: View
    private val title: TextView
    private val originalPrice: TextView
    private val dcPrice: TextView
    private val dcPriceUnit: TextView
    private val dcInfoTitle: TextView
    private val buyCount: TextView
    private val thirdSticker: TextView
    private val freeDeliveryDesc: TextView
    private val ratingStar: ImageView
    private val ratingGrade: TextView
    private val ratingCount: TextView
    private val divider: View

    private val specialBorder: BorderAnimationView
    private val stickerContainer: ViewGroup

    /**
     * Single listener instance set on the whole row in init, so every tap anywhere on the card
     * lands in onCardClick.
     */
    val mOnClickListener = View.OnClickListener { onCardClick(this@RecommendDealCardViewHolder, it) }

    // 자체 이미지 서버가 아닌 이미지는 비율을 유지해서 보여준다
    private fun adjustImageScaleType() {
        // Uses the same URL resolution as the decorator; a null URL fails both contains checks and
        // falls to FIT_CENTER.
        val url = mDecorateDealItemView.getImageUrl(deal, null)
        if (url?.contains("images.example") == true || url?.contains("img.example") == true) {
            image.defaultScaleType = defaultScaleType
        } else {
            image.defaultScaleType = ImageView.ScaleType.FIT_CENTER
        }
    }

    fun decorateItemView() {
        // The deal is passed twice, both as the data source and as the second deal argument the
        // decorator expects.
        mDecorateDealItemView.decorateOverlayImages(deal, deal, image, upperStickerImage)
        mDecorateDealItemView.decorateRanking(deal)
        mDecorateDealItemView.decorateTitleDesc(deal, seller, promotionTitle, sellerSeparator)
        mDecorateDealItemView.decorateDealTitle(deal, title)

        // 가격 정보
        decoratePriceInfo()

        mDecorateDealItemView.decorateLabels(deal, firstSticker, secondSticker, thirdSticker,
                stickerContainer, highlightStartColor, highlightEndColor)
        mDecorateDealItemView.decorateBuyCount(deal, buyCount, divider)
        mDecorateDealItemView.decorateRating(deal, descriptionContainer)
        mDecorateDealItemView.decorateFreeDeliverySticker(deal, freeDeliveryDesc, highlightStartColor, highlightEndColor)

        // Read after all label, buy-count and delivery decorators ran, since they decide each
        // sticker's visibility.
        val hasSticker = firstSticker.visibility == View.VISIBLE || secondSticker.visibility == View.VISIBLE || thirdSticker.visibility == View.VISIBLE || freeDeliveryDesc.visibility == View.VISIBLE
        // The container is hidden when no sticker is visible so it takes no space in the card.
        stickerContainer.visibility = if (hasSticker) View.VISIBLE else View.GONE

        specialBorder.visibility = if (itemData.isSpecial) View.VISIBLE else View.GONE
    }

    fun decoratePriceInfo() {
        // Keeps this fresh default when the deal has no price info; every value below stays null
        // or default in that case.
        var priceInfoDiscountName: PriceDiscountName? = PriceDiscountName()

        var dcPriceText: CharSequence? = null
        var originalPriceText: String? = null

        var isHighestPrice: Boolean? = null

        deal.priceInfo?.let {
            priceInfoDiscountName = it.discountName
            dcPriceText = PriceInfo.getPriceDisplay(it.price, "")

            originalPriceText = it.originalPriceDisplay
            isHighestPrice = it.isHighestPrice
        }

        // 할인 혜택
        val discountName = priceInfoDiscountName
        // Shown only when the name is non-empty; a null name object or null name also hides the
        // title.
        val isShowDiscountName = discountName?.name?.isNotEmpty() == true
        if (isShowDiscountName) {
            dcInfoTitle.text = discountName?.name
            dcInfoTitle.typeface = Typeface.DEFAULT_BOLD
            // That one discount name gets a smaller 17dp size and a 2dp top margin; every other
            // name gets 20dp with zero margin, so a recycled row never keeps the previous deal's
            // margin.
            if ((discountName?.name)?.equals("균일가") == true) {
                dcInfoTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17f)
                (dcInfoTitle.layoutParams as ConstraintLayout.LayoutParams).topMargin = DIPManager.dp2px(dcInfoTitle.context, 2f)
            } else {
                dcInfoTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20f)
                (dcInfoTitle.layoutParams as ConstraintLayout.LayoutParams).topMargin = 0
            }
            if (discountName?.unit?.isNotEmpty() == true) {
                // The unit is appended after the name in the same view and text size.
                dcInfoTitle.append(discountName?.unit)
            }
        }

        dcInfoTitle.visibility = if (isShowDiscountName) View.VISIBLE else View.GONE

        // 현재가
        val isShowCurrent = !dcPriceText.isNullOrEmpty()
        if (isShowCurrent) {
            dcPrice.text = dcPriceText

            // The unit text is reset on every bind before the optional suffix, so a tilde cannot
            // pile up across rebinds.
            dcPriceUnit.text = "원"
            // Only an explicit false adds the tilde; null, meaning no price info or no flag, shows
            // the plain unit.
            if (isHighestPrice == false) {
                dcPriceUnit.append("~")
            }
        }
        dcPrice.visibility = if (isShowCurrent) View.VISIBLE else View.GONE
        dcPriceUnit.visibility = dcPrice.visibility

        // 원가
        if (originalPriceText != null && originalPriceText!!.isNotEmpty()) {
            originalPrice.text = originalPriceText
            if (originalPriceText != null) {
                (originalPrice.text as Spannable).setSpan(RelativeSizeSpan(0.85f),
                        originalPriceText!!.length - 1,
                        originalPriceText!!.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        // Uses the same non-empty test as the block above, so the view is shown exactly when text
        // was set.
        originalPrice.visibility = if (originalPriceText != null && originalPriceText!!.isNotEmpty()) View.VISIBLE else View.GONE
    }

    private fun trackClick() {
        TmonAnalystHelper.tracking(TmonAnalystEventObject()
                .setEvent("click")
                .setEventType("deal")
                .addEventDimension("viewType", "카드뷰")
                .addEventDimension("carousel_title", viewInfo?.title)
                .addEventDimension("carousel_ord", dealPosition.toString())
                .addEventDimension("main_deal_srl", deal.mainDealNo.toString())
                .setArea(viewInfo?.contentsArea)
                .setOrd(itemData.listIndex + 1))
    }

    private fun setupTimerView() {
        val dealTimerView = itemView.findViewById<View>(R.id.deal_timer)
        val restTimeTextView = dealTimerView.findViewById<View>(R.id.timer_rest_time)
        val timerImageBackground = dealTimerView.findViewById<View>(R.id.timer_image_bg)
        val timerAnimation = dealTimerView.findViewById<View>(R.id.timer_animation)

        // Each LayoutParams is built from a theme wrapper of the named style with no attribute
        // set, so its size and margins come from that style rather than the inflated layout.
        dealTimerView.layoutParams = RelativeLayout.LayoutParams(ContextThemeWrapper(itemView.context, R.style.deal_timer_large), null)
        restTimeTextView.layoutParams = LinearLayout.LayoutParams(ContextThemeWrapper(itemView.context, R.style.deal_timer_text_large), null)
        timerImageBackground.layoutParams = LinearLayout.LayoutParams(ContextThemeWrapper(itemView.context, R.style.deal_timer_img_large), null)
        (timerAnimation as LottieAnimationView).setAnimation(itemView.resources.getString(R.string.deal_timer_large_json_str))
    }

    private fun startTimer() {
        // Disposing first keeps a repeated attach from leaving two subscriptions redrawing the
        // same image.
        timerSubscription?.dispose()

        // The URL is fixed when the subscription starts, while the deal field is read again on
        // every tick.
        val imageUrl = mDecorateDealItemView.getImageUrl(deal, null)
        // Every emission of the shared timer redraws the filtered image on the main thread.
        timerSubscription = DealTimeChecker.getTimerEmitter()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { mDecorateDealItemView.decorateFilterImages(deal, image, imageUrl, null) }
    }

    fun impressionCpcLog() {
        // The sent flag lives on the item data, so rebinding the same item, for example after
        // scrolling back, does not log the impression again.
        if (!itemData.isSendCpcImpression()) {
            CpcLogManager.sendCpcLogImpression(deal)
            itemData.setSendCpcImpression(true)
        }
    }

    fun initDcInfoTitleSize() {
        dcInfoTitleAdjustTextSize = -2
        // Records the title's current size in dp as the base; the other two values match those
        // passed to the decorator in init.
        dcInfoTitleTextSizeDp = DIPManager.px2dp(dcInfoTitle.context, dcInfoTitle.textSize.toInt()).toFloat()
        dcInfoTitleAdjustPercentTextSizeRate = .8f
    }

    /**
     * Resets the parts that decorators only show or fill when data exists, so a recycled row does
     * not keep the previous deal's stickers, ratings or text.
     */
    fun initItemView() {
        upperStickerImage.visibility = View.GONE
        buyCount.visibility = View.GONE

        firstSticker.visibility = View.GONE
        secondSticker.visibility = View.GONE
        thirdSticker.visibility = View.GONE

        ratingStar.visibility = View.GONE
        ratingGrade.visibility = View.GONE
        ratingCount.visibility = View.GONE
        divider.visibility = View.GONE

        dcInfoTitle.text = ""

        promotionTitle.text = ""
        // Called on each reset before the decorator sets the promotion text.
        promotionTitle.disableTextExtraTranslate()

        title.text = ""

        stickerContainer.visibility = View.GONE
        originalPrice.visibility = View.GONE

    }

    private fun stopTimer() {
        timerSubscription?.dispose()
    }

    override fun onAttached() {
        super.onAttached()
        startTimer()
    }

    override fun onDetached() {
        // Stops redrawing before the base class handles detaching, so an off-screen row does no
        // image work.
        stopTimer()
        super.onDetached()
    }

    override fun setData(item: Item<*>) {
        // Items carrying other data are ignored silently; dealData that is not the expected
        // container throws a cast exception.
        val parameters = item.data as? RecommendDealParameters ?: return

        val data = parameters.dealData as RecommendTabItemContainerBaseData
        itemData = data
        // Converts the item's view info tree into a DealItem through the shared JSON mapper on
        // every bind.
        deal = Tmon.getJsonMapper().treeToValue(itemData.viewInfo, DealItem::class.java)

        // Converts the zero-based deal index, so index 2 becomes position 3.
        dealPosition = parameters.dealIndex + 1
        highlightStartColor = parameters.viewInfo?.highlightStartColor
        highlightEndColor = parameters.viewInfo?.highlightEndColor
        viewInfo = parameters.viewInfo

        // Reset must come before decoration, and the scale type before the image decorator loads
        // anything.
        initItemView()
        adjustImageScaleType()
        decorateItemView()
        impressionCpcLog()

        AccessibilityHelper.update(this)
    }

    override fun updateAccessibility(helper: AccessibilityHelper, vararg objs: Any) {
        try {
            // Failures, including an unbound deal, are printed and dropped so accessibility
            // updates never crash the row.
            helper.setDealContentDesc(itemView, deal)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    class Creator : HolderCreator {

        val layoutId = R.layout.deal_item_recommend_card_view

        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder {
            // Inflated without attaching, leaving the parent list to attach the row itself.
            return RecommendDealCardViewHolder(inflater.inflate(layoutId, parent, false))
        }
    }

    /**
     * Runs after the property initializers above, so the decorator, image filter and click
     * listener already exist here.
     */
    init {
        mDecorateDealItemView.setItemView(itemView)
        itemView.setOnClickListener(mOnClickListener)
        imageFilter.initImageFilter(itemView)
        // These match the values initDcInfoTitleSize stores locally below.
        mDecorateDealItemView.setDcInfoTitleAdjustTextSize(-2)
        mDecorateDealItemView.setDcInfoTitleAdjustPercentTextSizeRate(.8f)

        descriptionContainer = itemView.findViewById(R.id.deal_description)
        image = itemView.findViewById(R.id.image)
        upperStickerImage = itemView.findViewById(R.id.upper_sticker_image)

        firstSticker = itemView.findViewById(R.id.first_sticker)
        secondSticker = itemView.findViewById(R.id.second_sticker)
        promotionTitle = itemView.findViewById(R.id.promotion_title)
        seller = itemView.findViewById(R.id.seller)
        sellerSeparator = itemView.findViewById(R.id.seller_separator)
        title = itemView.findViewById(R.id.title)
        originalPrice = itemView.findViewById(R.id.org_price)
        dcPrice = itemView.findViewById(R.id.dc_price)
        dcPriceUnit = itemView.findViewById(R.id.dc_price_unit)
        dcInfoTitle = itemView.findViewById(R.id.dc_info_title)
        buyCount = itemView.findViewById(R.id.buy_count)
        thirdSticker = itemView.findViewById(R.id.third_sticker)
        freeDeliveryDesc = itemView.findViewById(R.id.free_delivery_desc)
        ratingStar = itemView.findViewById(R.id.rating_star)
        ratingGrade = itemView.findViewById(R.id.rating_grade)
        ratingCount = itemView.findViewById(R.id.rating_count)
        divider = itemView.findViewById(R.id.divider)

        specialBorder = itemView.findViewById(R.id.special)
        stickerContainer = itemView.findViewById(R.id.sticker_container)

        // Read after the lookup so it holds the layout's own scale type.
        defaultScaleType = image.defaultScaleType
        // Set once here, since binding only changes text and visibility and never clears this
        // flag.
        originalPrice.paintFlags = originalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        initDcInfoTitleSize()
        // Must follow the lookups above as it restyles child views of the already inflated row.
        setupTimerView()
    }
}
