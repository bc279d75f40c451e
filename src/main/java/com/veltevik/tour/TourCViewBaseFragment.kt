/*
 * Drives a tour deal detail screen: it binds views from a fixed layout, fills them from the deal
 * held by the view model, and routes button, scroll, activity-result and login events. Data
 * arrives through onChanged, which stores each Resource type in the view model and, for plain and
 * meta deals, sets cviewType. refreshView and setupTitleArea then read viewModel.deal and
 * cviewType to drive the header, price, benefit, coupon, usage, refund and buy-button areas. The
 * lifecycle order matters: onCreateView creates the callback manager, binds views and subscribes
 * to login and logout bus events; onViewCreated attaches the observers; onActivityCreated binds
 * the benefit, intro/outro, live and banner views inside dealInfoView. isAlarmProcessing is shared
 * by the live-alarm code and holds off refreshes and alarm-view resets while a subscription is in
 * flight, and onDestroyView releases the bus listener, pending requests and view-model resources.
 */
package com.veltevik.tour

import android.animation.Animator
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.TranslateAnimation
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager

import com.android.volley.VolleyError
import com.facebook.CallbackManager
import com.facebook.FacebookSdk
import com.veltevik.R
import com.veltevik.TmonApp
import com.veltevik.adapter.AbsSlidePagerAdapter
import com.veltevik.adapter.common.HeteroItemListAdapter
import com.veltevik.analytics.analyst.crashlytics.TmonCrashlytics
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.api.GetDealNewMemeberEventApi
import com.veltevik.api.PostDealBuyCountApi
import com.veltevik.api.PostDealEventCheckApi
import com.veltevik.busevent.BusEventListener
import com.veltevik.busevent.BusEventProvider
import com.veltevik.busevent.event.BusEvent
import com.veltevik.busevent.event.user.UserEventCode
import com.veltevik.cart.wish.WishInfo
import com.veltevik.cart.wish.WishRepository
import com.veltevik.common.api.base.Api
import com.veltevik.common.api.base.ApiManager
import com.veltevik.common.api.base.OnResponseListener
import com.veltevik.common.api.rxjava.ReactiveApi
import com.veltevik.common.data.CommonBannerList
import com.veltevik.common.data.DealItem
import com.veltevik.home.timestore.data.tvon.TimeStoreTvonData
import com.veltevik.live.LivePlayerActivity
import com.veltevik.live.data.MediaApiParam
import com.veltevik.live.data.model.api.LiveDeal
import com.veltevik.live.data.model.api.LiveDealInfo
import com.veltevik.live.data.model.api.LiveScheduleAlarm
import com.veltevik.live.dialog.LiveSubscribeDialogManager
import com.veltevik.live.entities.LiveAlarmState
import com.veltevik.live.widget.LiveAlarmView
import com.veltevik.login.activity.LoginActivity
import com.veltevik.movement.LaunchType
import com.veltevik.movement.Mover
import com.veltevik.mytmon.data.Resource
import com.veltevik.mytmon.data.Status
import com.veltevik.preferences.Preferences
import com.veltevik.preferences.UserPreference
import com.veltevik.share.ShareType
import com.veltevik.share.param.DealShareParameter
import com.veltevik.share.type.ShareDealFactory
import com.veltevik.tmoncommon.Tmon
import com.veltevik.tmoncommon.util.DIPManager
import com.veltevik.tmoncommon.util.ListUtils
import com.veltevik.tmoncommon.util.Log
import com.veltevik.tmoncommon.util.StringFormatters
import com.veltevik.tmoncommon.util.TmonStringUtils
import com.veltevik.tour.data.dataset.TourDataSet
import com.veltevik.tour.type.CViewDeal
import com.veltevik.tour.type.CViewMetaDealData
import com.veltevik.tour.type.TourCViewBonBon
import com.veltevik.tour.type.TourCViewFcsc
import com.veltevik.tour.type.TourCViewPartner
import com.veltevik.tour.type.TourCustomDutyNoti
import com.veltevik.tour.type.TourCustomOption
import com.veltevik.tour.type.TourCustomOptionImage
import com.veltevik.tour.type.TourCviewType
import com.veltevik.tour.utils.TourDealUtil
import com.veltevik.tour.viewmodel.TourCViewDealViewModel
import com.veltevik.type.DealBuyCount
import com.veltevik.type.EventCheck
import com.veltevik.type.StickerData
import com.veltevik.type.WishListResult
import com.veltevik.util.CartManager
import com.veltevik.util.UIUtils
import com.veltevik.util.adult.AdultDealHelper
import com.veltevik.util.timer.DealTimeChecker
import com.veltevik.util.tracking.SalesLog
import com.veltevik.view.AsyncImageView
import com.veltevik.view.LikeForWishView
import com.veltevik.view.LoopViewPager
import com.veltevik.view.navigationBar.DealDetailNaviBarView
import com.veltevik.view.recyclerview.HeteroRecyclerView
import com.veltevik.view.refresh.TmonRefreshLayout
import com.veltevik.view.tour.BandBannerView
import com.veltevik.view.tour.LiveComponentView
import com.veltevik.webview.UrlCheckManager

import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.atomic.AtomicBoolean

import kotlin.math.floor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

abstract class TourCViewBaseFragment : TourCViewDealFragment(), Observer<Resource<*>>, TmonRefreshLayout.RefreshAnimationListener {
    /**
     * Disposed in onDestroyView; no code in this class assigns it, so a subclass that stores a
     * subscription here has it released when the view goes away.
     */
    var disposable: Disposable? = null
    /**
     * True from the moment the user taps the live alarm button until the subscribe sequence
     * reports a negative result, the window token check fails, or the view model's alarmSuccess or
     * alarmFailed fires. While it is set, login and logout bus events do not trigger
     * initAndRefresh, and LiveScheduleAlarm results do not reset the alarm view.
     */
    var isAlarmProcessing = false
    var cardMonthlyFreeText: TextView? = null
    var promotionLayout: View? = null
    var cardDiscountLayout: View? = null
    var cardMonthlyFreeLayout: View? = null
    var cartBtnArea: View? = null
    var couponAreaLayout: View? = null
    var buyBtnArea: View? = null
    var couponLayout: View? = null
    var usageLayout: View? = null
    var usageText: TextView? = null
    var refundLayout: View? = null
    var refundText: TextView? = null
    var refundSpecialText: TextView? = null
    var refundIcon: View? = null
    var cardDiscountText: TextView? = null
    var promotionText: TextView? = null
    var purchaseInfoLayout: View? = null
    var benefitLayout: View? = null
    var cardAreaLayout: View? = null
    var moveTopLayout: View? = null
    var moveTopButton: ImageButton? = null
    var hrztProgressBar: ProgressBar? = null
    var wishToggleView: LikeForWishView? = null
    /**
     * Created in onCreateView before the superclass runs, and every activity result goes to it
     * first, so share flows started by onShareClick receive their results.
     */
    lateinit var callbackManager: CallbackManager       // 페이스북 콜백 매니져.
    var bonbonLayout: View? = null
    var introLayout: View? = null
    var introImage: AsyncImageView? = null
    var outroLayout: View? = null
    var outroImage: AsyncImageView? = null
    var toast: Toast? = null
    var mainTitleView: LinearLayout? = null
    var mainImagePager: LoopViewPager? = null
    var pagerStickerImage: AsyncImageView? = null
    var upperStickerImage: AsyncImageView? = null
    var upperStickerImage2: AsyncImageView? = null
    var upperStickerImage3: AsyncImageView? = null
    var tmonPriceLayout: View? = null
    var priceText: TextView? = null
    var tmonPriceText: TextView? = null
    var descLayout: View? = null
    var descTextView: TextView? = null
    var priceLabelText: TextView? = null
    var vendorNameText: TextView? = null
    var infoTextView: TextView? = null
    var tagAreaLayout: View? = null
    var tagText: TextView? = null
    var buyCountTextView: TextView? = null
    var titleTextView: TextView? = null
    var naviBarView: DealDetailNaviBarView? = null
    var scrollView: NestedScrollView? = null
    var mainContentView: LinearLayout? = null
    var mainImgCountTextView: TextView? = null
    var mainImageLayout: RelativeLayout? = null
    var btnWish: View? = null
    var btnBuy: View? = null
    var btnBuyNow: View? = null
    var buyIcon: ImageView? = null
    var buyText: TextView? = null
    /**
     * Pixel height of the main image area, computed by setMainImgHeight from the screen width;
     * bindViews uses it for the image layout height and for the content's top margin.
     */
    var mainImgHeight = 0
    /**
     * 120dp converted to pixels once, at construction; onScrollUpdated fades the navigation bar in
     * linearly over this distance. For example, at a density of 3 the threshold is 360px, and a
     * scroll of 180px gives alpha 0.5.
     */
    val scrollThreshold = DIPManager.dp2px(TmonApp.getApp(), 120f) // 스크롤 임계치
    /**
     * The animator listeners in showMoveTopButton and hideMoveTopButton set these flags, so a fade
     * that is already running is not restarted on every scroll callback.
     */
    var moveTopAnimatingIn = false
    var moveTopAnimatingOut = false
    /**
     * Last offset seen by onScrollUpdated; it becomes the start point of the next parallax
     * TranslateAnimation.
     */
    var currentScrollY = 0
    /**
     * Offset saved by setPreScrollY and restored by moveToPreScrollY.
     */
    var preScrollY = 0
    /**
     * Logical visibility of the move-to-top button. It turns true as soon as a fade-in starts but
     * turns false only when a fade-out ends, so a non-zero scroll during a fade-out returns early
     * from showMoveTopButton.
     */
    var moveTopVisible = false
    /**
     * Deal-type wish store. onWishClick calls setWish or unsetWish on it, and onViewCreated
     * observes its wishInfoLiveData to flip btnWish.
     */
    val wishRepository: WishRepository = WishRepository(WishRepository.DibsType.DEAL)
    var titleStickerTextView: TextView? = null
    var tourBannerAreaView: View? = null
    var tourBannerImageView: AsyncImageView? = null
    var titleStickerView: View? = null
    var shareButton: View? = null
    var hotelGradeLayout: LinearLayout? = null
    var hotelRatingBar: RatingBar? = null
    var hotelGradeText: TextView? = null
    var titleEnText: TextView? = null
    var reviewLayout: View? = null
    var reviewScoreText: TextView? = null
    var reviewTitleText: TextView? = null
    var buttonAreaLayout: View? = null
    /**
     * Runs the subscribe flow in subscribeLiveAlarm; this single instance is reconfigured on each
     * call.
     */
    val liveSubscribeDialogManager = LiveSubscribeDialogManager()
    var displayView: LinearLayout? = null
    /**
     * Subclasses are expected to set this container before onActivityCreated, which looks up the
     * benefit, intro/outro, live component and band banner views inside it. If it is still null,
     * those lookups are skipped.
     */
    @JvmField
    protected var dealInfoView: View? = null
    /**
     * Assigned only in onActivityCreated from dealInfoView. showLiveComponent, subscribeLiveAlarm,
     * onChanged and observeLiveEvents all read it, so they depend on that assignment having run.
     */
    lateinit var liveComponentView: LiveComponentView
    lateinit var bandBannerView: BandBannerView
    /**
     * Read from the host activity's intent in onViewCreated; when it is non-null,
     * updateBranchLocation copies it into each vendor branch.
     */
    var lastLocation: Location? = null
    /**
     * onActivityResult pushes the login outcome for request code 3426 into this subject.
     * subscribeLiveAlarm hands a hidden view of it to the dialog manager, so the subscribe
     * sequence can continue after login.
     */
    var loginResultSubject: PublishSubject<Boolean> = PublishSubject.create()
    /**
     * Created in onSubscribeEvent, which onCreateView calls, and unsubscribed in onDestroyView;
     * because it is lateinit, onDestroyView relies on onCreateView having run.
     */
    lateinit var busEventListener: BusEventListener<BusEvent>
    /**
     * Keeps refreshView from starting the adult-deal view check more than once: it is set to true
     * right after the check starts, and only setAdultCertPending(false) clears it.
     */
    var isAdultCertPending = AtomicBoolean(false)

