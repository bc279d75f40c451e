package com.veltevik.tour

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.DisplayMetrics
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.veltevik.common.api.base.OnResponseListener
import com.veltevik.home.timestore.alarm.TimeStoreAlarmManager
import com.veltevik.login.activity.LoginActivity
import com.veltevik.preferences.UserPreference
import com.veltevik.tmoncommon.Tmon
import com.veltevik.tour.api.GetTourCViewDealOptionIdsApi
import com.veltevik.tour.api.GetTourCViewDealPriceApi
import com.veltevik.tour.api.PostTourCViewRentCarOptionApi
import com.veltevik.tour.type.TourCustomOption
import com.veltevik.tour.type.TourCustomOptionResult
import com.veltevik.tour.type.TourCviewType
import com.veltevik.tour.type.TourRentCarBody
import com.veltevik.tour.type.TourSubHomeBody
import com.veltevik.tour.utils.TourDealUtil
import com.veltevik.tour.viewmodel.TourCViewDealViewModel
import com.veltevik.tour.viewmodel.TourCViewDealViewModelFactory
import com.veltevik.type.ReferrerInfo
import com.veltevik.util.adult.AdultDealHelper

/**
 * Base of every fragment of the tour deal screen (TourCustomDealActivity): the route fragment, the
 * deal screens of each product type and their option and detail pages. They all share one
 * TourCViewDealViewModel per deal id, which holds the deal, the chosen dates and options, and the
 * referrer; this class reaches it, loads option prices and ids, and starts the purchase.
 */
abstract class TourCViewDealFragment : Fragment() {

    @JvmField
    val TAG: String = javaClass.simpleName

    lateinit var mActivity: AppCompatActivity

    @JvmField
    var mDealId: Long = 0

    lateinit var viewModelFact: TourCViewDealViewModelFactory

    lateinit var viewModel: TourCViewDealViewModel

    /** The product type of the loaded deal; set as its answer arrives. */
    @JvmField
    var cviewType: TourCviewType? = null

    /** Set when an answer fails or can't be read; the route fragment then shows the error page. */
    @JvmField
    var isResponseServerError = false

    @JvmField
    var apiStartTime: Long = 0

    /** Rebuilds the deal screen from the start (after a login, a certification or a failed load). */
    @JvmField
    val activityInit: (Activity?) -> Unit = { activity ->
        (activity as? TourCustomDealActivity)?.initialize()
    }

    @JvmField
    val loadingViewShow: (Activity?) -> Unit = { activity ->
        (activity as? TourCustomDealActivity)?.showLoading()
    }

    @JvmField
    val loadingViewHide: (Activity?) -> Unit = { activity ->
        (activity as? TourCustomDealActivity)?.hideLoading()
    }

    val displayMetrics: DisplayMetrics
        get() = resources.displayMetrics

    /** The sales-log referrer key of the deals this screen links to; none by default. */
    open val refKey: String?
        get() = null

