/*
 * Renders one deal cell of a two-column grid (four columns on tablets) in one of two modes picked
 * from the item kind: a normal deal card or a photo-review card. setData stores the DealItem, sets
 * reviewMode and which side of the row the cell is on, then hands off to the base holder. The
 * decorate overrides hide, swap or reserve space for parts of the card based on that mode. A tap
 * goes through onItemClick, which either opens the deal or handles the review sticker and review
 * page, then sends a click event whose type, dimensions and area depend on the mode and on the
 * hosting fragment's class.
 */
package com.veltevik.adapter.common.holderset

import android.app.Activity
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.veltevik.R
import com.veltevik.TmonApp
import com.veltevik.adapter.common.HolderCreator
import com.veltevik.adapter.common.dataset.Item
import com.veltevik.adapter.common.dataset.SubItemKinds
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.api.config.ApiConfiguration
import com.veltevik.api.config.Config
import com.veltevik.api.cpclog.CpcLogManager
import com.veltevik.category.base.TpinCategoryListFragment
import com.veltevik.category.tpin.TpinDealListFragment
import com.veltevik.common.api.base.Api
import com.veltevik.common.data.DealItem
import com.veltevik.home.best.fragment.HomeSubTabBestFragment
import com.veltevik.home.brandnew.fragment.HomeSubTabBrandNewFragment
import com.veltevik.home.homefragment.HomeSubTabStoreCommonFragment
import com.veltevik.home.lotte.fragment.HomeSubTabLotteDepFragment
import com.veltevik.home.photoreview.fragment.PhotoReviewMoreFragment
import com.veltevik.movement.LaunchType
import com.veltevik.movement.Mover
import com.veltevik.outlet.fragment.HomeSubTabOutletFragment
import com.veltevik.plan.fragment.IntegratedPlanFragment
import com.veltevik.plan.fragment.IntegratedPlanSearchFragment
import com.veltevik.tablet.utils.TabletUtils
import com.veltevik.tmoncommon.util.DIPManager
import com.veltevik.util.AccessibilityHelper
import com.veltevik.util.tracking.SalesLog
import com.veltevik.view.TmonReviewView
import com.veltevik.view.rating.RatingWithTextView
import com.veltevik.view.recyclerview.HeteroItemTouchListener
import kotlin.jvm.JvmField
import java.util.HashMap
import java.util.Locale