    /**
     * Click handler for the related-deal rows built by setupLayoutBonbon. The DealItem comes from
     * the clicked view's tag, so a view without one is ignored. The handler builds a Mover
     * carrying the referral message, deal area, list index and rc code, tracks the click with the
     * current deal id as the sch dimension, and moves; any exception is printed and swallowed.
     */
    val onRltDealClicked = View.OnClickListener { v ->
        val `object` = v.tag
        if (`object` !is DealItem) return@OnClickListener
        val item: DealItem = `object`
        try {
            val deal = viewModel.deal
            if (deal != null && deal.main_cat_srl == 0L) {
                val catSrl = deal.cat_srl
            }
            val deal_id = TmonStringUtils.defaultIfBlank(deal?.id.toString(), "0")
            val builder = Mover.Builder(activity)
            builder.setDailyDeal(item)
            builder.setRefMessage(SalesLog.getRefMessage(this@TourCViewBaseFragment))
            builder.setDealArea(dealArea)
            builder.setLinkOrder(item.list_index)
            builder.setRcCode(item.rcCode)
            TmonAnalystHelper.tracking(TmonAnalystEventObject().setEvent("click").setEventType("deal").setArea("비슷한 다른 상품").setOrd(item.list_index).addEventDimension("sch", deal_id))
            builder.build().move(1)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Shared click listener for the buy, buy-now and wish buttons and for the benefit, coupon and
     * refund rows wired in bindViews, bindBenefitViews and setRefundInfo. It dispatches on the
     * view id and ignores any id it does not list.
     */
    val onBuyBtnsClicked = View.OnClickListener { view ->
        when (view.id) {
            R.id.btn_buy_now -> {
                performBuyNow()
                return@OnClickListener
            }
            R.id.btn_buy -> onBuyClick()
            R.id.btn_wish -> onWishClick()
            // The promotion row and the info text open the same benefit dialog; the id is passed
            // on only to choose the analytics label.
            R.id.layout_promotion_info, R.id.textview_info ->
                // 상품 혜택 클릭
                showRecyclerPopupView(view.id)
            R.id.layout_coupon_area ->
                // 쿠폰 받기 클릭
                showCouponWebView()
            R.id.layout_card_discount_info ->
                // 카드 할인 클릭
                showCardBenefitWebView(CviewPopupType.BENEFIT_CARD_DISCOUNT)
            R.id.layout_card_monthlyfree_info ->
                //  카드 무이자 클릭
                showCardBenefitWebView(CviewPopupType.BENEFIT_CARD_MONTHLY_FREE)
            R.id.layout_refund_area ->
                // 환불 규정 클릭
                showDescPopupView()
            else -> {
            }
        }
    }
    /**
     * Rewrites the page counter whenever a page is selected; setViewPager attaches it to the main
     * pager.
     */
    val pageChangeListener: ViewPager.OnPageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
        override fun onPageSelected(position: Int) {
            mainImgCountTextView?.setText(setSpanDescForPager(position), TextView.BufferType.SPANNABLE)
        }

        override fun onPageScrollStateChanged(state: Int) {}
    }

    /*
     * 딜 배열형 AsyncImageView
     */
    inner class ImagePagerAdapter(items: ArrayList<String>?) : AbsSlidePagerAdapter<String>(items) {
        /**
         * Inflates one page and loads the URL at the given position into its image view; with an
         * empty list, the page is returned without an image.
         */
        override fun instantiateView(inflater: LayoutInflater?, group: ViewGroup?, position: Int): View {
            val view = inflater!!.inflate(R.layout.tour_cview_viewpager_item_layout, group, false)
            if (!ListUtils.isEmpty(items)) {
                val imgView = view.findViewById<View>(R.id.cview_content_image) as AsyncImageView
                imgView.setUrl(items[position])
            }
            return view
        }
    }

    /**
     * 날짜 선택 결과
     */
    open fun selectDate(start: String?, end: String?) {}
    /**
     * Built from the deal id; for example, id 123 gives deal__123.
     */
    override val refKey: String
        get() = "deal__$mDealId"
    /**
     * Area code that onRltDealClicked passes to the Mover builder.
     */
    override val dealArea: String
        get() = "DMRP"

    /**
     * Applies the current deal to the buy button, the benefit areas and the intro/outro images. It
     * returns false when purchaseInfoLayout is not yet bound, when the fragment is detached, or
     * when isDealValid fails, which also logs a non-fatal. With a null deal it skips all view work
     * and still goes through the last two checks.
     */
    open fun refreshView(): Boolean {
        val deal = viewModel.deal
        if (deal != null) {
            // onChanged normally sets cviewType; this line only fills it when a deal exists
            // without one.
            if (cviewType == null) {
                cviewType = TourCviewType.create(deal.prod_tp)
            }

            // Runs before the hidden-deal branch and updateBuyButton, both of which can overwrite
            // the label and enabled state it sets.
            updateBuyButtonState()

            // 버튼 이미지
            if (cviewType === TourCviewType.MBIZ_CV_HOTEL) {
                buyIcon?.setBackgroundResource(R.drawable.tour_cview_icon_link_white)
            } else {
                buyIcon?.setBackgroundResource(R.drawable.tour_cview_icon_lightning_white)
            }

            // The meta-hotel type hides the whole button area; every other type shows it.
            buttonAreaLayout?.visibility = if (cviewType === TourCviewType.MBIZ_CV_MH) View.GONE else View.VISIBLE

            // A hidden deal turns the buy button into a disabled end-of-sale label. The code then
            // sends a logged-out user to login, and a cancelled login finishes the activity in
            // onActivityResult; a logged-in user gets the event check instead. updateBuyButton,
            // two steps later, re-enables the button when the deal is neither expired nor sold
            // out.
            if ("Y" == deal.is_hide_deal) {
                btnBuy?.isEnabled = false
                buyText?.text = getString(R.string.tour_cview_deal_end_sale)
                buyIcon?.visibility = View.GONE
                if (!UserPreference.isLogined()) {
                    val intent = Intent(mActivity, LoginActivity::class.java)
                    startActivityForResult(intent, Tmon.ACTIVITY_LOGIN_FOR_EVENT_USE)
                } else {
                    requestEventCheck()
                }
            }
            updateBuyButton()
            // The adult check runs only for deals that TourDealUtil.checkPcOnly does not flag, and
            // only once, because isAdultCertPending is set right after it starts.
            if (!TourDealUtil.checkPcOnly(deal, mActivity) && !isAdultCertPending.get()) {
                AdultDealHelper.checkAdultDealForView(mActivity, deal.getAdultLevel())
                setAdultCertPending(true)
            }
            // With false, a successful new-member response reaches handleDirectConfirm without
            // starting a purchase.
            requestNewMemberEvent(false)
            updateBranchLocation(deal)
            if (purchaseInfoLayout == null) {
                return false
            }
            // Divider chain: each area's divider depends on the areas above it. The benefit
            // divider follows the coupon result, the usage divider follows coupon or card, and the
            // refund divider follows card or usage but not the coupon. For example, a coupon alone
            // with empty usage text shows the benefit divider but not the refund divider.
            val isCouponValidate = updateCouponArea(deal)
            val hasCard = updateBenefitArea(deal, isCouponValidate)
            val isUsageValidate = updateUsageArea(deal, isCouponValidate || hasCard)
            val isRefundValidate = setRefundInfo(deal, hasCard || isUsageValidate)
            // The whole purchase-info block is hidden when none of the four areas has content.
            purchaseInfoLayout!!.visibility = if (isCouponValidate || hasCard || isUsageValidate || isRefundValidate) View.VISIBLE else View.GONE
            bindIntroOutroImages(deal)
        }
        if (!isAdded) return false
        return if (!isDealValid) false else true
    }

    /**
     * 지점 정보에 내 위치 설정
     */
    fun updateBranchLocation(deal: CViewDeal) {
        // Without a saved location, branches keep whatever location they had; otherwise every
        // branch of the vendor receives lastLocation through setMyLocation.
        if (lastLocation != null) {
            val vendor = deal.vendor
            if (vendor != null && vendor.branches != null && !vendor.branches.isEmpty()) {
                for (i in 0 until deal.vendor.branches.size) {
                    deal.vendor.branches[i].setMyLocation(lastLocation)
                }
            }
        }
    }

    /**
     * 추가 정보 노출
     *
     * @param deal
     * @param needDivider
     */
    fun updateBenefitArea(deal: CViewDeal, needDivider: Boolean): Boolean {
        // Returns whether a card benefit row is shown, and refreshView feeds this into the usage
        // and refund dividers. When the benefit layout is missing, the method reports no card
        // benefit.
        if (benefitLayout == null) {
            return false
        }
        // When a deal has neither card nor coupon benefits, the area still shows if a promotion
        // description exists; otherwise it is hidden, and the check below returns false.
        if (hasEmptyBenefit(deal)) {
            if (TextUtils.isEmpty(deal.tour_promotion_description)) {
                benefitLayout!!.visibility = View.GONE
            } else {
                val divider = benefitLayout!!.findViewById<View>(R.id.divider_benefit)
                if (divider != null) {
                    divider.visibility = if (needDivider) View.VISIBLE else View.GONE
                }
                benefitLayout!!.visibility = View.VISIBLE
            }
        } else {
            val divider = benefitLayout!!.findViewById<View>(R.id.divider_benefit)
            if (divider != null) {
                divider.visibility = if (needDivider) View.VISIBLE else View.GONE
            }
            benefitLayout!!.visibility = View.VISIBLE
        }
        // Comes after the visibility decision, so a hidden area returns before any card row is
        // touched.
        if (benefitLayout!!.visibility == View.GONE) {
            return false
        }
        // hasCard ends up true when either card row is shown. A present discount sets it true and
        // a missing one sets it false; a present monthly-free entry then sets it true, and a
        // missing one leaves the discount result as it was. For example, discount present and
        // monthly-free absent gives true.
        var hasCard = false
        if (cardAreaLayout != null) {
            if (deal.hasCardBenefits()) {
                cardAreaLayout!!.visibility = View.VISIBLE
                if (cardDiscountLayout != null) {
                    if (deal.card_discount_info != null) {
                        cardDiscountLayout!!.visibility = View.VISIBLE
                        cardDiscountText?.text = deal.card_discount_info.getMainText()
                        hasCard = true
                    } else {
                        cardDiscountLayout!!.visibility = View.GONE
                        hasCard = false
                    }
                }
                if (cardMonthlyFreeLayout != null) {
                    if (deal.card_monthlyfree_info != null) {
                        cardMonthlyFreeLayout!!.visibility = View.VISIBLE
                        cardMonthlyFreeText?.text = deal.card_monthlyfree_info.max_monthlyfree_text
                        hasCard = true
                    } else {
                        cardMonthlyFreeLayout!!.visibility = View.GONE
                    }
                }
            } else {
                cardAreaLayout!!.visibility = View.GONE
                hasCard = false
            }
            // A promotion description makes the card area visible even when the branch above hid
            // it, but it does not change the returned hasCard.
            if (promotionLayout != null) {
                if (!TextUtils.isEmpty(deal.tour_promotion_description)) {
                    cardAreaLayout!!.visibility = View.VISIBLE
                    promotionLayout!!.visibility = View.VISIBLE
                    promotionText?.text = deal.tour_promotion_description
                } else {
                    promotionLayout!!.visibility = View.GONE
                }
            }
        }
        return hasCard
    }

    /**
     * Open, so subclasses can change which deals count as having no benefit; the base rule is no
     * card benefit and no coupon benefit.
     */
    open fun hasEmptyBenefit(deal: CViewDeal): Boolean {
        return !deal.hasCardBenefits() && !deal.hasCouponBenefits()
    }

    /**
     * 쿠폰 받기
     *
     * @param deal
     */
    fun updateCouponArea(deal: CViewDeal): Boolean {
        // Shows the coupon row and its area only when the deal has a non-empty coupon download
        // URL; the returned flag feeds the benefit divider in refreshView.
        var couponValidate = false
        if (couponAreaLayout != null) {
            if (!TextUtils.isEmpty(deal.coupon_download_url)) {
                couponLayout?.visibility = View.VISIBLE
                couponValidate = true
            } else {
                couponLayout?.visibility = View.GONE
            }
            couponAreaLayout!!.visibility = if (couponValidate) View.VISIBLE else View.GONE
        }
        return couponValidate
    }

    /**
     * 사용방법
     *
     * @param deal
     */
    fun updateUsageArea(deal: CViewDeal, needDivider: Boolean): Boolean {
        // Backslashes in the usage text serve as line breaks, and the section is shown only when
        // the text is non-empty.
        if (usageLayout != null) {
            val usageStr = deal.tour_usage_description
            if (usageStr != null && usageStr.length > 0) {
                // The Kotlin literal holds two backslash characters, which as a regex match one
                // literal backslash; for example, a\b becomes a, a newline, then b.
                val result = usageStr.replace("\\\\".toRegex(), "\n")
                usageText?.text = result
                val divider = usageLayout!!.findViewById<View>(R.id.divier_usage)
                if (divider != null) {
                    divider.visibility = if (needDivider) View.VISIBLE else View.GONE
                }
                usageLayout!!.visibility = View.VISIBLE
                return true
            } else {
                // Null or empty usage text hides the whole section, and the method returns false.
                usageLayout!!.visibility = View.GONE
            }
        }
        return false
    }

    /**
     * 예약 취소 규정
     *
     * @param deal
     */
    open fun setRefundInfo(deal: CViewDeal, needDivider: Boolean): Boolean {
        // Returns true when either the default or the special refund text is present, and the
        // section is shown on the same condition.
        var hasDefault = false
        var hasSpecial = false
        if (refundLayout != null) {
            // The divider is set before the content checks, so it follows needDivider even when
            // the section ends up hidden.
            val divider = refundLayout!!.findViewById<View>(R.id.divier_refund)
            if (divider != null) {
                divider.visibility = if (needDivider) View.VISIBLE else View.GONE
            }
            // refundText is written only when default text exists; its visibility is never changed
            // here.
            if (refundText != null) {
                val defaultStr = deal.tour_refund_description
                if (defaultStr != null && defaultStr.length > 0) {
                    hasDefault = true
                    refundText!!.text = deal.tour_refund_description
                }
            }
            if (refundSpecialText != null) {
                val specialStr = deal.tour_refund_description_special
                if (specialStr != null && specialStr.length > 0) {
                    hasSpecial = true
                    refundSpecialText!!.visibility = View.VISIBLE
                    refundSpecialText!!.text = deal.tour_refund_description_special
                } else {
                    refundSpecialText!!.visibility = View.GONE
                }
            }
            // Only when the refund icon is bound, the row becomes clickable (opening
            // showDescPopupView through onBuyBtnsClicked) if a refund rule exists, and loses its
            // listener if not.
            if (refundIcon != null) {
                if (deal.refund_rule != null) {
                    refundIcon!!.visibility = View.VISIBLE
                    refundLayout!!.setOnClickListener(onBuyBtnsClicked)
                } else {
                    refundIcon!!.visibility = View.GONE
                    refundLayout!!.setOnClickListener(null)
                }
            }
            refundLayout!!.visibility = if (hasDefault || hasSpecial) View.VISIBLE else View.GONE
        }
        return hasDefault || hasSpecial
    }

    /**
     * 구매한 딜 별에 환불 규정 정보를 따라서 팝업 정보 변경
     */
    fun showDescPopupView() {
        // Opens a TourCommonDialog of type 3 with the refund rule as its description when the rule
        // is non-empty. The analytics event is sent whenever a deal exists, even if no dialog
        // opened.
        val deal = viewModel.deal
        if (deal != null) {
            if (!TextUtils.isEmpty(deal.refund_rule)) {
                val tmonDialog = TourCommonDialog()
                tmonDialog.setStyle(0, R.style.TourDialog)
                val bundle = Bundle()
                bundle.putInt("extra_tour_dialog_type", 3)
                bundle.putString("title", getString(R.string.tour_cview_refund_title))
                bundle.putString("desc", deal.refund_rule)
                tmonDialog.setArguments(bundle)
                tmonDialog.show(mActivity.supportFragmentManager, "dialog")
            }
            sendTAEventTracking("환불규정")
        }
    }

    /**
     * Detail sections whose clicks detailInfoClicked reports; the declaration order matches the
     * ord values 1 to 4 that it sends.
     */
    enum class CviewInfoType {
        INFO_DETAIL, INFO_TRADE, INFO_VENDOR, INFO_FCSC
    }

    /**
     * showCardBenefitWebView and showPopupWebView handle the two card entries, and
     * showEventBrowser handles STICKER_DETAIL; none of the three acts on BENEFIT_COUPON.
     */
    enum class CviewPopupType {
        BENEFIT_CARD_DISCOUNT, BENEFIT_CARD_MONTHLY_FREE, BENEFIT_COUPON, STICKER_DETAIL
    }

    /**
     * 카드 혜택
     *
     * @param type
     */
    fun showCardBenefitWebView(type: CviewPopupType) {
        // Opens the card discount or monthly-free page as a modal web page through Mover; any
        // other type returns without tracking. A MoverException is swallowed, and the analytics
        // event is still sent.
        val deal = viewModel.deal
        if (deal != null) {
            val cardUrl: String?
            when (type) {
                CviewPopupType.BENEFIT_CARD_DISCOUNT -> {
                    cardUrl = deal.card_discount_info.card_discount_url
                }
                CviewPopupType.BENEFIT_CARD_MONTHLY_FREE -> {
                    cardUrl = deal.card_monthlyfree_info.card_monthlyfree_url
                }
                else -> {
                    return
                }
            }
            try {
                Mover.Builder(mActivity)
                        .setLaunchType(LaunchType.MYTMON_WEB_PAGE)
                        .setLaunchId(cardUrl)
                        .setParams(
                                mapOf(
                                        "title" to resources.getString(R.string.deal_card_discount_new_title),
                                        "loginRequired" to false,
                                        "isModal" to true
                                ))
                        .build()
                        .move()
            } catch (e: Mover.MoverException) {
            }
            sendTAEventTracking("할인혜택")
        }
    }

    /**
     * Same modal web page flow as the card benefit pages, using the coupon download URL; a blank
     * URL returns before anything is tracked.
     */
    fun showCouponWebView() {
        val deal = viewModel.deal
        deal?.let {
            if (!TmonStringUtils.isNotEmpty(deal.coupon_download_url)) {
                return
            }
            try {
                Mover.Builder(mActivity)
                        .setLaunchType(LaunchType.MYTMON_WEB_PAGE)
                        .setLaunchId(deal.coupon_download_url)
                        .setParams(
                                mapOf(
                                        "title" to getString(R.string.tour_cview_coupon_discount_title),
                                        "loginRequired" to false,
                                        "isModal" to true
                                ))
                        .build()
                        .move()
            } catch (e: Mover.MoverException) {
            }
            sendTAEventTracking("할인쿠폰받기")
        }
    }

    /**
     * 적립금 혜택
     */
    fun showRecyclerPopupView(viewID: Int = 0) {
        // Opens a TourCommonDialog of type 2 with the promotion info parcelled into its arguments;
        // nothing happens when the deal has no tourPromotionInfo. The default viewID of 0 selects
        // the general benefit label for tracking.
        val deal = viewModel.deal
        if (deal != null) {
            val promotionInfo = deal.tourPromotionInfo
            if (promotionInfo != null) {
                val tmonDialog = TourCommonDialog()
                tmonDialog.setStyle(0, R.style.TourDialog)
                val bundle = Bundle()
                bundle.putInt("extra_tour_dialog_type", 2)
                bundle.putString("title", getString(R.string.tour_cview_benefit_title))
                bundle.putInt("extra_tour_dialog_data_type", 1)
                bundle.putParcelable("extra_tour_parcel_item", promotionInfo)
                tmonDialog.setArguments(bundle)
                tmonDialog.show(mActivity.supportFragmentManager, "dialog")
                sendTAEventTracking(if (viewID == R.id.textview_info) "적립 혜택 헬퍼 아이콘" else "할인혜택")
            }
        }
    }

    /**
     * 카드 혜택 팝업
     */
    fun showPopupWebView(type: CviewPopupType) {
        // Dialog variant of showCardBenefitWebView: a type-4 TourCommonDialog receives a title and
        // the card URL under the WEB_URL key. Unsupported types return without tracking.
        val deal = viewModel.deal
        if (deal != null) {
            val title: String
            val cardUrl: String
            when (type) {
                CviewPopupType.BENEFIT_CARD_DISCOUNT -> {
                    title = resources.getString(R.string.deal_card_discount_title)
                    cardUrl = deal.card_discount_info.card_discount_url
                }
                CviewPopupType.BENEFIT_CARD_MONTHLY_FREE -> {
                    title = resources.getString(R.string.deal_card_monthlyfree_title)
                    cardUrl = deal.card_monthlyfree_info.card_monthlyfree_url
                }
                else -> {
                    return
                }
            }
            val tmonDialog = TourCommonDialog()
            tmonDialog.setStyle(0, R.style.TourDialog)
            val bundle = Bundle()
            bundle.putInt("extra_tour_dialog_type", 4)
            bundle.putString("title", title)
            bundle.putString("com.veltevik.WEB_URL", cardUrl)
            tmonDialog.setArguments(bundle)
            tmonDialog.show(mActivity.supportFragmentManager, "dialog")
            sendTAEventTracking("카드혜택")
        }
    }

    /**
     * 딜 별에 이벤트에 따라서 웹브라우져 정보 변경
     */
    fun showEventBrowser(type: CviewPopupType) {
        // Only STICKER_DETAIL does anything. With a non-empty sticker detail URL, it opens a web
        // view through Mover and tracks a plan click carrying the URL; a MoverException is
        // swallowed before the tracking call.
        val deal = viewModel.deal
        if (deal != null) {
            var url: String? = null
            if (type == CviewPopupType.STICKER_DETAIL) {
                url = deal.sticker_info.detail_url
                if (!TmonStringUtils.isNotEmpty(url)) {
                    return
                }
                try {
                    Mover.Builder(mActivity)
                            .setLaunchType(LaunchType.WEB_VIEW)
                            .setLaunchId(url)
                            .build()
                            .move()
                } catch (e: Mover.MoverException) {
                }
                if (type == CviewPopupType.STICKER_DETAIL) {
                    TmonAnalystHelper.tracking(TmonAnalystEventObject()
                            .setEvent("click")
                            .setEventType("plan")
                            .setArea("프로모션 배너")
                            .addEventDimension("url", url))
                }
            }
        }
    }

    /**
     * 상세 정보 항목 클릭 TA
     */
    fun detailInfoClicked(type: CviewInfoType) {
        // ord starts at 1 for INFO_DETAIL, and every other branch overrides it, so a section's
        // position in the enum becomes the tracked order.
        var ord = 1
        val area: String = when (type) {
            CviewInfoType.INFO_DETAIL -> "상품정보제공고시"
            CviewInfoType.INFO_TRADE -> {
                ord = 2
                "거래정보"
            }
            CviewInfoType.INFO_VENDOR -> {
                ord = 3
                "판매자정보"
            }
            CviewInfoType.INFO_FCSC -> {
                ord = 4
                "구매안전서비스고지"
            }
        }
        TmonAnalystHelper.tracking(TmonAnalystEventObject().setEvent("click").setEventType("button").setArea(area).setOrd(ord))
    }

    /**
     * 필수정보 페이지 이동
     */
    fun showImportantInfo() {
        // Starts TourCommonActivity in mode 2 with the important description text; nothing opens
        // when that text is empty or the descriptions are missing.
        val deal = viewModel.deal
        if (deal != null) {
            val tourDescriptions = deal.tourDescriptions
            if (tourDescriptions != null && !TextUtils.isEmpty(tourDescriptions.important)) {
                val intent = Intent(mActivity, TourCommonActivity::class.java)
                intent.putExtra("title", getString(R.string.tour_cview_hotel_key_info))
                intent.putExtra("extra_tour_activity_common_type", 2)
                intent.putExtra("extra_tour_desc", tourDescriptions.important)
                startActivity(intent)
            }
        }
    }

    /**
     * Starts TourCommonActivity in mode 1 with the parcelable policy list; a null list opens
     * nothing.
     */
    fun showPolicy() {
        val deal = viewModel.deal
        if (deal != null) {
            val tourKtInfo = deal.tourKtInfo
            if (tourKtInfo != null) {
                val intent = Intent(mActivity, TourCommonActivity::class.java)
                intent.putExtra("title", getString(R.string.tour_cview_hotel_policy_info))
                intent.putExtra("extra_tour_activity_common_type", 1)
                intent.putParcelableArrayListExtra("extra_tour_parcel_list", tourKtInfo)
                startActivity(intent)
            }
        }
    }

    /**
     * Opens the review URL in TourCommonActivity mode 3 only when the URL is non-empty and
     * UrlCheckManager.checkOutLinkUrl returns false for it; the tracking call follows only a
     * started activity.
     */
    fun showActivityWebView() {
        val deal = viewModel.deal
        if (deal != null) {
            val tourDescriptions = deal.tourDescriptions
            if (tourDescriptions != null) {
                val review = tourDescriptions.review
                if (review != null) {
                    val reviewUrl = review.url
                    if (reviewUrl != null && reviewUrl.length > 0 && !UrlCheckManager.checkOutLinkUrl(context, reviewUrl)) {
                        val intent = Intent(mActivity, TourCommonActivity::class.java)
                        intent.putExtra("title", "후기 보기")
                        intent.putExtra("extra_tour_activity_common_type", 3)
                        intent.putExtra("com.veltevik.WEB_URL", reviewUrl)
                        startActivity(intent)
                        sendTAEventTracking("후기 더보기")
                    }
                }
            }
        }
    }

    /**
     * 지도 정보 관련정보
     *
     * @param index 배열 옵션이기 때문에 해당 옵션에 맞게
     */
    fun showGoogleMap(index: Int) {
        // index selects one of tourCustomOptions. An out-of-range index is caught and printed, and
        // an option without coordinates opens nothing. The meeting point goes in as the deal title
        // extra and the address as the location.
        val deal = viewModel.deal
        if (deal != null) {
            if (!ListUtils.isEmpty(deal.tourCustomOptions)) {
                try {
                    val option = deal.tourCustomOptions.get(index)
                    if (option?.coordinates != null) {
                        val intent = Intent(mActivity, TourGoogleMapsActivity::class.java)
                                .putExtra("extra_tour_title", getString(R.string.tour_cview_activity_meating_map))
                                .putExtra("com.veltevik.DEAL_TITLE", option.meeting_point)
                                .putExtra("com.veltevik.LOCATION", option.address)
                                .putExtra("com.veltevik.LATITUDE", option.coordinates.lat)
                                .putExtra("com.veltevik.LONGITUDE", option.coordinates.lng)
                        startActivity(intent)
                    }
                } catch (e: IndexOutOfBoundsException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * 공유하기
     */
    private fun onShareClick(view: View) {
        // Builds share parameters from the deal converted for sharing and from the view model's
        // referral info. It attaches callbackManager so share results come back through
        // onActivityResult, and copies the deal item's image URL when one is present. Deals with
        // evt_ing use the event share variant.
        val deal = viewModel.deal ?: return
        val parameter = DealShareParameter(ShareType.OTHER,
                deal.convertDealForShare(),
                viewModel.refInfo)
        parameter.callbackManager = callbackManager
        val dealItem = parameter.dealItem
        if (dealItem != null) {
            val imgUrl = dealItem.imageUrl
            if (imgUrl != null) {
                parameter.imageUrl = imgUrl
            }
        }
        if (deal.evt_ing) {
            ShareDealFactory.createEventShare(mActivity, parameter).share()
        } else {
            ShareDealFactory.create(mActivity, parameter).share()
        }
        sendTAEventTracking("공유하기_더보기")
    }

    /**
     * Google Maps
     */
    fun showGoogleMap() {
        // Uses only the first vendor branch: its address and geopoint lat/lng go to
        // TourGoogleMapsActivity, and a branch without a geopoint opens nothing.
        val deal = viewModel.deal
        if (deal != null) {
            val vendor = deal.vendor
            if (vendor != null && !ListUtils.isEmpty(vendor.branches)) {
                val branch = vendor.branches[0]
                if (branch?.geopoint != null) {
                    val intent = Intent(mActivity, TourGoogleMapsActivity::class.java)
                            .putExtra("extra_tour_title", getString(R.string.title_map))
                            .putExtra("com.veltevik.LOCATION", branch.addr)
                            .putExtra("com.veltevik.LATITUDE", branch.geopoint.lat)
                            .putExtra("com.veltevik.LONGITUDE", branch.geopoint.lng)
                    startActivity(intent)
                    sendTAEventTracking("지도보기")
                }
            }
        }
    }

    /**
     * Naver Maps
     */
    fun showNMap() {
        // Like showGoogleMap, but reads coordinates from geopoint.geoPoint and names the point
        // after the vendor for car deals and after the deal for all others.
        val deal = viewModel.deal
        if (deal != null) {
            val vendor = deal.vendor
            if (vendor != null && vendor.branches != null && !vendor.branches.isEmpty()) {
                val branch = deal.vendor.branches[0]
                if (branch?.geopoint != null) {
                    val intent: Intent = Intent(mActivity, TourNMapActivity::class.java)
                            .putExtra("com.veltevik.VENDOR_NAME", if (cviewType === TourCviewType.MBIZ_CV_CAR) deal.vendor.name else deal.name)
                            .putExtra("com.veltevik.DEAL_TITLE", branch.addr)
                            .putExtra("com.veltevik.LATITUDE", branch.geopoint.geoPoint.latitude)
                            .putExtra("com.veltevik.LONGITUDE", branch.geopoint.geoPoint.longitude)
                    startActivity(intent)
                    sendTAEventTracking("지도보기")
                }
            }
        }
    }

    /**
     * 판매자 전화 연결
     */
    fun callVendorPhone() {
        // Uses the first branch's number with hyphens removed; for example, 02-123-4567 becomes
        // tel:021234567, handed to an ACTION_VIEW intent.
        val deal = viewModel.deal
        if (deal != null) {
            val vendor = deal.vendor
            if (vendor != null && !ListUtils.isEmpty(vendor.branches)) {
                val branch = vendor.branches[0]
                if (branch != null && !TextUtils.isEmpty(branch.tel)) {
                    val telNum = branch.tel.replace("-".toRegex(), "")
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("tel:$telNum")))
                    sendTAEventTracking("전화하기")
                }
            }
        }
    }

    /**
     * 구매 하기
     */
    fun onBuyClick() {
        // A monthly deal that cannot be gifted this month shows an alert instead of starting the
        // purchase; every other deal goes straight to startBuy.
        val deal = viewModel.deal
        if (deal != null) {
            if ("month" == deal.deal_kind && !deal.isGiftThisMonthBuyable) {
                showMonthGiftAlert()
            } else {
                startBuy()
            }
        }
    }

    /**
     * Single-button notice, shown only while the activity is not finishing, so no window is added
     * for a closing activity.
     */
    fun showMonthGiftAlert() {
        val alert: Dialog = AlertDialog.Builder(mActivity)
                .setMessage(R.string.this_month_gift_alert_message)
                .setPositiveButton(R.string.button_confirm, null).create()
        if (!mActivity.isFinishing()) alert.show()
    }

    /**
     * 위시리스트 설정/해제
     */
    fun onWishClick() {
        // A logged-out user is sent to login with ACTIVITY_LOGIN_BY_WISHLIST, and onActivityResult
        // then replays the tap with performClick. A logged-in tap sets or unsets the wish
        // depending on btnWish's selected state; the wishInfoLiveData observer in onViewCreated
        // flips that state when the repository answers.
        val deal = viewModel.deal
        if (deal != null) {
            if (!UserPreference.isLogined()) {
                val intent = Intent(mActivity, LoginActivity::class.java)
                startActivityForResult(intent, Tmon.ACTIVITY_LOGIN_BY_WISHLIST)
            } else {
                val wishButton = btnWish ?: return
                if (!wishButton.isSelected) {
                    wishRepository.setWish(deal.id.toString(), viewModel.refInfo, null, "wishlist")
                } else {
                    wishRepository.unsetWish(deal.id.toString(), viewModel.refInfo)
                }
            }
        }
    }

    /**
     * Only the vertical offset is passed on; the other arguments are unused.
     */
    private fun onScrollChanged(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        onScrollUpdated(scrollY)
    }

    /**
     * A deal counts as valid only when it has a non-null title and prod_tp. Every failed read logs
     * a non-fatal with the deal id, so each call on an invalid deal logs again.
     */
    val isDealValid: Boolean
        get() {
            if (viewModel.deal != null && viewModel.deal?.title != null && viewModel.deal?.prod_tp != null) {
                return true
            }
            TmonCrashlytics.logException(Throwable("MBIZ refresh deal empty $mDealId"))
            return false
        }

    /**
     * 이미지 전체보기 이동
     */
    private fun onPagerItemClick(adapter: AbsSlidePagerAdapter<*>, position: Int) {
        // Any page tap opens the full image view; the adapter and position are not used, and 6001
        // is passed through as the type.
        showDealDetailFragment(6001)
    }

    /**
     * Cancels the cart notice toast created in updateBuyButton and drops the reference, so onPause
     * does not cancel it a second time.
     */
    private fun onToastCancelClick(v: View?) {
        toast?.cancel()
        toast = null
    }

    /**
     * Confirming either first-grade dialog, or the invalid-buy dialog below, ends the host
     * activity.
     */
    private fun onFirstGradeDialogConfirmed(dialog: DialogInterface, which: Int) {
        mActivity.finish()
    }

    private fun onFirstGradeInfoDialogConfirmed(dialog: DialogInterface, which: Int) {
        mActivity.finish()
    }

    /**
     * InvalidBuyDialog
     */
    private fun onInvalidBuyDialogConfirmed(dialog: DialogInterface, which: Int) {
        mActivity.finish()
    }

    /**
     * When enabled is true, the normal buy button is restored; otherwise a non-cancelable dialog
     * appears whose only button closes the screen.
     */
    fun handleFirstGradeWarn(enabled: Boolean) {
        if (enabled) {
            handleBuyEnabled()
        } else {
            AlertDialog.Builder(mActivity)
                    .setMessage(R.string.tour_msg_cview_first_grade_warn_msg)
                    .setPositiveButton("확인") { dialog, which -> onFirstGradeDialogConfirmed(dialog, which) }
                    .setCancelable(false)
                    .show()
        }
    }

    /**
     * Same flow as handleFirstGradeWarn, with a different message.
     */
    fun handleFirstGradeInfo(enabled: Boolean) {
        if (enabled) {
            handleBuyEnabled()
        } else {
            AlertDialog.Builder(mActivity)
                    .setMessage(R.string.tour_msg_cview_first_grade_info_msg)
                    .setPositiveButton("확인") { dialog, which -> onFirstGradeInfoDialogConfirmed(dialog, which) }
                    .setCancelable(false)
                    .show()
        }
    }

    /**
     * Shows the live component with a subscribe action whose target state is decided now. A
     * logged-out user always gets ON; a logged-in user gets OFF when the alarm is already allowed,
     * and ON otherwise. The subscribe callback sets isAlarmProcessing before starting, and the
     * play callback opens the floating player for the item's media number and tracks the plan
     * sequence number.
     */
    fun showLiveComponent(text: String, item: TimeStoreTvonData) {
        val isAlwaysSubscribe = !UserPreference.isLogined()
        val isAlarmSub = LiveAlarmState.isAllow(viewModel.alarmYn)

        // 비 로그인 시 또는 마지막 상태에 따라
        // 알람요청, 알람해제
        val targetState = if (isAlwaysSubscribe) LiveAlarmState.ON else if (isAlarmSub) LiveAlarmState.OFF else LiveAlarmState.ON
        val onSubscribeClick = {
            isAlarmProcessing = true
            subscribeLiveAlarm(item, targetState)
        }
        val onPlayClick: (View) -> Unit = {
            LivePlayerActivity.startFromFloatingPlayer(
                    mActivity,
                    MediaApiParam.convert(0, item.mediaNo),
                    null,
                    false)
            sendTAEventTracking(
                    "라이브컴포넌트_방송이동",
                    "livePlanSeqno",
                    viewModel.livePlanSeqno.toString())
        }
        liveComponentView.setData(
                text,
                item,
                targetState,
                onSubscribeClick,
                onPlayClick)
    }

    /**
     * Clears isAlarmProcessing and returns when the activity has no usable window token. Otherwise
     * it rebuilds the dialog sequence, fed by loginResultSubject. A positive result animates the
     * alarm view and requests the alarm change, and a negative one clears the flag; after a
     * request, the alarmSuccess or alarmFailed observers clear it.
     */
    fun subscribeLiveAlarm(item: TimeStoreTvonData, state: LiveAlarmState) {
        if (!UIUtils.isSafelyWindowToken(activity)) {
            isAlarmProcessing = false
            return
        }
        liveSubscribeDialogManager
                .generateSequence(mActivity!!, loginResultSubject.hide(), null, null, false, null)
        liveSubscribeDialogManager
                .setResultListener(object : LiveSubscribeDialogManager.ResultListener {
                    override fun onResult(result: Boolean) {
                        if (result) {
                            val alarmView = liveComponentView
                                    .findViewById<LiveAlarmView>(R.id.alarm_view)
                            alarmView?.playAnimation(state)
                            viewModel.requestLivePlanAlarm(viewModel.livePlanSeqno, state.value, viewModel.refInfo, ReactiveApi.SendType.OPTION)
                        } else {
                            isAlarmProcessing = false
                        }
                    }
                })
        liveSubscribeDialogManager.requestSubscribe()
        sendTAEventTracking(
                "라이브컴포넌트_알림설정",
                "livePlanSeqno",
                viewModel.livePlanSeqno.toString())
    }

    /**
     * Subscribes to login and logout bus events; the codes are copied into an IntArray because
     * onSubscribeCode returns one. onCreateView calls this, so a recreated view subscribes a new
     * listener after onDestroyView removed the old one.
     */
    fun onSubscribeEvent() {
        val codes = ArrayList<Int>()
        codes.add(UserEventCode.USER_LOGIN.getCode())
        codes.add(UserEventCode.USER_LOGOUT.getCode())
        val types = IntArray(codes.size)
        for (code in codes.indices) {
            types[code] = codes[code]
        }
        busEventListener = object : BusEventListener<BusEvent> {
            override fun onSubscribeCode() = types

            override fun onHandleEvent(busEvent: BusEvent) {
                this@TourCViewBaseFragment.onBusEventHandled(busEvent)
            }
        }
        BusEventProvider.getInstance()
                .subscribe(busEventListener)
    }

    /**
     * Reloads everything through initAndRefresh on login or logout, unless isAlarmProcessing is
     * set.
     */
    fun onBusEventHandled(busEvent: BusEvent) {
        if ((busEvent.getCode() == UserEventCode.USER_LOGIN.getCode() ||
                        busEvent.getCode() == UserEventCode.USER_LOGOUT.getCode()) && !isAlarmProcessing) {
            initAndRefresh()
        }
    }

    /**
     * Subclasses reload the deal here; it is called for login and logout bus events.
     */
    abstract fun initAndRefresh()
    /**
     * Sets the bottom padding to 0dp, replacing the 50dp that bindViews adds, and keeps the other
     * sides.
     */
    fun setScrollViewNoPadding() {
        if (scrollView != null) scrollView!!.setPadding(scrollView!!.getPaddingLeft(), scrollView!!.getPaddingTop(), scrollView!!.getPaddingRight(), DIPManager.dp2px(scrollView!!.getContext(), 0.0f))
    }

    /**
     * The main image height scales with screen width by 695/720; for example, a 1080px-wide screen
     * gives 1080*695/720 = 1042 after integer division. Open, so subclasses can use another size.
     */
    open fun setMainImgHeight() {
        mainImgHeight = displayMetrics.widthPixels * 695 / 720
    }

    /**
     * Scrolls back to the offset saved by setPreScrollY.
     */
    fun moveToPreScrollY() {
        if (scrollView != null) scrollView!!.smoothScrollTo(0, preScrollY)
    }

    fun scrollToTop() {
        if (scrollView != null) scrollView!!.smoothScrollTo(0, 0)
    }

    /**
     * Writes the given value straight into the bottom margin. The layout params must be
     * RelativeLayout.LayoutParams, or the cast throws.
     */
    fun setMoveTopMargin(dp: Int) {
        if (moveTopLayout != null) {
            val params = moveTopLayout!!.layoutParams as RelativeLayout.LayoutParams
            params.bottomMargin = dp
            moveTopLayout!!.layoutParams = params
            moveTopLayout!!.requestLayout()
        }
    }

    /**
     * Shows the sticker over the pager for a non-empty URL and hides it otherwise; it does nothing
     * when the view was not bound.
     */
    open fun setPagerSticker(url: String?) {
        if (pagerStickerImage == null) return
        if (!TextUtils.isEmpty(url)) {
            pagerStickerImage!!.visibility = View.VISIBLE
            pagerStickerImage!!.setUrl(url, false)
        } else {
            pagerStickerImage!!.visibility = View.GONE
        }
    }

    /**
     * tour 상단 정보 뷰페이저
     *
     * @param list
     */
    open fun setViewPager(list: ArrayList<String>) {
        // ImagePagerAdapter
        val pagerAdapter: AbsSlidePagerAdapter<String> = ImagePagerAdapter(list)
        // The click-through and the page counter apply only to lists of more than one image, and a
        // single image hides the counter. The counter's first text is set 50 ms later on a new
        // main-thread coroutine scope, which runs after the adapter assignment below, so
        // setSpanDescForPager sees a non-null adapter.
        if (list.size > 1) {
            pagerAdapter.setOnItemClickListener { adapter, position -> onPagerItemClick(adapter, position) }
            CoroutineScope(Dispatchers.Main).launch {
                delay(50L)
                if (mainImgCountTextView != null) {
                    mainImgCountTextView!!.visibility = View.VISIBLE
                    mainImgCountTextView!!.setText(setSpanDescForPager(0), TextView.BufferType.SPANNABLE)
                }
            }
        } else {
            mainImgCountTextView?.visibility = View.GONE
        }
        // Sliding starts right after the adapter is attached, and pageChangeListener keeps the
        // counter in step from then on.
        if (mainImagePager != null) {
            mainImagePager!!.adapter = pagerAdapter
            mainImagePager!!.startSlide()
            mainImagePager!!.addOnPageChangeListener(pageChangeListener)
        }
    }

    /**
     * Builds the counter text; with no adapter, an empty builder is returned. Worked example:
     * position 2 of 10 gives current 3 and the text "3 / 10 +" of length 8, with pageLength 1. The
     * bold span is 0..1, and the translucent span is 2..8, covering "/ 10 +".
     */
    fun setSpanDescForPager(currentPosition: Int): SpannableStringBuilder {
        // set cnt
        if (mainImagePager?.adapter == null) return SpannableStringBuilder()
        val num = mainImagePager!!.adapter!!.count
        val strBuilder = SpannableStringBuilder()
        val current = currentPosition + 1
        val countStr = "$current / $num +"
        val pageLength = current.toString().length
        strBuilder.append(countStr)
        if (isAdded && mActivity != null && !mActivity.isFinishing) {
            // The page number gets the white color (only while the fragment is attached) and
            // bold. Everything after the space that follows it gets a translucent white.
            strBuilder.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.ux_std_tmon_sub_white_01)), 0, pageLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        strBuilder.setSpan(StyleSpan(Typeface.BOLD), 0, pageLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        strBuilder.setSpan(ForegroundColorSpan(Color.parseColor("#99ffffff")), pageLength + 1, countStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return strBuilder
    }

    /**
     * Puts every option image URL into the pager, then applies the pager sticker and the left and
     * right upper stickers. A deal without option images returns before any of these, so the
     * stickers stay as they were.
     */
    open fun setupMainImage(deal: CViewDeal) {
        if (ListUtils.isEmpty(deal.tourCustomOptionImgs)) {
            return
        }
        val urlList: ArrayList<String> = ArrayList<String>()
        // 상품 상세 이미지들.
        for (img in deal.tourCustomOptionImgs) {
            urlList.add(img.url)
        }
        setViewPager(urlList)
        setPagerSticker(deal.getStickerImageUrl())
        updateLeftUpperStickers(deal.getLeftUpperStickerImages())
        updateRightUpperSticker(deal.getRightUpperStickerImages())
    }

    /**
     * 좌측 상단 스티커
     */
    fun updateLeftUpperStickers(list: List<StickerData>?) {
        // Only lists of one or two items are drawn; longer lists fall through the when without
        // touching any sticker. In the two-item case, the second sticker is applied first, so an
        // empty first image still leaves the second one shown.
        if (list == null || list.isEmpty()) {
            return
        }
        when (list.size) {
            1 -> {
                val stickerImg = list[0].stickerImg
                if (stickerImg == null || stickerImg.length == 0) {
                    upperStickerImage?.visibility = View.GONE
                    return
                }
                upperStickerImage?.setUrl(stickerImg)
                upperStickerImage?.visibility = View.VISIBLE
            }
            2 -> {
                val secondImg = list[1].stickerImg
                if (secondImg == null || secondImg.length == 0) {
                    upperStickerImage2?.visibility = View.GONE
                } else {
                    upperStickerImage2?.setUrl(secondImg)
                    upperStickerImage2?.visibility = View.VISIBLE
                }
                val firstImg = list[0].stickerImg
                if (firstImg == null || firstImg.length == 0) {
                    upperStickerImage?.visibility = View.GONE
                    return
                }
                upperStickerImage?.setUrl(firstImg)
                upperStickerImage?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 우측 상단 스티커
     */
    fun updateRightUpperSticker(list: List<StickerData>?) {
        // Only the first entry is used. A null or empty list leaves the right sticker untouched,
        // while an empty image URL hides it.
        if (list == null || list.isEmpty()) {
            return
        }
        val stickerImg = list[0].stickerImg
        if (stickerImg != null && stickerImg.length != 0) {
            upperStickerImage3?.setUrl(stickerImg)
            upperStickerImage3?.visibility = View.VISIBLE
            return
        }
        upperStickerImage3?.visibility = View.GONE
    }

    /**
     * Chooses the title and header layout by cviewType. A hotel with an English title gets it
     * appended in parentheses, so A and B give "A (B)". Car deals and the default branch run the
     * same price, description and tag updates and differ only in hiding or showing the share
     * button. The meta-hotel branch hides the price, description, tag and share views and shows
     * the star grade, English title and review instead.
     */
    open fun setupTitleArea(deal: CViewDeal) {
        val title = deal.getTitle()
        if (cviewType === TourCviewType.MBIZ_CV_HOTEL && !TextUtils.isEmpty(deal.title_en)) {
            setTitleText(title + " (" + deal.title_en + ")")
        } else {
            setTitleText(title)
        }
        setupMainImage(deal)
        if (cviewType === TourCviewType.MBIZ_CV_CAR) {
            tmonPriceLayout?.visibility = View.VISIBLE
            updatePrice(deal)
            updateDesc(deal)
            updateOriginalPrice(deal)
            updateDiscountName(deal)
            updateVendorName(deal)
            updateFirstTag(deal)
            updateReviewOrBuyCount(deal)
            setShareButtonVisible(false)
        } else if (cviewType === TourCviewType.MBIZ_CV_MH) {
            // 호텔 뷰 데이터 갱신!!
            titleStickerView?.visibility = View.GONE
            tmonPriceLayout?.visibility = View.GONE
            infoTextView?.visibility = View.GONE
            descLayout?.visibility = View.GONE
            tagAreaLayout?.visibility = View.GONE
            shareButton?.visibility = View.GONE
            if (TextUtils.isEmpty(deal.star_rating)) {
                hotelGradeLayout?.visibility = View.GONE
            } else {
                hotelGradeLayout?.visibility = View.VISIBLE
                // The rating is floored everywhere: 4.5 gives 4 stars, a rating of 4.0 and 4 in
                // the grade text. The string must parse as a float.
                hotelRatingBar?.numStars = floor(deal.star_rating.toFloat().toDouble()).toInt()
                hotelRatingBar?.rating = floor(deal.star_rating.toFloat().toDouble()).toFloat()
                if (hotelGradeText != null) {
                    val tmpFormat = mActivity.getString(R.string.tour_hotel_rank_format)
                    val str = String.format(tmpFormat, floor(deal.star_rating.toFloat().toDouble()).toInt())
                    hotelGradeText!!.text = str
                }
            }
            if (TextUtils.isEmpty(deal.title_en)) {
                titleEnText?.visibility = View.GONE
            } else {
                titleEnText?.visibility = View.VISIBLE
                titleEnText?.text = deal.title_en
            }
            if (deal.propertyReview == null) {
                reviewLayout?.visibility = View.GONE
            } else {
                reviewLayout?.visibility = View.VISIBLE
                if (TextUtils.isEmpty(deal.propertyReview.score)) {
                    reviewScoreText?.visibility = View.GONE
                } else {
                    reviewScoreText?.visibility = View.VISIBLE
                    reviewScoreText?.text = deal.propertyReview.score
                }
                if (TextUtils.isEmpty(deal.propertyReview.title)) {
                    reviewTitleText?.visibility = View.GONE
                } else {
                    reviewTitleText?.visibility = View.VISIBLE
                    reviewTitleText?.text = deal.propertyReview.title
                }
            }
        } else {
            tmonPriceLayout?.visibility = View.VISIBLE
            updatePrice(deal)
            updateDesc(deal)
            updateOriginalPrice(deal)
            updateDiscountName(deal)
            updateVendorName(deal)
            updateFirstTag(deal)
            updateReviewOrBuyCount(deal)
            setShareButtonVisible(true)
        }
    }

    /**
     * bonbon layout
     */
    fun setupLayoutBonbon(bonbon: TourCViewBonBon?) {
        // Needs a non-null bonbon with deals. The section is inflated into displayView on the
        // first call and reused afterwards; each call sets the title and installs a fresh adapter
        // whose data set receives the deals, with onRltDealClicked as their click handler.
        if (bonbon == null || ListUtils.isEmpty(bonbon.deals)) {
            return
        }
        if (bonbonLayout == null) {
            val inflater = LayoutInflater.from(context)
            bonbonLayout = inflater.inflate(R.layout.tour_cview_bonbon_layout, displayView, false)
            displayView?.addView(bonbonLayout)
        }
        val titleTextView = bonbonLayout?.findViewById<TextView>(R.id.textview_bonbon_title)
        titleTextView?.text = bonbon.title
        val recyclerView = bonbonLayout?.findViewById<HeteroRecyclerView>(R.id.recycler_view_bonbon)
        if (recyclerView != null) {
            // Nested scrolling is turned off, so the list moves with the outer NestedScrollView
            // instead of scrolling on its own.
            ViewCompat.setNestedScrollingEnabled(recyclerView, false)
            recyclerView.setItemAnimator(null)
            val dataSet = TourDataSet()
            val adapter = HeteroItemListAdapter(dataSet)
            recyclerView.setAdapter(adapter)
            val deals = bonbon.deals
            dataSet.addBonBonDeal(deals, onRltDealClicked)
        }
    }

    /**
     * For the buy, reserve and go button types, only the wish button's visibility changes, and it
     * is hidden when prod_tp matches the car view type. Any other type, including null, hides the
     * wish button and turns the buy button into an enabled reserve action whose label depends on
     * cviewType.
     */
    fun updateBuyButtonState() {
        val deal = viewModel.deal
        val btnType = deal?.buy_button_type
        if (btnType == "buy" || btnType == "reserve" || btnType == "go") {
            if (!TextUtils.isEmpty(deal?.prod_tp)
                    && deal?.prod_tp.equals(TourCviewType.MBIZ_CV_CAR.viewType, ignoreCase = true)) {
                btnWish?.visibility = View.GONE
            } else {
                btnWish?.visibility = View.VISIBLE
            }
        } else {
            btnWish?.visibility = View.GONE
            btnBuy?.isEnabled = true
            buyIcon?.visibility = View.VISIBLE
            if (TourCviewType.MBIZ_CV_CAR === cviewType) {
                buyText?.text = getString(R.string.tour_cview_deal_reserve)
            } else {
                buyText?.text = getString(R.string.tour_cview_deal_reserve_now)
            }
        }
    }

    /**
     * Hotels show the review average and the comma-formatted review count when an average exists.
     * Other types show the deal's buy count when it is positive and then call requestBuyCount,
     * which overwrites the text when the fresh count arrives. In all remaining cases the text is
     * set to empty.
     */
    fun updateReviewOrBuyCount(deal: CViewDeal) {
        if (buyCountTextView != null) {
            buyCountTextView!!.setBackground(null)
            var buyCountText = ""
            if (cviewType === TourCviewType.MBIZ_CV_HOTEL) {
                val tourDescriptions = deal.tourDescriptions
                if (tourDescriptions != null) {
                    val reviewInfo = tourDescriptions.review
                    if (reviewInfo != null) {
                        if (reviewInfo.avg != null) {
                            val tmpFormat = getString(R.string.tour_cview_review_desc_format)
                            buyCountText = String.format(tmpFormat, reviewInfo.avg, StringFormatters.numberComma(reviewInfo.count))
                        }
                    }
                }
            } else {
                if (deal.getBuyCount() > 0) {
                    val tmpFormat = getString(R.string.tour_cview_buy_count_format)
                    buyCountText = String.format(tmpFormat, deal.getBuyCountString())
                    requestBuyCount()
                }
            }
            buyCountTextView!!.text = buyCountText
        }
    }

    /**
     * Prefers the price info's display price and appends ~ when the price info does not mark it as
     * the highest price. Without price info, the deal's own display price is used; both go through
     * Tour.createFontSizeStyleSpan with the 원 unit.
     */
    fun updatePrice(deal: CViewDeal) {
        if (priceText != null) {
            priceText!!.background = null
            if (deal.getPriceInfo() != null) {
                priceText!!.setText(Tour.createFontSizeStyleSpan(deal.getPriceInfo().getPriceDisplay(), "원", 16, 0))
                if (!deal.getPriceInfo().isHighestPrice()) {
                    priceText!!.append("~")
                }
            } else {
                priceText!!.setText(Tour.createFontSizeStyleSpan(deal.getPriceDisplay(), "원", 16, 0))
            }
        }
    }

    /**
     * The original price is drawn struck through; INVISIBLE rather than GONE keeps its space when
     * there is no original price.
     */
    fun updateOriginalPrice(deal: CViewDeal) {
        if (tmonPriceText != null) {
            if (deal.getPriceInfo() != null && !TextUtils.isEmpty(deal.getPriceInfo().getOriginalPriceDisplay())) {
                tmonPriceText!!.visibility = View.VISIBLE
                tmonPriceText!!.paintFlags = tmonPriceText!!.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                tmonPriceText!!.text = deal.getPriceInfo().getOriginalPriceDisplay()
            } else {
                tmonPriceText!!.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * The label shows the discount name followed by its unit. An empty name leaves the previous
     * text in place, and the unit is appended to that text.
     */
    fun updateDiscountName(deal: CViewDeal) {
        if (priceLabelText != null) {
            if (deal.getPriceInfo() == null) {
                priceLabelText!!.visibility = View.INVISIBLE
            } else {
                priceLabelText!!.visibility = View.VISIBLE
                val name = deal.getPriceInfo().getDiscountName()
                if (name != null) {
                    if (!TextUtils.isEmpty(name.getName())) {
                        priceLabelText!!.text = name.getName()
                    }
                    if (!TextUtils.isEmpty(name.getUnit())) {
                        priceLabelText!!.append(name.getUnit())
                    }
                }
            }
        }
    }

    /**
     * The vendor name is shown when non-empty and removed from the layout otherwise.
     */
    fun updateVendorName(deal: CViewDeal) {
        if (vendorNameText != null) {
            if (!TextUtils.isEmpty(deal.vendor_name)) {
                vendorNameText!!.visibility = View.VISIBLE
                vendorNameText!!.text = deal.vendor_name
            } else {
                vendorNameText!!.visibility = View.GONE
            }
        }
    }

    /**
     * Every tag gets the orange lightning icon; activity deals show first_tag, or an empty string
     * when it is missing, and all other types show a fixed string.
     */
    fun updateFirstTag(deal: CViewDeal) {
        if (tagText != null) {
            tagText!!.background = null
            tagText!!.setCompoundDrawablesWithIntrinsicBounds(R.drawable.tour_cview_icon_lightning_orange, 0, 0, 0)
            if (cviewType == TourCviewType.MBIZ_CV_ACTIVITY) {
                var tagTextString = if (!TextUtils.isEmpty(deal.first_tag)) deal.first_tag else ""
                tagText!!.text = tagTextString
            } else {
                tagText!!.text = getString(R.string.tour_cview_pension_tag)
            }
        }
    }

    /**
     * Clears the background, shows the title, and uses an empty string for null.
     */
    fun setTitleText(title: String?) {
        if (titleTextView != null) {
            titleTextView!!.background = null
            titleTextView!!.text = if (title != null) title else ""
            titleTextView!!.visibility = View.VISIBLE
        }
    }

    /**
     * The click listener is attached only when the button is shown; hiding it leaves any earlier
     * listener on the view.
     */
    fun setShareButtonVisible(isShow: Boolean) {
        if (shareButton == null) {
            return
        }
        if (isShow) {
            shareButton!!.visibility = View.VISIBLE
            shareButton!!.setOnClickListener { v -> onShareClick(v) }
        } else {
            shareButton!!.visibility = View.GONE
        }
    }

    /**
     * An empty description leaves descTextView as it was, neither hidden nor cleared.
     */
    fun updateDesc(deal: CViewDeal) {
        if (descTextView == null) {
            return
        }
        val desc = deal.desc
        if (!TextUtils.isEmpty(desc)) {
            descTextView!!.text = desc
            descTextView!!.visibility = View.VISIBLE
        }
    }

    /**
     * Implementations receive the result of requestFcscInfoApi, which may be null.
     */
    abstract fun setFcscInfo(fcsc: TourCViewFcsc?)

    /**
     * Implementations receive the result of requestPartnerInfoApi, which may be null.
     */
    abstract fun setPartnerInfo(partner: TourCViewPartner?)

    /**
     * Clears the container first, so an empty safety text leaves it empty. A text containing
     * <link> markers has every marker removed, and the part between them becomes a gray clickable
     * span that opens a type-4 dialog with the safety URL.
     */
    fun setFcscUI(fcsc: TourCViewFcsc?, view: ViewGroup?) {
        view?.removeAllViews()
        val text = fcsc?.purchaseSafetyInfo?.text
        if (text == null || text.length == 0) {
            return
        }
        val textView = TextView(context)
        TextViewCompat.setTextAppearance(textView, R.style.tour_cview_duty_noti_desc)
        val padding: Int = DIPManager.dp2px(requireContext(), 10f)
        textView.setPadding(0, padding, 0, padding)
        textView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        val safetyInfo = fcsc!!.purchaseSafetyInfo
        val safetyText = safetyInfo!!.text!!
        val url = safetyInfo.url
        if (safetyText.contains("<link>")) {
            val prefix = "<link>"
            val prefixLength = prefix.length
            val prefixStart = safetyText.indexOf(prefix, 0)
            // The span end is the last marker's index moved back by one marker length, which is
            // where that text ends once the first marker is stripped. For example, with "Read
            // <link>terms<link> now", the first index is 5, the last is 16 and the end is 10; the
            // stripped text "Read terms now" has "terms" at 5..10.
            val prefixEnd = safetyText.lastIndexOf(prefix) - prefixLength
            val spannableString = SpannableString(safetyText.replace(prefix, ""))
            spannableString.setSpan(object : ClickableSpan() {
                override fun onClick(view: View) {
                    showPuchaseSafetyInfoPopupView(getString(R.string.tour_cview_fcsc_web), url)
                }
            }, prefixStart, prefixEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.ux_std_tmon_sub_gray_04)), prefixStart, prefixEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // LinkMovementMethod is what lets taps on a ClickableSpan reach its onClick.
            textView.setClickable(true)
            textView.setMovementMethod(LinkMovementMethod.getInstance())
            textView.text = spannableString
        } else {
            textView.text = safetyText
        }
        view?.addView(textView)
    }

    /**
     * Clears the container and, for a non-null partner, adds one duty-notice row per non-empty
     * field in a fixed order: account name, representative, sales report number, business number,
     * address, email, then phone.
     */
    fun setPartnerUI(partner: TourCViewPartner?, view: ViewGroup?) {
        view?.removeAllViews()
        partner ?: return

        val guideLists = mutableListOf<TourCustomDutyNoti>()
        if (!TextUtils.isEmpty(partner.ecAccountNm))
            guideLists.add(TourCustomDutyNoti(
                    getString(R.string.tour_cview_partner_account_name), partner.ecAccountNm
            ))

        if (!TextUtils.isEmpty(partner.repNm))
            guideLists.add(TourCustomDutyNoti(
                    getString(R.string.tour_cview_partner_rep_name), partner.repNm
            ))

        if (!TextUtils.isEmpty(partner.commSalesBizReportNo))
            guideLists.add(TourCustomDutyNoti(
                    getString(R.string.tour_cview_partner_sales_no), partner.commSalesBizReportNo
            ))

        if (!TextUtils.isEmpty(partner.bizNo))
            guideLists.add(TourCustomDutyNoti(
                    getString(R.string.tour_cview_partner_biz_no), partner.bizNo
            ))

        if (!TextUtils.isEmpty(partner.address))
            guideLists.add(TourCustomDutyNoti(
                    getString(R.string.tour_cview_partner_addr), partner.address
            ))

        if (!TextUtils.isEmpty(partner.email))
            guideLists.add(TourCustomDutyNoti(
                    getString(R.string.tour_cview_partner_email), partner.email
            ))

        if (!TextUtils.isEmpty(partner.tell))
            guideLists.add(TourCustomDutyNoti(
                    getString(R.string.tour_cview_partner_tell), partner.tell
            ))

        val inflater = LayoutInflater.from(context)
        for (p in guideLists.withIndex()) {
            val dutyNoti = p.value
            val item = inflater.inflate(R.layout.tour_cview_duty_notice, view, false)
            val divider = item.findViewById<View>(R.id.divider)
            val title = item.findViewById<TextView>(R.id.title)
            val desc = item.findViewById<TextView>(R.id.desc)
            title.text = dutyNoti.title
            desc.text = dutyNoti.desc
            // Every row except the last gets a divider; for example, three rows give dividers on
            // rows 0 and 1.
            divider.visibility = if (p.index < guideLists.size - 1) View.VISIBLE else View.GONE
            view?.addView(item)
        }
    }

    /**
     * Shows the first entry, in list order, that is enabled, has a plan with useYn set to Y, has
     * time info, has not ended, and has a non-empty label other than END. An entry that has not
     * started also records its plan number and requests its alarm data; a running entry only
     * records the plan number. For example, with now at 1000, an entry from 1200 to 2000 takes the
     * first path, one from 800 to 2000 takes the second, and one ending at 900 is skipped.
     */
    open fun setLiveComponent(list: List<TimeStoreTvonData>) {
        val now = DealTimeChecker.getCurrentMillis()
        for (data in list) {
            val info = data.livePlanInfo ?: continue
            val used = info.useYn?.equals("Y") ?: false
            if (!data.use || !used) continue
            val timeInfo = data.liveTimeInfo ?: continue
            if (now > timeInfo.endMillis) continue
            val status = data.livePlanInfo?.livePlanLabel ?: ""
            if (status == "END" || status == "") continue
            // An entry whose endMillis equals now passes the earlier check but matches neither
            // branch here, so the loop moves past it.
            if (now < timeInfo.startMillis) {
                info.let {
                    viewModel.livePlanSeqno = it.livePlanSeqno
                    viewModel.requestLivePlanAlarmData(
                            it.livePlanSeqno,
                            viewModel.refInfo,
                            ReactiveApi.SendType.OPTION)
                }
                showLiveComponent(status, data)
                break
            } else if (now < timeInfo.endMillis) {
                info.let { viewModel.livePlanSeqno = it.livePlanSeqno }
                showLiveComponent(status, data)
                break
            }
        }
    }

    /**
     * Once the pull-to-refresh animation ends, the time alert is shown if one is available.
     */
    override fun onEndOfRefreshingAnimation() {
        showTimeAlertIfAvailable()
    }

    /**
     * Saves the current offset for moveToPreScrollY.
     */
    fun setPreScrollY() {
        if (scrollView != null) preScrollY = scrollView!!.getScrollY()
    }

    /**
     * Runs on every vertical scroll change. The navigation bar fades in over scrollThreshold and
     * stays opaque beyond it. The main image moves down by half the scroll, so it trails the
     * content, and fades out over 253.33333dp; at half that distance its alpha is 0.5, and at or
     * beyond it the alpha stays 0.
     */
    fun onScrollUpdated(scrollY: Int) {
        var alpha = 1.0f
        if (scrollY < scrollThreshold) {
            alpha = scrollY.toFloat() / scrollThreshold // 스크롤 임계치를 기준으로 투명도를 계산
        }
        naviBarView?.setBackgroundAlpha(alpha)
        // The halves use integer division: moving from 101 to 205 animates from 50 to 102.
        // fillAfter keeps the image at the end position once the animation finishes.
        val animUp = TranslateAnimation(0f, 0f, (currentScrollY / 2).toFloat(), (scrollY / 2).toFloat())
        animUp.fillAfter = true
        mainImageLayout?.startAnimation(animUp)
        val disappearThreshold = DIPManager.dp2px(TmonApp.getApp(), 253.33333f) // 사라짐 임계값 설정
        val disappearAlpha = 1 - (scrollY.toFloat() / disappearThreshold).coerceAtMost(1f) // 사라짐 임계치를 기준으로 알파 값 계산
        mainImageLayout?.setAlpha(disappearAlpha)
        currentScrollY = scrollY // 스크롤 위치 업데이트
        // The move-to-top button shows for any non-zero offset and hides only at the very top.
        if (scrollY == 0) {
            hideMoveTopButton()
        } else {
            showMoveTopButton()
        }
    }

    /**
     * Makes the layout visible at once and fades the button to full alpha over 500 ms; a fade-in
     * that is already running is not restarted.
     */
    fun showMoveTopButton() {
        if (moveTopVisible) {
            return
        }
        moveTopVisible = true
        moveTopLayout?.visibility = View.VISIBLE
        if (!moveTopAnimatingIn) {
            if (moveTopButton != null) {
                moveTopButton!!.animate().alpha(1f).setDuration(500).setListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        moveTopAnimatingIn = true
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        moveTopAnimatingIn = false
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        moveTopAnimatingIn = false
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                        moveTopAnimatingIn = true
                    }
                }).start()
            }
        }
    }

    /**
     * Fades the button out over 500 ms, and only when that finishes marks it not visible and hides
     * the layout; a cancelled fade-out leaves the layout visible and moveTopVisible true.
     */
    fun hideMoveTopButton() {
        if (!moveTopVisible) {
            return
        }
        if (!moveTopAnimatingOut) {
            if (moveTopButton != null) {
                moveTopButton!!.animate().alpha(0f).setDuration(500).setListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        moveTopAnimatingOut = true
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        moveTopAnimatingOut = false
                        moveTopVisible = false
                        moveTopLayout?.visibility = View.GONE
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        moveTopAnimatingOut = false
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                        moveTopAnimatingOut = true
                    }
                }).start()
            }
        }
    }

    /**
     * Fills the horizontal progress bar to 100 through TourDealUtil's animation.
     */
    fun completedBottomProgresbar() {
        TourDealUtil.setHrztProgressAnimation(hrztProgressBar, 100.0)
    }

    /**
     * Starts a load: it clears the server-error flag that onChanged sets, records the start time,
     * and requests the live-deal check and the band banners; both answers come back through
     * onChanged. Open, so subclasses can add their own requests.
     */
    open fun requestApi() {
        isResponseServerError = false
        apiStartTime = System.currentTimeMillis()
        viewModel.requestLiveDealCheck(viewModel.dealSrl.toString(), viewModel.refInfo, ReactiveApi.SendType.OPTION)
        viewModel.requestBandBanners(viewModel.refInfo, ReactiveApi.SendType.OPTION)
    }

    /**
     * Runs only for a logged-in user with a deal: it posts the event check for mDealId and lets
     * the response apply itself to the deal through handleCheck. Errors are ignored.
     */
    fun requestEventCheck() {
        val deal = viewModel.deal
        if (deal != null) {
            if (UserPreference.isLogined()) {
                val api: Api<EventCheck> = PostDealEventCheckApi(mDealId)
                api.setOnResponseListener(object : OnResponseListener<EventCheck> {
                    override fun onErrorResponse(error: VolleyError) {}
                    override fun onResponse(check: EventCheck) {
                        deal.apply {
                            check.handleCheck(this)
                        }
                    }
                })
                api.send(this)
            }
        }
    }

    /**
     * Stores the button type on btnBuy's tag. An expired or sold-out deal resets the selected
     * options, gets a sold-out or end-of-sale label, and disables the button; any other deal goes
     * through handleBuyEnabled.
     */
    fun updateBuyButton() {
        val deal = viewModel.deal
        if (deal != null) {
            btnBuy?.tag = deal.buy_button_type
            Log.d(TAG, "$TAG// CViewDeal title : ${deal.title}// alwaysSale : ${deal.isAlwaysSale}// soldout : ${deal.isSoldout}// buy button type : ${deal.buy_button_type}")
            if (deal.isExpired || deal.isSoldout) {
                viewModel.initOption()
                buyText?.let { setSoldOutLabel(it, deal) }
                btnBuy?.isEnabled = false
                buyIcon?.visibility = View.GONE
            } else {
                handleBuyEnabled()
            }
        }
        // When the preference allows it, a toast holding the cart notice image is shown at the
        // bottom start. Its y offset is the buy button's top, or 65 when the button is missing,
        // plus the drawable height plus 20; for example, a top of 0 and a 60px drawable give 80.
        // The toast is kept so onPause and onToastCancelClick can cancel it.
        if (Preferences.isAvailShowCartBtnNoti(mActivity)) {
            val cartBtnNotiIcon = ImageView(FacebookSdk.getApplicationContext())
            toast = Toast(FacebookSdk.getApplicationContext())
            val cartBtnNotiDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.cart_noti)
            var btnTop = 65
            if (btnBuy != null) {
                btnTop = btnBuy!!.top
            }
            if (cartBtnNotiDrawable != null) {
                btnTop += cartBtnNotiDrawable.intrinsicHeight + 20
            }
            toast!!.setGravity(Gravity.BOTTOM or Gravity.START, 10, btnTop)
            toast!!.duration = Toast.LENGTH_LONG
            cartBtnNotiIcon.setImageDrawable(cartBtnNotiDrawable)
            toast!!.view = cartBtnNotiIcon
            toast!!.show()
            cartBtnNotiIcon.setOnClickListener { v -> onToastCancelClick(v) }
        }
    }

    /**
     * Sold out takes priority; any other reason, such as expiry, gets the end-of-sale text.
     */
    fun setSoldOutLabel(buyLabel: TextView, deal: CViewDeal) {
        val soldOutMsg: String
        soldOutMsg = if (deal.isSoldout) {
            getString(R.string.tour_cview_deal_soldout)
        } else {
            getString(R.string.tour_cview_deal_end_sale)
        }
        buyLabel.text = soldOutMsg
    }

    /**
     * Fetches the sales count for mDealId and replaces the buy count text when the count is
     * positive; a zero count or an error leaves the current text. onActivityResult also calls this
     * after a successful payment.
     */
    fun requestBuyCount() {
        val api: Api<DealBuyCount> = PostDealBuyCountApi(mDealId)
        api.setOnResponseListener(object : OnResponseListener<DealBuyCount> {
            override fun onErrorResponse(error: VolleyError) {}
            override fun onResponse(dealBuyCount: DealBuyCount) {
                // 누적 판매 개수
                val buyCount = dealBuyCount.getDealBuyCount(mDealId)
                if (buyCount > 0) {
                    if (buyCountTextView != null) {
                        val tmpFormat = getString(R.string.tour_cview_buy_count_format)
                        val str = String.format(tmpFormat, StringFormatters.numberComma(buyCount.toLong()))
                        buyCountTextView!!.text = str
                    }
                }
            }
        })
        api.send(this@TourCViewBaseFragment)
    }

    /**
     * Runs only for new-member event deals, and only when an access token is stored. A successful
     * response calls handleDirectConfirm with isPossibleBuy set to true, so a purchase starts only
     * when isDirectConfirm is true, as it is after ACTIVITY_LOGIN_FOR_BUY_NEW_MEMEBER_EVENT.
     */
    fun requestNewMemberEvent(isDirectConfirm: Boolean) {
        val deal = viewModel.deal
        if (deal != null) {
            if (deal.isNewMemberEventDeal()) {
                val accessToken = Preferences.getAccessToken()
                if (!TextUtils.isEmpty(accessToken)) {
                    val api = GetDealNewMemeberEventApi(deal.id)
                    api.setAccessToken(accessToken)
                    api.setOnResponseListener(object : OnResponseListener<Any> {
                        override fun onErrorResponse(error: VolleyError) {}
                        override fun onResponse(o: Any) {
                            handleDirectConfirm(isDirectConfirm, true, "")
                        }
                    })
                    api.send(this@TourCViewBaseFragment)
                }
            }
        }
    }

    fun setBtnBuyNowEnable(isEnable: Boolean) {
        btnBuyNow?.isEnabled = isEnable
    }

    fun setBuyBtnVisible(visible: Int) {
        buyBtnArea?.visibility = visible
    }

    fun setCartBtnVisible(visible: Int) {
        cartBtnArea?.visibility = visible
    }

    /**
     * Sets or clears the guard that refreshView uses to start the adult check only once.
     */
    fun setAdultCertPending(adultCertPending: Boolean) {
        isAdultCertPending.set(adultCertPending)
    }

    /**
     * Replaces the detail container with the meta detail for the given option and adds it to the
     * back stack. commitAllowingStateLoss lets this run even after the state has been saved,
     * though the change is then not restored with the state.
     */
    fun showDealDetailMetaFragment(option: TourCustomOption) {
        val deal = viewModel.deal
        val title = deal?.title
        val transaction = childFragmentManager.beginTransaction()
        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_right, R.anim.slide_in_left, R.anim.slide_out_right)
        val tag = detailFragmentTag
        transaction.replace(R.id.layout_detail_fragment, TourCustomDealDetailMetaFragment.newInstance(title, option), tag)
        transaction.addToBackStack(null)
        transaction.commitAllowingStateLoss()
    }

    /**
     * Opens the full image detail. All option images are packed into one TourCustomOption that is
     * set on the view model; no images means no navigation. Every detail fragment shares
     * detailFragmentTag, and each one goes on the back stack.
     */
    fun showDealDetailFragment(currentType: Int) {
        val deal = viewModel.deal
        if (deal != null) {
            if (ListUtils.isEmpty(deal.tourCustomOptionImgs)) {
                return
            }
            val option = TourCustomOption()
            option.images.addAll(deal.tourCustomOptionImgs)
            setViewModelSelectedOption(option)
            val transaction = childFragmentManager.beginTransaction()
            transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_right, R.anim.slide_in_left, R.anim.slide_out_right)
            val tag = detailFragmentTag
            transaction.replace(R.id.layout_detail_fragment, TourCustomDealDetailFragment.newInstance(deal.getTitle(), currentType), tag)
            transaction.addToBackStack(null)
            transaction.commitAllowingStateLoss()
            sendTAEventTracking("이미지_전체보기")
        }
    }