    open val dealArea: String?
        get() = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mActivity = context as AppCompatActivity
        mDealId = (context as? TourCustomDealActivity)?.dealId
            ?: context.intent.getLongExtra("com.veltevik.DEAL_ID", 0)
        viewModelFact = TourCViewDealViewModelFactory(mDealId)
        viewModel = ViewModelProvider(mActivity, viewModelFact).get(TourCViewDealViewModel::class.java)
    }

    fun setViewModelDealSrl(dealSrl: Long) {
        viewModel.dealSrl = dealSrl
    }

    fun setViewModelRentcarBody(body: TourRentCarBody?) {
        viewModel.rentCarBody = body
    }

    fun setViewModelRentcarDealId(dealId: Long) {
        viewModel.rentCarDealId = dealId
    }

    fun setViewModelMetaHotelBody(body: TourSubHomeBody?) {
        viewModel.metaHotelBody = body
    }

    fun setViewModelReferrer(refInfo: ReferrerInfo?) {
        viewModel.refInfo = refInfo
    }

    fun setViewModelCategoryId(categoryId: String?) {
        viewModel.gaCatId = categoryId
    }

    fun setViewModelDate(startDate: String?, endDate: String?) {
        viewModel.startDate = startDate
        viewModel.endDate = endDate
    }

    fun setViewModelOptionIds(optionIds: String?) {
        viewModel.optionIds = optionIds
    }

    fun setViewModelOptionCount(optionCount: ArrayList<Int>?) {
        viewModel.optionCount = optionCount
    }

    fun setViewModelSelectedOption(option: TourCustomOption?) {
        viewModel.selectedOptionData = option
    }

    fun setViewModelDiscountMax(discountMax: Int) {
        viewModel.discountMax = discountMax
    }

    /**
     * Whether buying may go on: a deal is loaded, the user is signed in (else the login screen
     * opens, and its result comes back as 127) and, for an adult deal, certified as an adult.
     * Subclasses open their option pages once this is true.
     */
    open fun startBuy(): Boolean {
        val deal = viewModel.deal ?: return false
        if (!UserPreference.isLogined()) {
            startActivityForResult(Intent(mActivity, LoginActivity::class.java), Tmon.ACTIVITY_LOGIN_FOR_BUY)
            return false
        }
        if (deal.getAdultLevel() > 0 && !AdultDealHelper.checkAdultDealForBuy(mActivity, deal.getAdultLevel(), 1)) {
            return false
        }
        return true
    }

    /** Goes on with a purchase that waited for a login or an adult certification. */
    fun buyDeal() {
        startBuy()
    }

    /** Buys the options whose ids the view model holds. */
    fun buy() {
        performBuyNow()
    }

    /**
     * Orders the options whose ids and counts are in the view model: a rent car under the car deal
     * that its option answered with, any other deal under its own id.
     */
    open fun performBuyNow() {
        val deal = viewModel.deal ?: return
        val dealId = if (TourCviewType.create(deal.prod_tp) == TourCviewType.MBIZ_CV_CAR) viewModel.rentCarDealId else deal.id
        TourDealUtil.buyNow(deal, dealId, mActivity, viewModel.optionIds, viewModel.optionCount, viewModel.refInfo)
    }

    /** Shows the time store alarm that is due, while this fragment is attached. */
    fun showTimeAlertIfAvailable() {
        if (isAdded && activity != null) {
            TimeStoreAlarmManager.getInstance().showIfAvailable(activity, null)
        }
    }

    /**
     * Asks the prices of the deal's options for the chosen dates. Returns false, sending nothing,
     * while a date is missing.
     */
    fun getTourOption(listener: OnResponseListener<TourCustomOptionResult>): Boolean {
        val startDate = viewModel.startDate
        val endDate = viewModel.endDate
        if (TextUtils.isEmpty(startDate) || TextUtils.isEmpty(endDate)) {
            return false
        }
        val api = GetTourCViewDealPriceApi()
        api.setDealSrl(viewModel.dealSrl.toString())
        api.setDate(startDate, endDate)
        api.setOnResponseListener(listener)
        api.send(this)
        return true
    }

    /**
     * Asks the option ids of the chosen option for the chosen dates. Returns false, sending
     * nothing, while no option is chosen.
     */
    fun getTourOptionIds(listener: OnResponseListener<TourCustomOptionResult>): Boolean {
        val option = viewModel.selectedOptionData ?: return false
        val api = GetTourCViewDealOptionIdsApi()
        api.setDealSrl(viewModel.dealSrl.toString())
        api.setOptionSrl(option.p_option_srl)
        api.setDate(viewModel.startDate, viewModel.endDate)
        api.setOnResponseListener(listener)
        api.send(this)
        return true
    }

    /** Asks the option of the rent car searched for. Returns false without a search. */
    fun postTourOptionId(listener: OnResponseListener<TourCustomOptionResult>): Boolean {
        val body = viewModel.rentCarBody ?: return false
        val api = PostTourCViewRentCarOptionApi(body)
        api.setOnResponseListener(listener)
        api.send(this)
        return true
    }
}
