/*
 * Routes a tour custom-view deal screen to the right detail view. It reads the deal id, launch
 * type, rent-car body, meta-hotel body, referrer and category, hands them to the view model, and
 * starts the matching deal request. It then observes the view model's live data, and onChanged
 * acts only on FIRST or SECOND responses. Once every round trip is done, the product type picks a
 * child fragment in R.id.deal_fragment under dealFragmentTag, or the screen starts another
 * activity and finishes. Refresh, buy and activity-result calls are forwarded to that child, and
 * state is kept through StateStore and the instance-state bundle under the same keys.
 */
package com.veltevik.tour

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import com.android.volley.VolleyError
import com.veltevik.R
import com.veltevik.TmonApp
import com.veltevik.analytics.analyst.crashlytics.TmonCrashlytics
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystPageObject
import com.veltevik.api.PostPushRecentDealApi
import com.veltevik.common.api.base.Api
import com.veltevik.common.api.base.ApiManager
import com.veltevik.common.api.base.OnResponseListener
import com.veltevik.common.api.rxjava.ReactiveApi
import com.veltevik.mytmon.data.Resource
import com.veltevik.mytmon.data.Status
import com.veltevik.tmoncommon.Tmon
import com.veltevik.type.NoResponse
import com.veltevik.tmoncommon.util.NetworkUtil
import com.veltevik.tmoncommon.util.TmonStringUtils
import com.veltevik.tour.type.CViewDeal
import com.veltevik.tour.type.CViewMetaDealData
import com.veltevik.tour.type.TourCviewType
import com.veltevik.tour.type.TourCviewType.MBIZ_CV_ACTIVITY
import com.veltevik.tour.type.TourCviewType.MBIZ_CV_CAR
import com.veltevik.tour.type.TourCviewType.MBIZ_CV_HOTEL
import com.veltevik.tour.type.TourCviewType.MBIZ_CV_MH
import com.veltevik.tour.type.TourCviewType.MBIZ_CV_PENSION
import com.veltevik.tour.type.TourCviewType.MBIZ_CV_RYOKAN
import com.veltevik.tour.type.TourRentCarBody
import com.veltevik.tour.type.TourSubHomeBody
import com.veltevik.type.ReferrerInfo
import com.veltevik.util.UIUtils
import com.veltevik.util.UpdateUtil
import com.veltevik.util.statestore.StateStore

/**
 * Observes Resource emissions from the view model; the fragment registers itself in onViewCreated.
 */
class TourCViewRouteFragment : TourCViewDealFragment(), StateStore.FragmentStore, Observer<Resource<*>?> {

    /**
     * Filled from the activity intent in onViewCreated and onRecoverFragmentState, and written to
     * the saved bundle in onSaveInstanceState.
     */
    private var metaItem: TourSubHomeBody? = null
    private var rentCarItem: TourRentCarBody? = null
    private var launchFromType: String? = null
    private var referrerInfo: ReferrerInfo? = null
    private var categoryId: String? = null

    /**
     * Only the deal id comes from the saved store bundle; the other values are re-read from the
     * activity intent. All of them are then written back into the intent, so later reads of the
     * intent see the restored deal id, launch type and parcel bodies.
     */
    override fun onRecoverFragmentState(stateContext: StateStore.StateContext?): StateStore.SaveStore? {
        val bundle = stateContext!!.store

        val activity = requireActivity()

        mDealId = bundle.getLong("com.veltevik.DEAL_ID", 0)
        launchFromType = activity.intent.getStringExtra("com.veltevik.EXTRA_LAUNCH_FROM_TYPE")
        rentCarItem = activity.intent.getParcelableExtra<Parcelable>("extra_tour_parcel_item") as TourRentCarBody?
        metaItem = activity.intent.getParcelableExtra<Parcelable>("extra_tour_parcel_meta_item") as TourSubHomeBody?
        referrerInfo = activity.intent.getSerializableExtra("com.veltevik.DEAL_REFERENCE") as ReferrerInfo?

        var intent = activity.intent
        // When the activity has no intent, a new one aimed at TourCustomDealActivity is installed
        // so the puts below have a target.
        if (intent == null) {
            intent = Intent(activity, TourCustomDealActivity::class.java)
            activity.intent = intent
        }

        intent.putExtra("com.veltevik.EXTRA_OPT_DEAL_ID", mDealId)
        intent.putExtra("com.veltevik.EXTRA_LAUNCH_FROM_TYPE", launchFromType)
        intent.putExtra("extra_tour_parcel_item", rentCarItem)
        intent.putExtra("extra_tour_parcel_meta_item", metaItem)

        // Runs the inherited activityInit with the hosting activity only after the intent holds
        // the restored values.
        activityInit(mActivity)

        // Returns null, so no separate SaveStore is handed back; the bundle in the state context
        // carries everything.
        return null
    }