open class DealItem2ColumnViewHolder : DealItemBaseHolder, HeteroItemTouchListener.OnItemTapListener,
    ItemViewHolder.TwoColumnViewHolder {

    /**
     * Builds one click event. Outside review mode it is a "deal" event keyed by the main deal
     * number. In review mode a thumbnail or sticker tap is a "button" event with a fixed link
     * text, and any other tap is a "review" event with the review serial.
     */
    fun sendTAEventTracking(fragment: Fragment?, deal: DealItem?, isThumbnail: Boolean) {
        val eventDimensions: HashMap<String, String?> = HashMap();
        var eventType: String
        if (!reviewMode) {
            eventType = "deal";
            eventDimensions["main_deal_srl"] = deal?.getMainDealNo()?.toString();
        } else {
            if(isThumbnail) {
                eventType = "button";
                eventDimensions["linktext"] = "포토리뷰 더보기";
            } else {
                eventType = "review";
                eventDimensions["review_srl"] = deal?.getPhotoReviewInfo()?.reviewSrl?.toString()
            }
        }
        // Starts from the default list label. Plan and tpin fragments keep it unchanged, and
        // unmatched fragment classes keep it too.
        var area: String? = "딜리스트";
        val isPlanArea =
            if (fragment is IntegratedPlanFragment || fragment is TpinDealListFragment || fragment is TpinCategoryListFragment) {
                true
            } else {
                false
            }
        if (!isPlanArea) {
            if (fragment is IntegratedPlanSearchFragment) {
                area = "기획전검색결과";
            } else if (fragment is HomeSubTabBestFragment) {
                // On the best tab, CPC deals get a fixed label. Other deals get the tab's GA label
                // followed by the deal suffix.
                if (deal?.isCpcDeal == true) {
                    area = "스마트AI딜";
                } else {
                    area = fragment.getTabGALabel().first + "딜";
                }
            } else if (fragment is HomeSubTabStoreCommonFragment) {
                // Special categories also attach the plan id and the last category full name as
                // extra dimensions.
                if (fragment.isSpecialCategory) {
                    val planId = fragment.planId;
                    val latestCateFullName = fragment.mLatestCateFullName;
                    eventDimensions["planId"] = planId;
                    eventDimensions["planTitle"] = latestCateFullName;
                }
                area = fragment.getDealArea()?:""
            } else if (fragment is HomeSubTabOutletFragment) {
                area = fragment.getDealArea()?:""
            } else if (fragment is HomeSubTabLotteDepFragment) {
                area =
                    fragment.getDealArea()?:""
            } else if (fragment is HomeSubTabBrandNewFragment) {
                area = fragment.getDealArea()
            }
        }

        TmonAnalystHelper.tracking(
            TmonAnalystEventObject()
                .setEvent("click")
                .setEventType(eventType)
                .addEventDimensions(eventDimensions)
                .setArea(area)
                .setOrd(deal?.list_index ?: 0)
        )
    }

    /**
     * Overload used for ordinary taps, so in review mode it records a "review" event rather than a
     * "button" event.
     */
    open fun sendTAEventTracking(fragment: Fragment?, deal: DealItem?) {
        sendTAEventTracking(fragment, deal, false)
    }

    @JvmField
    protected var mDeal: DealItem? = null
    /**
     * Looked up only when setData sees a review-mode item. Outside review mode it keeps whatever
     * view was found earlier, or stays null.
     */
    private var reviewMoreSticker: TmonReviewView? = null
    /**
     * Computed in setData from the list index and reported through isOnLeftSide.
     */
    var mLeftSide: Boolean = false
    var mDealContainer: View? = null
    /**
     * A color resource id, not a color value: setData resolves it with ContextCompat.getColor.
     */
    private var bgColor = 0
    private var reviewMode: Boolean = false
    private var sideMargin = 0
    private var centerMargin = 0
    private var bottomMargin = 0
    private var topMargin = 0

    /**
     * Default margins: 10dp at the sides, 8dp at the bottom, and the same 8dp between columns.
     */
    constructor(itemView: View) : super(itemView) {
        sideMargin = DIPManager.dp2px(
            itemView.context,
            10F
        )
        bottomMargin = DIPManager.dp2px(
            itemView.context,
            8F
        )
        centerMargin = bottomMargin
        topMargin = 0
        initViews()
    }

    constructor (
        itemView: View,
        bgColor: Int,
        sideMargin: Int,
        centerMargin: Int,
        bottomMargin: Int
    ) : super(itemView) {
        this.bgColor = bgColor
        this.sideMargin = sideMargin
        this.centerMargin = centerMargin
        this.bottomMargin = bottomMargin
        initViews()
    }

    /**
     * An empty title returns early. The container then keeps the visibility it had, which setData
     * resets to GONE.
     */
    override fun decorateDealTitle() {
        if (TextUtils.isEmpty(mIDealData?.getDealTitle())) {
            return
        }

        val title = if (mIDealData != null) mIDealData?.getDealTitle() else null
        mTitle?.setText(title)

        if (TextUtils.isEmpty(title)) {
            mDealContainer?.visibility = View.GONE
        } else {
            mDealContainer?.visibility = View.VISIBLE
        }
    }

    override fun decorateFinished() {
        // Hides the title description whenever the free-delivery icon is showing. Unlike most
        // overrides here, it does not call super.
        val view = mFreeDeliveryIconContainer
        if (view != null && view.visibility == View.VISIBLE) {
            mTitleDesc?.visibility = View.GONE
        }
    }

    override fun decorateLabels() {
        super.decorateLabels()

        // After the base labels are drawn, only the first label can remain visible in this narrow
        // cell.
        mSecondLabel?.visibility = View.GONE
        mThirdLabel?.visibility = View.GONE
    }

    override fun decorateOverlayImage() {
        if (reviewMode.not()) {
            super.decorateOverlayImage()
            return
        }

        // In review mode the review image replaces the deal image. The normal sticker layout is
        // hidden, and the review-more sticker shows only when the review info marks reviewMore as
        // true.
        mDecorateDealItemView?.apply {
            (mFilterDeal as? DealItem)?.getReviewImage()
                ?.let { reviewImage -> mImage?.setUrl(reviewImage) }

            itemView.findViewById<View>(R.id.sticker_layout).visibility = View.GONE
            reviewMoreSticker?.visibility = View.GONE
            if (mDeal?.getPhotoReviewInfo()?.reviewMore == true) reviewMoreSticker?.visibility = View.VISIBLE
        }
    }

    override fun decoratePriceInfo() {
        super.decoratePriceInfo()

        // Switching GONE to INVISIBLE keeps the original-price and discount-title views taking up
        // their space instead of collapsing.
        if (mOrgPrice != null && mOrgPrice!!.visibility == View.GONE) mOrgPrice!!.visibility =
            View.INVISIBLE
        if (mDcInfoTitle != null && mDcInfoTitle!!.visibility == View.GONE) mDcInfoTitle!!.visibility =
            View.INVISIBLE
    }

    override fun decorateRating() {
        val ratingContainer = mRatingContainer ?: return
        // Reset first, then set: INVISIBLE for deals that hide reviews, so the row keeps its
        // height, and VISIBLE otherwise.
        ratingContainer.visibility = View.GONE

        if (mIDealData?.isHideReview == true) {
            ratingContainer.visibility = View.INVISIBLE
        } else {
            ratingContainer.visibility = View.VISIBLE
        }

        // 리뷰개수(rating_star_icon, reviewCount) 표시
        val ratingViewScoreWidget =
            ratingContainer.findViewById<RatingWithTextView>(R.id.rating_view_item_score)
        val reviewCountTextView = ratingContainer.findViewById<TextView>(R.id.review_count)

        var reviewAveragePoint = 0f
        var reviewCountString = ""

        val review = mIDealData?.review
        review?.let {
            // The count text is written only for a positive count. For example, a count string of
            // 12 becomes "(12)", while a count of 0 leaves the text empty. The star score stays 0
            // when there is no review.
            if (it.reviewCount > 0) {
                reviewCountString = String.format(Locale.getDefault(), "(%s)", it.reviewCountString)
            }

            reviewAveragePoint = it.reviewAveragePoint.toFloat()
        }

        reviewCountTextView?.text = reviewCountString
        ratingViewScoreWidget?.setUpStars(reviewAveragePoint)
    }

    override fun decorateSupportVideoIcon() {
        if (reviewMode.not()) {
            super.decorateSupportVideoIcon()
        }
    }

    override fun decorateTitleDesc() {
        // Elvis binds tighter than the comparison, so this is true only when the description is
        // non-empty.
        val hasTitleDesc = mIDealData != null && mIDealData?.titleDesc?.length ?: 0 > 0

        // The seller is always hidden, and the description container is set INVISIBLE, whatever
        // the data says.
        mSeller?.visibility = View.GONE
        if (hasTitleDesc) {
            mTitleDesc?.text = mIDealData?.getTitleDesc()
        }
        mTitleDesc?.visibility = if (hasTitleDesc) View.VISIBLE else View.GONE
        mTitleDescContainer?.visibility = View.INVISIBLE
    }

    fun openDeal(activity: Activity, fragment: Fragment) {
        try {
            // The deal pan is "ADACAT" when the ad view is shown and otherwise comes from the
            // fragment. The link order falls back to 0.
            Mover.Builder(activity)
                .setDailyDeal(mDeal)
                .setCpcDeal(mDeal)
                .setRefMessage(SalesLog.getRefMessage(fragment))
                .setDealPan(if (mIsAdmonViewShow) "ADACAT" else SalesLog.getDealPan(fragment))
                .setDealArea(SalesLog.getDealArea(fragment, mDeal?.list_area))
                .setLinkOrder(mDeal?.list_index ?: 0)
                .setRcId(mDeal?.getAdmonRequestId())
                .build()
                .move()

            // [CPCLOG] 클릭 로그 전송
            mDeal?.let { CpcLogManager.sendCpcLogClick(it) }
        } catch (e: Exception) {
            // Any failure while building or moving is only printed. Because the CPC click log is
            // sent after move, a failure also skips that log.
            e.printStackTrace()
        }
    }

    /**
     * Returns true only for a sticker tap. onItemClick then returns false without tracking again,
     * because this branch already sent the thumbnail event.
     */
    fun handleReviewClick(fragment: Fragment): Boolean {
        // 포토리뷰 썸네일 클릭
        if (reviewMoreSticker != null && reviewMoreSticker!!.isClick) {
            // Resets the sticker's click flag so the next tap on the cell is not read as a sticker
            // tap again.
            reviewMoreSticker!!.isClick = false
            // The more-image stays selected until the callback passed to the popup clears it.
            mReviewMoreImage?.isSelected = true
            mDeal?.also {
                PhotoReviewMoreFragment.newInstance(
                    fragment.requireActivity(),
                    it,
                ) { mReviewMoreImage?.isSelected = false }
            }

            sendTAEventTracking(fragment, mDeal, true)

            return true
        }

        try {
            // 딜 클릭
            val reviewNo = mDeal?.getPhotoReviewInfo()?.reviewSrl
            // A missing review serial becomes 0, so a page is still opened with reviewNo=0.
            val reviewUrl = buildReviewUrl(reviewNo ?: 0L)
            val webPageMover = Mover.Builder(itemView.context)
                .setLaunchType(LaunchType.MYTMON_WEB_PAGE)
                .setLaunchId(reviewUrl)
                .setParams(buildWebParams())
                .build()
            // If the URL builder returned null, the launch id passed here is null.
            webPageMover.move()
        } catch (e: Mover.MoverException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return false
    }

    /**
     * Parameters for the web page: a localized photo-review title, shown as a modal, with login
     * not required.
     */
    fun buildWebParams(): Map<String, Any?> {
        return HashMap<String, Any?>().apply {
            put("title", itemView.context.getString(R.string.myreview_detail_photo_review))
            put("isModal", true)
            put("loginRequired", false)
        }
    }

    /**
     * Builds protocol + "service" + an optional "-qa" or "-dev" suffix chosen by the configured
     * gateway host + "." + domain + "/m/review/view", followed by the from, reviewNo and
     * URL-encoded title query parameters. For example, reviewNo 42 on the QA host gives a path
     * host starting "service-qa." and a query containing reviewNo=42. Returns null if building
     * throws.
     */
    fun buildReviewUrl(reviewNo: Long): String? {
        try {
            val url = StringBuilder(Api.Protocol.HTTPS.toString()).apply {
                append("service")

                // config setting
                val config = ApiConfiguration.getInstance().apiConfig
                val javaHost = config.host
                if (Config.Gateway.QA.host == javaHost) {
                    append("-qa")
                } else if (Config.Gateway.DEV.host == javaHost) {
                    append("-dev")
                }

                append(".").append(config.domain).append("/m/review/view")

                append("?from=reviewPopup")
                append("&reviewNo=").append(reviewNo)
                append("&title=").append(Uri.encode(itemView.context.getString(R.string.myreview_detail_photo_review)))
            }

            return url.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    /**
     * Factory that inflates the two-column layout. Its default margins are 10dp at the sides and
     * 8dp at the center.
     */
    open class Creator : HolderCreator {
        var bgColor = R.color.transparent
        var sideMargin = 0
        var centerMargin = 0

        constructor() {
            sideMargin = DIPManager.dp2px(TmonApp.getApp(), 10F)
            centerMargin = DIPManager.dp2px(TmonApp.getApp(), 8F)
        }

        /**
         * Chains to the default constructor first so the dp margins are still computed, then
         * overrides the background color resource.
         */
        constructor(bgColor: Int) : this() {
            this.bgColor = bgColor
        }

        override fun newInstance(inflater: LayoutInflater, parent: ViewGroup): ItemViewHolder {
            val view: View = inflater.inflate(LAYOUT_ID, parent, false)
            // The center margin is passed as both the center and the bottom margin.
            return DealItem2ColumnViewHolder(view, bgColor, sideMargin, centerMargin, centerMargin)
        }

        companion object {
            const val LAYOUT_ID: Int = R.layout.deal_item_2column_view
        }
    }

    fun initViews() {
        mDealContainer = itemView.findViewById<View?>(R.id.deal_container)

        // Uses 4 columns on tablets and 2 otherwise, with a square 166 by 166 image ratio adjusted
        // by the side and center margins.
        setColumnImageAspectRatio(if(TabletUtils.isTablet(itemView.context)) 4 else 2, 166, 166, sideMargin, centerMargin)
        setDcInfoTitleAdjustPercentTextSizeRate(0.95f)
        setTimerStyle(R.style.deal_timer_small)
    }

    override fun onItemClick(touchContext: HeteroItemTouchListener.TouchContext): Boolean {
        // Stops if the base holder rejects the tap or if there is no activity or fragment to act
        // from.
        if (super.onItemClick(touchContext).not()) return false

        val activity = touchContext.containingActivity ?: return false
        var fragment = touchContext.containingFragment ?: return false
        // Normal mode opens the deal. Review mode either handles a sticker tap and returns false,
        // or opens the review page and falls through to a "review" click event.
        if (!reviewMode) {
            openDeal(activity, fragment)
        } else if (handleReviewClick(fragment)) {
            return false
        }

        sendTAEventTracking(fragment, mDeal)

        return true
    }

    override fun isOnLeftSide(): Boolean {
        return mLeftSide
    }

    override fun setData(data: Item<*>) {
        val columnCount = if (TabletUtils.isTablet(itemView.context)) 4 else 2

        // Hidden up front, so the container stays hidden unless decorateDealTitle later finds a
        // title.
        mDealContainer?.visibility = View.GONE

        // Non-deal data returns before assignment. mDeal keeps its previous value and nothing else
        // is updated.
        mDeal = data.data as? DealItem ?: return

        // reviewMode is set before super.setData, so any decorate override run from there sees the
        // current mode.
        reviewMode = if (data.kind == SubItemKinds.ID.REVIEW_DEAL_LIST_2COL_ITEM) {
            reviewMoreSticker = itemView.findViewById(R.id.review_more_sticker_layout)
            true
        } else {
            false
        }

        // The left-side flag is set when list_index modulo the column count is 1. On a phone,
        // index 3 gives 1 and so true, while index 4 gives 0 and so false. On a tablet, index 5
        // gives true and index 6 gives false.
        mLeftSide = if ((mDeal?.list_index ?: 0) % columnCount == 1) true else false

        itemView.setBackgroundColor(
            ContextCompat.getColor(
                itemView.context,
                bgColor
            )
        )
        super.setData(data)

        // Runs after super.setData so the content description is built from the newly bound deal.
        AccessibilityHelper.update(this)
    }

    override fun updateAccessibility(helper: AccessibilityHelper, vararg args: Any) {
        helper.setDealContentDesc(itemView, mDeal)
    }

    override fun getTopMargin(): Int {
        return topMargin
    }

    override fun getBottomMargin(): Int {
        return bottomMargin
    }

    override fun getCenterMargin(): Int {
        return centerMargin
    }

    override fun getSideMargin(): Int {
        return sideMargin
    }

    override fun getUsedImageType(): DealItemBaseHolder.DealImageType {
        // This two-column holder reports the THREE_COLUMN image type.
        return DealItemBaseHolder.DealImageType.THREE_COLUMN
    }

    override fun getViewHolderType(): String {
        return "HALF"
    }

    override fun decoratePromotionArea() {
        // The promotion area is always hidden in this cell.
        mPromotionAreaContainer?.visibility = View.GONE
    }
}