    /**
     * Variant for a specific option: it stamps the deal's prod_tp on the option and passes the
     * maximum discount and the discount price along; a null option returns at once.
     */
    fun showDealDetailFragment(currentType: Int, option: TourCustomOption?) {
        option ?: return
        val deal = viewModel.deal
        if (deal != null) {
            option.prodTp = deal.prod_tp
            setViewModelSelectedOption(option)
            setViewModelDiscountMax(deal.discountMax)
            val transaction = childFragmentManager.beginTransaction()
            transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_right, R.anim.slide_in_left, R.anim.slide_out_right)
            val tag = detailFragmentTag
            transaction.replace(R.id.layout_detail_fragment, TourCustomDealDetailFragment.newInstance(deal.getTitle(), currentType, deal.discountPrice), tag)
            transaction.addToBackStack(null)
            transaction.commitAllowingStateLoss()
        }
    }

    /**
     * Type-4 TourCommonDialog showing the given URL; setFcscUI uses it for the purchase safety
     * link.
     */
    fun showPuchaseSafetyInfoPopupView(title: String?, url: String?) {
        val tmonDialog = TourCommonDialog()
        tmonDialog.setStyle(0, R.style.TourDialog)
        val bundle = Bundle()
        bundle.putInt("extra_tour_dialog_type", 4)
        bundle.putString("title", title)
        bundle.putString("com.veltevik.WEB_URL", url)
        tmonDialog.setArguments(bundle)
        tmonDialog.show(mActivity.supportFragmentManager, "dialog")
    }

    /**
     * Enables the buy button and shows its icon; the label resource differs for car deals.
     */
    fun handleBuyEnabled() {
        btnBuy?.isEnabled = true
        buyIcon?.visibility = View.VISIBLE
        if (TourCviewType.MBIZ_CV_CAR === cviewType) {
            buyText?.text = getString(R.string.tour_cview_deal_reserve)
        } else {
            buyText?.text = getString(R.string.tour_cview_deal_reserve_now)
        }
    }

    /**
     * Acts only when buyClick is true. A refused purchase shows a non-cancelable dialog with msg
     * that finishes the activity; an allowed one buys at once, using rentCarDealId for car deals
     * and the deal id for all others.
     */
    fun handleDirectConfirm(buyClick: Boolean, isPossibleBuy: Boolean, msg: String?) {
        if (buyClick) {
            if (!isPossibleBuy) {
                val msgDlg = AlertDialog.Builder(mActivity)
                        .setMessage(msg)
                        .setNeutralButton("확인") { dialog, which -> onInvalidBuyDialogConfirmed(dialog, which) }
                        .setCancelable(false).create()
                msgDlg.show()
            } else {
                val deal = viewModel.deal
                if (deal != null) {
                    if (TourCviewType.MBIZ_CV_CAR === cviewType) {
                        TourDealUtil.buyNow(deal, viewModel.rentCarDealId, mActivity, viewModel.optionIds, viewModel.optionCount, viewModel.refInfo)
                    } else {
                        TourDealUtil.buyNow(deal, deal.id, mActivity, viewModel.optionIds, viewModel.optionCount, viewModel.refInfo)
                    }
                }
            }
        }
    }

    /**
     * Intro 이미지 연결
     *
     */
    fun bindIntroOutroImages(deal: CViewDeal) {
        // Each layout that was bound gets its own image, and unbound layouts are skipped.
        if (introLayout != null) bindOptionImage(introLayout!!, introImage, deal.tourIntroImage)
        if (outroLayout != null) bindOptionImage(outroLayout!!, outroImage, deal.tourOutroImage)
    }

    /**
     * option 이미지 비율 맞춰서 릴레이아웃 설정
     */
    fun bindOptionImage(layout: View, imageView: AsyncImageView?, option: TourCustomOptionImage?) {
        // Hides the layout when the image is missing, its URL is empty, or its size array has
        // fewer than 2 entries.
        if (option == null || TextUtils.isEmpty(option.url)) {
            layout.visibility = View.GONE
            return
        }
        val ratio = option.size
        if (ratio == null || ratio.size < 2) {
            layout.visibility = View.GONE
            return
        }
        // The layout width is the screen width minus 30dp, and the height keeps the image's
        // proportions. For example, with a width of 1080px and 30dp equal to 90px, the width is
        // 990, and a 600 x 400 image gives 990*400/600 = 660. A non-positive size hides the layout
        // and logs a non-fatal with the URL.
        val width = resources.displayMetrics.widthPixels - DIPManager.dp2px(TmonApp.getApp(), 30f)
        val originWidth = ratio[0]
        val originHeight = ratio[1]
        if (originWidth <= 0 || originHeight <= 0) {
            layout.visibility = View.GONE
            TmonCrashlytics.logException(Throwable("deal image url:" + option.url))
            return
        }
        val height = width * originHeight / originWidth
        // The parent must give this view LinearLayout.LayoutParams, or the cast fails.
        val p = layout.layoutParams as LinearLayout.LayoutParams
        p.height = height
        layout.layoutParams = p
        layout.requestLayout()
        layout.visibility = View.VISIBLE
        imageView?.setUrl(option.url)
    }

    /**
     * Looks up the purchase-info and benefit views inside the given container and wires the rows
     * that onBuyBtnsClicked handles. onActivityCreated calls it with dealInfoView, and until then
     * refreshView returns false because purchaseInfoLayout is still null.
     */
    fun bindBenefitViews(v: View) {
        purchaseInfoLayout = v.findViewById(R.id.layout_purchase_info)
        benefitLayout = v.findViewById(R.id.layout_benefit_area)
        cardAreaLayout = v.findViewById(R.id.layout_card_area)
        cardDiscountLayout = v.findViewById(R.id.layout_card_discount_info)
        if (cardDiscountLayout != null) {
            cardDiscountLayout!!.setOnClickListener(onBuyBtnsClicked)
        }
        cardDiscountText = v.findViewById(R.id.textview_card_discount_info)
        cardMonthlyFreeLayout = v.findViewById(R.id.layout_card_monthlyfree_info)
        if (cardMonthlyFreeLayout != null) {
            cardMonthlyFreeLayout!!.setOnClickListener(onBuyBtnsClicked)
        }
        cardMonthlyFreeText = v.findViewById(R.id.textview_card_monthlyfree_info)
        promotionLayout = v.findViewById(R.id.layout_promotion_info)
        if (promotionLayout != null) {
            promotionLayout!!.setOnClickListener(onBuyBtnsClicked)
        }
        promotionText = v.findViewById(R.id.textview_promotion_info)
        couponLayout = v.findViewById(R.id.layout_coupon)
        couponAreaLayout = v.findViewById(R.id.layout_coupon_area)
        if (couponAreaLayout != null) {
            couponAreaLayout!!.setOnClickListener(onBuyBtnsClicked)
        }
        usageLayout = v.findViewById(R.id.layout_usage_area)
        usageText = v.findViewById(R.id.textview_usage_info)
        refundLayout = v.findViewById(R.id.layout_refund_area)
        refundIcon = v.findViewById(R.id.icon_refund)
        refundText = v.findViewById(R.id.textview_refund_info)
        refundSpecialText = v.findViewById(R.id.textview_refund__specail_info)
    }

    /**
     * Looks up the intro and outro views that bindIntroOutroImages fills.
     */
    fun bindIntroOutroViews(parent: View) {
        introLayout = parent.findViewById(R.id.layout_intro_img)
        introImage = parent.findViewById(R.id.intro_img)
        outroLayout = parent.findViewById(R.id.layout_outro_img)
        outroImage = parent.findViewById(R.id.outro_img)
    }

    fun sendTAEventTracking(area: String) {
        sendTAEventTracking(area, "", "")
    }

    /**
     * Every event sent here has the click event and the button type; only the area and one
     * dimension vary.
     */
    fun sendTAEventTracking(area: String, key: String, value: String) {
        TmonAnalystHelper.tracking(TmonAnalystEventObject()
                .setEvent("click")
                .setEventType("button")
                .setArea(area)
                .addEventDimension(key, value))
    }

    /**
     * Receives every view-model resource. A null or loading resource is ignored, and a failure
     * only sets isResponseServerError. Successful data is routed by type: plain and meta deals are
     * stored and set cviewType; a live deal check may request the live deal; a live deal list
     * feeds setLiveComponent; alarm state updates the alarm view; and a banner list drives the
     * band banner. Any other type marks a server error and sets cviewType from an empty string.
     */
    override fun onChanged(resource: Resource<*>?) {
        if (resource == null || resource.status == Status.LOADING) {
            return
        }
        if (resource.status == Status.SUCCESS) {
            val data = resource.data
            if (data is CViewMetaDealData) {
                // A meta response without a result ends the screen. It logs the deal id, or the
                // searched property id when the deal id is not positive, shows a toast, and
                // finishes the activity.
                if (data.result == null) {
                    var propertyId: String? = null
                    if (mDealId > 0) {
                        propertyId = mDealId.toString()
                    } else {
                        propertyId = viewModel.metaHotelBody?.searchMeta?.propertyId
                    }
                    TmonCrashlytics.logException(Throwable("MBIZ_CV_MH refresh deal null $propertyId"))
                    TmonApp.toastText(getString(R.string.toast_msg_deal_info_undefined), Toast.LENGTH_LONG)
                    mActivity.finish()
                    return
                }
                viewModel.metaDataModel = data
                cviewType = TourCviewType.create(data.result.prod_tp)
            } else if (data is CViewDeal) {
                viewModel.dataModel = data
                cviewType = TourCviewType.create(data.prod_tp)
            } else if (data is LiveDealInfo) {
                viewModel.isLiveDeal = data.isLiveDeal ?: false
                if (viewModel.isLiveDeal) {
                    viewModel.requestLiveDealData(viewModel.dealSrl.toString(), viewModel.refInfo, ReactiveApi.SendType.OPTION)
                }
            } else if (data is LiveDeal) {
                viewModel.liveDeal = data.data
                viewModel.liveDeal?.let { setLiveComponent(it) }
            } else if (data is LiveScheduleAlarm) {
                viewModel.alarmYn = data.alarmYn
                // While a subscription is running, only the stored alarmYn is updated, and the
                // alarm view is not re-initialised.
                if (!isAlarmProcessing) {
                    val alarmView = liveComponentView
                            .findViewById<LiveAlarmView>(R.id.alarm_view)
                    alarmView?.init(
                            LiveAlarmState.getState(viewModel.alarmYn),
                            UserPreference.isLogined())
                    alarmView?.setIconVisibility(View.VISIBLE)
                }
            } else if (data is CommonBannerList) {
                // A null list leaves the banner as it was, and an empty one hides it; banners are
                // drawn with the value 52f.
                viewModel.bannerList = data.data
                viewModel.bannerList?.let {
                    if (ListUtils.isEmpty(it)) {
                        bandBannerView.visibility = View.GONE
                    } else {
                        bandBannerView.setData(it, 52f)
                        bandBannerView.visibility = View.VISIBLE
                    }
                }
            } else {
                isResponseServerError = true
                cviewType = TourCviewType.create("")
            }
        } else {
            isResponseServerError = true
        }
    }

    /**
     * dealInfoView must be set by now for the benefit, intro/outro, live and banner views to be
     * found; the lateinit live and banner fields are assigned only inside this block.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dealInfoView?.let {
            bindBenefitViews(it)
            bindIntroOutroViews(it)
            liveComponentView = it.findViewById(R.id.layout_live_component)
            bandBannerView = it.findViewById(R.id.band_banner)
        }
    }

    /**
     * Reads the location extra, starts observing view-model resources, shows the cart button
     * unless the request code says this screen came from the cart, listens to scrolling, observes
     * wish results, loads the current wish state, and then observes the live alarm events.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mActivity?.intent?.let { intent ->
            lastLocation = intent.getParcelableExtra("com.veltevik.LOCATION")
        }
        viewModel.observeLiveData(viewLifecycleOwner, this)
        val intent = activity?.intent
        if (intent != null) {
            if (intent.getIntExtra("com.veltevik.EXTRA_REQUEST_CODE", -1) != Tmon.REQUEST_CART) {
                naviBarView?.setCartButtonVisibility(View.VISIBLE)
            }
        }
        scrollView?.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY)
        })
        // Each wish answer toggles btnWish instead of setting it from the answer, so the state
        // stays right only with one answer per tap. The like animation plays only when
        // alreadyDibsItem is true, and a click is tracked when the button ends up selected.
        wishRepository.wishInfoLiveData.observe(viewLifecycleOwner) { info: WishInfo? ->
            if (info != null && btnWish != null) {
                // 아이템 상태 토글
                btnWish!!.isSelected = !btnWish!!.isSelected
                val alreadyDibsItem = info.alreadyDibsItem
                if (alreadyDibsItem) {
                    wishToggleView?.playAnimation()
                }
                wishToggleView?.setLikeIcon(alreadyDibsItem)

                if (btnWish!!.isSelected) {
                    val dealId = if (viewModel.deal != null) viewModel.deal!!.id.toString() else "0"
                    TmonAnalystHelper.tracking(TmonAnalystEventObject().setEvent("click").setEventType("wish").setArea("찜하기").addEventDimension("main_deal_srl", dealId))
                }
            }
        }

        // 로그인 상태에 따른 위시 버튼 제어.
        if (UserPreference.isLogined()) {
            // A logged-in user gets the saved wish state from the server, and an error leaves the
            // button unchanged; a logged-out user starts unselected.
            val check = CartManager.DealWishCheck(mDealId)
            check.setResponseListener(object : OnResponseListener<WishListResult> {
                override fun onErrorResponse(error: VolleyError) {}
                override fun onResponse(r: WishListResult?) {
                    if (r != null) {
                        btnWish?.setSelected(r.isWishItem)
                        wishToggleView?.setLikeIcon(r.isWishItem)
                    }
                }
            })
            check.send(this)
        } else {
            btnWish?.setSelected(false)
            wishToggleView?.setLikeIcon(false)
        }
        observeLiveEvents()
    }

    /**
     * callbackManager is created before the superclass runs. The base layout is inflated here, and
     * the value the superclass returns is not used; bindViews and the bus subscription follow.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // 페이스북 콜백.
        callbackManager = CallbackManager.Factory.create()
        super.onCreateView(inflater, container, savedInstanceState)
        val rootView: View = inflater.inflate(R.layout.tour_cview_base_layout, container, false)
        bindViews(rootView)
        onSubscribeEvent()
        return rootView
    }

    /**
     * afterLogin re-initialises the alarm view when the pair's first element is non-empty.
     * alarmSuccess and alarmFailed both clear isAlarmProcessing, and a failure with a payload also
     * shows a toast.
     */
    fun observeLiveEvents() {
        viewModel.afterLogin.observe(viewLifecycleOwner) { pair ->
            pair?.let {
                if (!ListUtils.isEmpty(it.first)) {
                    val alarmView = liveComponentView
                            .findViewById<LiveAlarmView>(R.id.alarm_view)
                    alarmView?.init(
                            LiveAlarmState.getState(viewModel.alarmYn),
                            UserPreference.isLogined())
                }
            }
        }
        viewModel.alarmSuccess.observe(viewLifecycleOwner) { pair ->
            isAlarmProcessing = false
        }
        viewModel.alarmFailed.observe(viewLifecycleOwner) { pair ->
            if (pair != null) {
                Toast.makeText(context, R.string.error_subscribe_result, Toast.LENGTH_LONG)
                        .show()
            }
            isAlarmProcessing = false
        }
    }

    /**
     * Every result goes to the callback manager first, with any exception logged as a non-fatal;
     * the result is then handled by request code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (Log.DEBUG) {
            Log.line(2, TAG)
            Log.v(TAG, "REQUEST CODE[ $requestCode ], RESULT CODE[ $resultCode ]")
            Log.line(2, TAG)
        }
        try {
            callbackManager.onActivityResult(requestCode, resultCode, data)
        } catch (e: Exception) {
            TmonCrashlytics.logException(e)
        }
        when (requestCode) {
            Tmon.REQUEST_PAYMENT -> if (resultCode == Activity.RESULT_OK) {
                requestBuyCount()
            }
            Tmon.ACTIVITY_LOGIN_BY_WISHLIST ->
                // 위시 리스트 로그인 후.
                if (resultCode == Activity.RESULT_OK) {
                    btnWish?.performClick()
                }
            // activityInit reloads the screen after a login refresh or a network retry, whatever
            // the result code.
            Tmon.ACTIVITY_LOGIN_FOR_REFRESH, Tmon.ACTIVITY_RETRY_ON_NETWORK_ERROR_PAGE -> activityInit.invoke(mActivity)
            // After login for purchase: with no deal loaded, the screen reloads. A logged-in user
            // buying an adult deal goes through the buy-time adult check, and others buy directly;
            // if the user is still not logged in, nothing happens.
            Tmon.ACTIVITY_LOGIN_FOR_BUY -> {
                if (viewModel.deal == null) {
                    activityInit.invoke(mActivity)
                    return
                }
                if (UserPreference.isLogined()) {
                    val deal = viewModel.deal!!
                    if (deal.getAdultLevel() > 0) {
                        AdultDealHelper.checkAdultDealForBuy(mActivity, deal.getAdultLevel(), 1)
                        return
                    }
                    buyDeal()
                }
            }
            // A successful login reruns the adult view check, or reloads when the deal is gone;
            // any other outcome closes the screen through finishActivityByNotAdult.
            Tmon.ACTIVITY_LOGIN_FOR_ADULT_CERTIFICATE_ON_REVIEW -> {
                if (resultCode == Activity.RESULT_OK && UserPreference.isLogined()) {
                    val deal = viewModel.deal
                    if (deal != null) {
                        AdultDealHelper.checkAdultDealForView(mActivity, deal.getAdultLevel())
                        return
                    }
                    activityInit.invoke(mActivity)
                    return
                }
                AdultDealHelper.finishActivityByNotAdult(mActivity)
            }
            // Login for a hidden deal's event check is required: cancelling closes the screen, and
            // a successful login does not rerun the check here.
            Tmon.ACTIVITY_LOGIN_FOR_EVENT_USE -> if (resultCode != Activity.RESULT_OK) {
                mActivity.finish()
            }
            Tmon.ACTIVITY_LOGIN_FOR_BUY_NEW_MEMEBER_EVENT -> {
                if (resultCode == Activity.RESULT_OK) {
                    requestNewMemberEvent(true)
                } else {
                    activityInit.invoke(mActivity)
                }
            }
            // The calendar result carries start and end dates, which go to selectDate and are
            // tracked as one "start ~ end" string.
            Tour.REQ_CALENDAR -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    val extras = data.extras
                    if (extras != null) {
                        val date_start = extras.getString("search_date_start")
                        val date_end = extras.getString("search_date_end")
                        selectDate(date_start, date_end)

                        // 선택한 날짜 TA
                        sendTAEventTracking("선택한 날짜", "sch", "$date_start ~ $date_end")
                    }
                }
            }
            // Feeds the live subscribe sequence set up in subscribeLiveAlarm; the value is true
            // only for RESULT_OK.
            3426 -> loginResultSubject.onNext(resultCode == Activity.RESULT_OK)
            Tmon.ACTIVITY_ADULT_CERTIFICATE_ON_REVIEW -> {
                if (resultCode == Activity.RESULT_OK) {
                    activityInit.invoke(mActivity)
                } else {
                    mActivity.finish()
                }
            }
            // Only the certified result code starts the purchase, choosing the deal id the same
            // way handleDirectConfirm does.
            Tmon.ACTIVITY_ADULT_CERTIFICATE_ON_BUY -> if (resultCode == Tmon.ACTIVITY_RESULT_ADULT_CERTIFICATED) {
                val deal = viewModel.deal
                if (deal != null) {
                    if (cviewType == TourCviewType.MBIZ_CV_CAR) {
                        TourDealUtil.buyNow(deal, viewModel.rentCarDealId, mActivity, viewModel.optionIds, viewModel.optionCount, viewModel.refInfo)
                    } else {
                        TourDealUtil.buyNow(deal, deal.id, mActivity, viewModel.optionIds, viewModel.optionCount, viewModel.refInfo)
                    }
                }
            }
            else -> {
            }
        }
    }

    /**
     * Tears down before the superclass: the disposable, pending requests tagged with this
     * fragment, the view model's requests and disposables, the resource observer, the factory
     * entry for this deal's view model, and the bus listener.
     */
    override fun onDestroyView() {
        disposable?.dispose()
        ApiManager.getInstance().cancelPendingRequests(this)
        viewModel.cancelAllApi()
        viewModel.clearDisposable()
        viewModel.removeLiveDataObserver(this)
        viewModelFact.removeByKey(TourCViewDealViewModel::class.java.simpleName + mDealId)
        BusEventProvider.getInstance().unSubscribe(busEventListener)
        super.onDestroyView()
    }

    /**
     * The cart notice toast is cancelled when the screen pauses, so it does not stay above the
     * next screen.
     */
    override fun onPause() {
        if (toast != null) {
            toast!!.cancel()
            toast = null
        }
        super.onPause()
    }

    /**
     * Cart count and alarm badge are refreshed each time the screen resumes.
     */
    override fun onResume() {
        super.onResume()

        refreshNaviBar()
        naviBarView?.refreshCartCount()
    }

    fun refreshNaviBar() {
        naviBarView?.let {
            it.refreshCartCount()
            it.refreshAlarmNewBadge()
        }
    }

    /**
     * Needs a vendor; it requests partner info by vendor id and deal id, passes the result to
     * setPartnerInfo, and ignores errors.
     */
    fun requestPartnerInfoApi() {
        if (viewModel.deal?.vendor == null) {
            return
        }
        val viewModel_deal = viewModel.deal

        TourDealUtil.getTourPartnerApi(
            viewModel_deal!!.vendor.id.toString(),
            mDealId.toString(),
            this,
            object : OnResponseListener<TourCViewPartner> {
                override fun onErrorResponse(error: VolleyError?) {

                }

                override fun onResponse(data: TourCViewPartner?) {
                    setPartnerInfo(data)
                }
            })
    }

    /**
     * Requests the purchase-safety info and passes the result, which may be null, to setFcscInfo;
     * errors are ignored.
     */
    fun requestFcscInfoApi() {
        TourDealUtil.getTourPartnerApi(
            this,
            object : OnResponseListener<TourCViewFcsc> {
                override fun onErrorResponse(error: VolleyError?) {

                }

                override fun onResponse(data: TourCViewFcsc?) {
                    setFcscInfo(data)
                }
            })
    }

    /**
     * Looks up every header, price, button and scroll view in the base layout. It makes the
     * navigation bar the action bar with a transparent background that onScrollUpdated fades in,
     * and it wires the shared button listener.
     */
    fun bindViews(view: View) {
        naviBarView = view.findViewById(R.id.deal_detail_navi_bar)
        naviBarView?.let { navibarView ->
            mActivity.setSupportActionBar(navibarView)
            navibarView.setCartButtonVisibility(View.VISIBLE)
            navibarView.title = getString(R.string.title_deal_detail)
            navibarView.setLayerImageVisibility(View.GONE)
            navibarView.setBackgroundAlpha(0f)
            navibarView.setBackButtonVisibility(View.VISIBLE)
            navibarView.setBackButtonOnClickListener {
                sendTAEventTracking("뒤로가기")
                mActivity.finish()
            }
        }

        // 스크롤 컨테이너(스크롤뷰)
        scrollView = view.findViewById(R.id.scroll_view)
        scrollView?.isSmoothScrollingEnabled = false
        // Adds 50dp of bottom padding under the content; setScrollViewNoPadding removes it.
        if (scrollView != null) scrollView!!.setPadding(scrollView!!.getPaddingLeft(), scrollView!!.getPaddingTop(), scrollView!!.getPaddingRight(), DIPManager.dp2px(scrollView!!.getContext(), 50.0f))
        // mainImgHeight must be computed before the image layout and the content margin below use
        // it. The content starts 20dp above the image's bottom edge, overlapping the image; for
        // example, a 1042px image at a density of 3 gives a top margin of 982.
        setMainImgHeight()
        mainImageLayout = view.findViewById(R.id.layout_main_image)
        if (mainImageLayout != null) {
            mainImageLayout!!.layoutParams.height = mainImgHeight
            mainImageLayout!!.requestLayout()
        }
        mainContentView = view.findViewById(R.id.layout_main_content)
        if (mainContentView != null) {
            val params = mainContentView!!.layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = mainImgHeight - DIPManager.dp2px(mainContentView!!.context, 20.0f)
            mainContentView!!.layoutParams = params
            mainContentView!!.requestLayout()
        }
        // ViewPager
        mainImagePager = view.findViewById(R.id.viewpager_main_image)
        // main image count check
        mainImgCountTextView = view.findViewById(R.id.textview_img_count)
        // dealinfo
        displayView = view.findViewById(R.id.layout_dealinfo)
        // title
        mainTitleView = view.findViewById(R.id.layout_main_title)
        // sticker
        pagerStickerImage = view.findViewById(R.id.bi_image)
        upperStickerImage = view.findViewById(R.id.upper_sticker_image)
        upperStickerImage2 = view.findViewById(R.id.upper_sticker_image2)
        upperStickerImage3 = view.findViewById(R.id.upper_sticker_image3)

        // title and price
        tmonPriceLayout = view.findViewById(R.id.layout_tmon_price)
        priceText = view.findViewById(R.id.textview_price)
        tmonPriceText = view.findViewById(R.id.textview_tmon_price)
        priceLabelText = view.findViewById(R.id.textview_label_price)
        descLayout = view.findViewById(R.id.layout_desc)
        descTextView = view.findViewById(R.id.textview_desc)
        vendorNameText = view.findViewById(R.id.textview_desc_tag)
        infoTextView = view.findViewById(R.id.textview_info)
        tagAreaLayout = view.findViewById(R.id.layout_tag_area)
        tagText = view.findViewById(R.id.textview_tag)
        buyCountTextView = view.findViewById(R.id.textview_buy_count)
        titleTextView = view.findViewById(R.id.textview_title)
        titleStickerView = view.findViewById(R.id.layout_title_sticker)
        titleStickerTextView = view.findViewById(R.id.textview_title_sticker)
        tourBannerAreaView = view.findViewById(R.id.layout_tour_banner_area)
        tourBannerImageView = view.findViewById(R.id.imageview_tour_banner)
        shareButton = view.findViewById(R.id.btn_share)
        hotelGradeLayout = view.findViewById(R.id.layout_rating_hotel_grade)
        hotelRatingBar = view.findViewById(R.id.rating_view_hotel_grade)
        hotelGradeText = view.findViewById(R.id.textview_hotel_grade)
        titleEnText = view.findViewById(R.id.textview_title_en)
        reviewLayout = view.findViewById(R.id.layout_review)
        reviewScoreText = view.findViewById(R.id.textview_review_score)
        reviewTitleText = view.findViewById(R.id.textview_review_title)
        buttonAreaLayout = view.findViewById(R.id.btn_area)

        // Buttons
        buyBtnArea = view.findViewById<View>(R.id.buy_btn_area)?.apply {
            // The buy area starts visible and the cart area hidden; setBuyBtnVisible and
            // setCartBtnVisible change them later.
            setVisibility(View.VISIBLE)
        }

        btnWish = view.findViewById<View>(R.id.btn_wish)?.apply {
            setOnClickListener(onBuyBtnsClicked)
        }
        btnBuy = view.findViewById<View>(R.id.btn_buy)?.apply {
            setOnClickListener(onBuyBtnsClicked)
        }
        buyIcon = view.findViewById(R.id.icon_buy)
        buyText = view.findViewById(R.id.textview_buy)
        cartBtnArea = view.findViewById<View>(R.id.cart_btn_area)?.apply {
            setVisibility(View.GONE)
        }

        btnBuyNow = view.findViewById<View>(R.id.btn_buy_now)?.apply {
            setOnClickListener(onBuyBtnsClicked)
        }
        // Buy-now starts disabled until setBtnBuyNowEnable turns it on.
        btnBuyNow?.setEnabled(false)

        // MOVE TOP Button
        moveTopLayout = view.findViewById<View>(R.id.move_top_layout)?.apply {
            // Move-to-top starts hidden; onScrollUpdated shows it once the page scrolls away from
            // the top.
            setVisibility(View.GONE)
        }
        moveTopButton = view.findViewById<ImageButton>(R.id.move_top_btn)?.apply {
            setOnClickListener {
                sendTAEventTracking("위로 올라가기")
                scrollToTop()
            }
        }

        // horizontal progressBar
        hrztProgressBar = view.findViewById(R.id.progress_horizontal)
        hrztProgressBar?.visibility = View.GONE
        wishToggleView =
            view.findViewById(R.id.wishToggle)
    }

    /**
     * Fragment tags; detailFragmentTag is used for every fragment that the show-detail methods
     * place in the detail container.
     */
    companion object {
        const val bottomFragmentTag = "bottomFragment"
        const val detailFragmentTag = "detailFragment"
        const val optionFragmentTag = "optionFragment"
    }
}