    /**
     * Writes the same keys as instance-state saving, so StateStore and the framework bundle share
     * one layout.
     */
    override fun onSaveFragmentState(stateContext: StateStore.StateContext?): StateStore.SaveStore? {
        val bundle = stateContext!!.store

        this.onSaveInstanceState(bundle)

        return null
    }

    /**
     * The keys match those read in onRecoverFragmentState, but only the deal id is read back from
     * this bundle there.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putLong("com.veltevik.DEAL_ID", mDealId)
        outState.putString("com.veltevik.EXTRA_LAUNCH_FROM_TYPE", launchFromType)
        outState.putParcelable("extra_tour_parcel_item", rentCarItem)
        outState.putParcelable("extra_tour_parcel_meta_item", metaItem)
        outState.putSerializable("com.veltevik.DEAL_REFERENCE", referrerInfo)
        super.onSaveInstanceState(outState)
    }

    /**
     * A screen that never loaded a deal while offline cancels the requests tagged with this
     * fragment and closes its activity instead of staying on a blank view.
     */
    override fun onStop() {
        super.onStop()

        if (null == viewModel.deal && !NetworkUtil.isNetworkAvailable2()) {
            ApiManager.getInstance().cancelPendingRequests(this)
            mActivity.finish()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.tour_cview_route_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registers before any request is sent, so every response reaches onChanged, and only
        // while the view lifecycle is active.
        viewModel.observeLiveData(viewLifecycleOwner, this)

        // Intent values are re-read on each view creation and overwrite anything restored earlier;
        // both nested apply blocks are skipped when the activity or its intent is null.
        mActivity?.apply {
            intent?.apply {
                categoryId = getStringExtra("com.veltevik.CATEGORY_ID")
                launchFromType = getStringExtra("com.veltevik.EXTRA_LAUNCH_FROM_TYPE")
                metaItem = getParcelableExtra("extra_tour_parcel_meta_item") as TourSubHomeBody?
                rentCarItem = getParcelableExtra("extra_tour_parcel_item") as TourRentCarBody?
                referrerInfo = getSerializableExtra("com.veltevik.DEAL_REFERENCE") as ReferrerInfo?

                if(null == metaItem) {
                    // Without a meta item, the search dates come from a map serialized inside the
                    // launch-param bundle. Either date is null when the bundle, the map or the key
                    // is missing.
                    val b = getBundleExtra("com.veltevik.EXTRA_LAUNCH_PARAM")
                    val map = b?.getSerializable("com.veltevik.EXTRA_LAUNCH_PARAM") as HashMap<*, *>?
                    val date_start = map?.get("search_date_start") as String?
                    val date_end = map?.get("search_date_end") as String?
                    setViewModelDate(date_start, date_end)
                }

                // Every value goes into the view model before requestApi, which reads
                // viewModel.rentCarBody to pick its path.
                setViewModelDealSrl(mDealId)
                setViewModelRentcarBody(rentCarItem)
                setViewModelMetaHotelBody(metaItem)
                setViewModelReferrer(referrerInfo)
                setViewModelCategoryId(categoryId)
            }
        }

        // Registers the recent deal separately from the deal request; its outcome does not affect
        // routing.
        pushRecentDeal()

        requestApi()

    }

    /**
     * 최근 본 딜을 푸시 서버에 등록
     */
    private fun pushRecentDeal() {
        // A successful response is ignored. On error, the network error page opens only when the
        // device is offline, so server-side failures stay silent.
        val api: Api<NoResponse?> = PostPushRecentDealApi(mDealId)

        api.setOnResponseListener(object : OnResponseListener<NoResponse?> {
            override fun onErrorResponse(error: VolleyError) {
                if (!NetworkUtil.isNetworkAvailable2()) {
                    UIUtils.openNetworkErrorPage(mActivity)
                }
            }

            override fun onResponse(result: NoResponse?) {
            }
        })
        api.send(this)
    }

    /**
     * Results go only to a child that is a TourCViewBaseFragment under dealFragmentTag; with no
     * such child the result is dropped.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val fragment = childFragmentManager.findFragmentByTag(dealFragmentTag)
        if (fragment is TourCViewBaseFragment) {
            fragment.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Every alert ends here, so confirming any alert finishes the hosting activity.
     */
    private fun finishOnConfirm(fragment: TourCViewRouteFragment, dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        fragment.mActivity?.finish()
    }

    /**
     * The dialog cannot be cancelled, so the confirm button is the only way out. The default
     * message covers options that are sold out or cannot be found.
     */
    private fun showAlert(msg: String = "이미 판매되었거나, 상품 정보가 확인되지 않는 옵션입니다. 다른 옵션을 선택해주세요.") {
        AlertDialog.Builder(requireContext())
            .setMessage(msg)
            .setPositiveButton("확인") { dialog, which ->
                finishOnConfirm(this, dialog, which)
            }.setCancelable(false)
            .show()
    }

    /**
     * Does nothing when no TourCViewBaseFragment child is attached yet, for example before routing
     * is complete.
     */
    fun refreshView() {
        val fragment = childFragmentManager.findFragmentByTag(dealFragmentTag)
        if (fragment is TourCViewBaseFragment) {
            fragment.refreshView()
        }
    }

    /**
     * Delegates the purchase to the current child deal fragment; it is a no-op before one is
     * attached.
     */
    fun buyDealFromAdultCert() {
        val fragment = childFragmentManager.findFragmentByTag(dealFragmentTag)
        if (fragment is TourCViewBaseFragment) {
            fragment.buyDeal()
        }
    }

    /**
     * Counts re-requests made by retryOrShowError when a deal comes back with an empty product
     * type; it is reset to 0 once the limit is reached.
     */
    private var retryCount = 0

    
    /**
     * Clears the server-error flag and restarts the timer used by the debug toast. There are three
     * paths: a rent-car launch sends a SECOND request from the view model's rent-car body; without
     * a meta item, a FIRST request goes out by deal id; with a meta item, the meta-hotel fragment
     * is attached directly.
     */
    fun requestApi() {

        isResponseServerError = false
        apiStartTime = System.currentTimeMillis()

        // Taken only when the launch type equals the MBIZ_CV_CAR view type and the view model
        // already holds a rent-car body; otherwise the deal-id or meta path below runs.
        if(!launchFromType.isNullOrEmpty() && launchFromType == TourCviewType.MBIZ_CV_CAR.viewType && null != viewModel.rentCarBody) {
            loadingViewShow(mActivity)
            viewModel.requestCViewRentcarDealData(viewModel.rentCarBody!!, referrerInfo, ReactiveApi.SendType.SECOND)
            return
        }

        if(null == metaItem) {
            loadingViewShow(mActivity)
            viewModel.requestCViewDealData(mDealId.toString(), referrerInfo, ReactiveApi.SendType.FIRST)
        }
        else {
            //메타 데이터 상세화면.
            childFragmentManager.beginTransaction()
                .replace(R.id.deal_fragment, TourCViewHotelMetaFragment.newInstance(), dealFragmentTag)
                .commitAllowingStateLoss()
            // Stops observing, so onChanged never routes for a screen that was opened with a meta
            // item.
            viewModel.removeLiveDataObserver(viewLifecycleOwner)
            return
        }

    }

    /**
     * The send type arrives as the Resource message. Null and loading emissions are ignored.
     */
    override fun onChanged(res: Resource<*>?) {

        if (res == null || res.status == Status.LOADING) return

        // A response without data is logged, shown as a toast and closes the screen, before any
        // send-type check.
        if(res.data == null) {
            //for debugging
            TmonCrashlytics.logException(Throwable("MBIZ deal null $mDealId"))

            TmonApp.toastText("${getString(R.string.toast_msg_deal_info_undefined)}", Toast.LENGTH_LONG)

            mActivity.finish()
            return
        }

        val type = res.message

        // Only FIRST and SECOND responses go on; all other messages return at once. If either send
        // type came back entirely as errors, the alert is shown and confirming it finishes the
        // activity.
        if (type == "FIRST" || type == "SECOND") {
            if (viewModel.repository.isResponseAllError(ReactiveApi.SendType.FIRST) || viewModel.repository.isResponseAllError(ReactiveApi.SendType.SECOND)) {
                loadingViewHide(mActivity)
                showAlert()
                return
            }
        } else return

        // The flag is set by the branches below on an earlier call. A response arriving after a
        // failed one therefore opens the server error page instead of routing.
        if (isResponseServerError) {
            loadingViewHide(mActivity)
            UIUtils.openNetworkErrorPage(mActivity, "server")
            return
        }

        // Derives the product type. Meta data yields its result's prod_tp and is stored as
        // metaDataModel; a CViewDeal is stored as dataModel. Any other data type gives "", and a
        // non-success status gives null. Both of those set the error flag, which only takes effect
        // on the next call.
        val prod_tp = when (res.status) {
            Status.SUCCESS -> {
                when (res.data) {
                    is CViewMetaDealData -> {
                        // A meta response without a result is logged with the deal id when it is
                        // above 0, otherwise with the meta body's property id, and the screen then
                        // finishes.
                        val result = res.data.result ?: run {

                            var finalMsg: String? = ""

                            if(mDealId > 0) {
                                finalMsg = mDealId.toString()
                            } else {
                                finalMsg = viewModel.metaHotelBody?.searchMeta?.propertyId
                            }

                            //for debugging
                            TmonCrashlytics.logException(Throwable("MBIZ_CV_MH refresh deal null $finalMsg"))

                            TmonApp.toastText("${getString(R.string.toast_msg_deal_info_undefined)}", Toast.LENGTH_LONG)

                            mActivity.finish()
                            return
                        }
                        val metaProdType = result.prod_tp
                        viewModel.metaDataModel = res.data
                        metaProdType
                    }
                    is CViewDeal -> {
                        viewModel.dataModel = res.data
                        res.data.prod_tp
                    }
                    else -> {
                        isResponseServerError = true
                        ""
                    }
                }
            }
            else -> { isResponseServerError = true; null }
        }

        // Set even when prod_tp is empty or null, so cviewType always reflects the latest
        // response.
        cviewType = TourCviewType.create(prod_tp)

        // Routing waits for every round trip to finish. Meta-data responses skip child selection,
        // but the observer is still removed below.
        if (viewModel.repository.isAllRoundTripCompleted()) {
            if (res.data !is CViewMetaDealData) {
                if (res.data is CViewDeal) {
                    val dealType = res.data
                    // An empty product type triggers a re-request. For example, the 1st empty
                    // response raises retryCount from 0 to 1, the 2nd from 1 to 2, and the 3rd
                    // finds 2 not below 2, resets it to 0 and shows the alert.
                    if (TextUtils.isEmpty(dealType.prod_tp)) {
                        retryOrShowError()
                        return
                    }

                    val cType = TourCviewType.create(dealType.prod_tp)
                    val transaction = childFragmentManager.beginTransaction()

                    when (cType) {
                        MBIZ_CV_HOTEL -> {
                            transaction.replace(R.id.deal_fragment, TourCViewHotelFragment.newInstance(), dealFragmentTag).commitAllowingStateLoss()
                        }

                        MBIZ_CV_ACTIVITY -> {
                            transaction.replace(R.id.deal_fragment, TourCViewActivityFragment.newInstance(), dealFragmentTag).commitAllowingStateLoss()
                        }

                        // A pension still waiting for sale shows that alert and finishes instead
                        // of attaching the pension view.
                        MBIZ_CV_PENSION -> {
                            when (dealType.isWaitSale) {
                                true -> {
                                    showAlert(getString(R.string.tour_toast_alert_wait_sale))
                                    return
                                }
                                else -> {
                                    transaction.replace(R.id.deal_fragment, TourCViewPensionFragment.newInstance(), dealFragmentTag).commitAllowingStateLoss()
                                }
                            }
                        }

                        MBIZ_CV_RYOKAN -> {
                            transaction.replace(R.id.deal_fragment, TourCViewRyokanFragment.newInstance(), dealFragmentTag).commitAllowingStateLoss()
                        }

                        // For meta hotels the target decides the route. An empty target attaches
                        // the meta fragment; SUB_HOME or SUB_LIST with a JSON body hands that body
                        // to the search home or the deal list activity and finishes. Any other
                        // combination ends in the alert.
                        MBIZ_CV_MH -> {
                            when {
                                TextUtils.isEmpty(dealType.target) -> { //메타데이터로 재요청해야 하는 경우
                                    transaction.replace(R.id.deal_fragment, TourCViewHotelMetaFragment.newInstance(), dealFragmentTag).commitAllowingStateLoss()
                                }
                                "SUB_HOME" == dealType.target && !TextUtils.isEmpty(dealType.jsonBody) -> {
                                    val intent = Intent(mActivity, TourSearchHomeActivity::class.java)
                                    intent.putExtra("com.veltevik.EXTRA_LAUNCH_PARAM", dealType.jsonBody)
                                    startActivity(intent)

                                    mActivity.finish()
                                    return
                                }

                                "SUB_LIST" == dealType.target && !TextUtils.isEmpty(dealType.jsonBody) -> {
                                    val subIntent = Intent(mActivity, TourDealPageListActivity::class.java)
                                    subIntent.putExtra("com.veltevik.EXTRA_LAUNCH_PARAM", dealType.jsonBody)
                                    startActivity(subIntent)
                                    mActivity.finish()
                                    return
                                }

                                else -> {
                                    loadingViewHide(mActivity)
                                    showAlert()
                                    return
                                }
                            }
                        }

                        // A FIRST response means the deal-id request returned a rent car, so the
                        // rent-car list opens with the CS phone number and the body from
                        // readRentCarBody. A SECOND response attaches the rent-car fragment. Any
                        // other message commits nothing.
                        MBIZ_CV_CAR -> {
                            when(type) {
                                "FIRST" -> {
                                    val intent = Intent(mActivity, TourRentCarListActivity::class.java)

                                    intent.putExtra("extra_tour_desc", dealType.csPhoneNum)
                                    intent.putExtra("extra_tour_parcel_item", readRentCarBody())

                                    startActivity(intent)

                                    mActivity.finish()
                                    return
                                }
                                "SECOND" -> {
                                    transaction.replace(R.id.deal_fragment, TourCViewRentCarFragment.newInstance(), dealFragmentTag).commitAllowingStateLoss()
                                }
                            }
                        }

                        else -> {
                            // An unknown product type asks the user to update the app and returns
                            // before the observer is removed.
                            UpdateUtil.showAppUpdateDialog(mActivity, getString(R.string.tour_cview_app_update_alert))
                            return
                        }
                    }
                }
            }

            // After routing, later emissions are no longer handled; the early returns above leave
            // the observer attached.
            viewModel.removeLiveDataObserver(viewLifecycleOwner)
        }

        // Runs for every FIRST or SECOND response that passes the checks, including ones that
        // arrive before all round trips are complete.
        loadingViewHide(mActivity)
        updateOGATracking()

        if(Tmon.DEBUG) {
            val endTime = System.currentTimeMillis()
            // Elapsed time since requestApi, in seconds: for example, 1500 ms shows as 1.5.
            TmonApp.toastDebug("실행 시간($mDealId) : ${(endTime - apiStartTime).toDouble() / 1000}", Toast.LENGTH_SHORT)
        }
    }

    /**
     * Sends nothing when the view model has no deal. Each known product type sets a page name and
     * a deal-number dimension; any other type still sends tracking, with an empty page and no
     * dimensions.
     */
    private fun updateOGATracking() {
        val deal = viewModel.deal ?: return
        val dimensions = HashMap<String, String>()
        var page = ""

        when (TourCviewType.create(deal.prod_tp)) {
            MBIZ_CV_PENSION -> {
                dimensions["main_deal_srl"] = TmonStringUtils.defaultIfBlank(deal.id.toString(), "0")
                page = "커스텀뷰_국내숙박"
            }

            MBIZ_CV_ACTIVITY -> {
                dimensions["main_deal_srl"] = TmonStringUtils.defaultIfBlank(deal.id.toString(), "0")
                page = "커스텀뷰_액티비티"
            }

            MBIZ_CV_HOTEL -> {
                dimensions["main_deal_srl"] = TmonStringUtils.defaultIfBlank(deal.id.toString(), "0")
                page = "커스텀뷰_부킹닷컴"
            }

            MBIZ_CV_CAR -> {
                dimensions["main_deal_srl"] = TmonStringUtils.defaultIfBlank(deal.id.toString(), "0")
                page = "커스텀뷰_제주렌터카"
            }

            MBIZ_CV_MH -> {
                // Without a positive deal id, the sch dimension is built from the property id (or
                // "0"), followed by "_checkin" and "_checkout" when those are non-empty. For
                // example, property 77 with both dates gives "77_checkin_checkout" with the actual
                // values filled in.
                if (deal.id < 1) {
                    // 딜 번호가 없으면 숙소 ID와 체크인/체크아웃 일자로 구분
                    val schBuilder = StringBuilder()
                    schBuilder.append(viewModel.metaHotelBody?.searchMeta?.propertyId ?: "0")
                    viewModel.metaHotelBody?.searchMeta?.let { searchMeta ->
                        if (!TextUtils.isEmpty(searchMeta.checkin)) {
                            schBuilder.append("_")
                            schBuilder.append(searchMeta.checkin)
                        }
                        if (!TextUtils.isEmpty(searchMeta.checkout)) {
                            schBuilder.append("_")
                            schBuilder.append(searchMeta.checkout)
                        }
                    }
                    dimensions["sch"] = schBuilder.toString()
                } else {
                    dimensions["main_deal_srl"] = TmonStringUtils.defaultIfBlank(deal.id.toString(), "0")
                }
                page = "커스텀뷰_메타호텔"
            }

            else -> {}
        }

        TmonAnalystHelper.tracking(TmonAnalystPageObject().setPage(page).addDimensions(dimensions))
    }

    /**
     * Re-requests go through requestApi, so loading is shown again and the response comes back
     * through onChanged while the observer is still attached.
     */
    private fun retryOrShowError() {
        if(retryCount < 2) {
            retryCount++
            requestApi()
            return
        }

        retryCount = 0
        loadingViewHide(mActivity)
        showAlert()
    }

    /**
     * Returns null when the launch-param bundle or its serialized map is missing. A map that the
     * JSON mapper's convertValue cannot turn into a TourRentCarBody also yields null, because the
     * exception is swallowed.
     */
    private fun readRentCarBody(): TourRentCarBody? {
        var body : TourRentCarBody? = null
        val b = requireActivity().intent.getBundleExtra("com.veltevik.EXTRA_LAUNCH_PARAM") ?: return null
        val map = b.getSerializable("com.veltevik.EXTRA_LAUNCH_PARAM") as Map<*, *>? ?: return null
        try {
            body = Tmon.getJsonMapper().convertValue(map, TourRentCarBody::class.java)
        } catch (e : Exception) {}
        return body
    }

    companion object {

        /**
         * Takes no arguments; all inputs come from the hosting activity's intent or the restored
         * state.
         */
        @JvmStatic
        fun newInstance() = TourCViewRouteFragment()

        /**
         * Every child deal fragment is attached and looked up under this one tag, so each replace
         * swaps out the previous child.
         */
        const val dealFragmentTag = "dealFragment"
    }
}
