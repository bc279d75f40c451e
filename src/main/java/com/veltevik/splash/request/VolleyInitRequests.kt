/*
 * Runs the splash-time startup requests and copies their results into preferences and shared
 * static fields. Construction tidies the stored push key and, for a positive user number, starts
 * an asynchronous Firebase token fetch. send() then starts up to three independent flows. The
 * mandatory-data subscription applies every News item, and the impression-status call switches the
 * impression logger on or off. When isRunable is true, a sequential chain fetches the start-up
 * event and, if stored credentials allow auto-login, a token check; the listener returns a Boolean
 * for each response. A shared atomic counter fires the all-delivered listener once
 * dispatchAllDoneIfRight has counted it down to zero.
 */
package com.veltevik.splash.request

import android.content.Intent
import android.text.TextUtils
import com.android.volley.VolleyError
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.veltevik.TmonApp
import com.veltevik.analytics.analyst.crashlytics.FirebaseAnswers
import com.veltevik.api.GetImpressionLogStatusApi
import com.veltevik.api.GetStartUpEventApi
import com.veltevik.api.GetTokenCheckApi
import com.veltevik.api.config.ApiConfiguration
import com.veltevik.busevent.BusEventProvider
import com.veltevik.busevent.event.response.ResponseEvent
import com.veltevik.busevent.event.response.ResponseEventCode
import com.veltevik.common.api.base.AbsApi
import com.veltevik.common.api.base.ApiManager
import com.veltevik.common.api.base.OnResponseListener
import com.veltevik.common.api.exception.NetworkDisconnectedError
import com.veltevik.common.api.rxjava.RxJavaSequential
import com.veltevik.datacenter.DataCenter
import com.veltevik.main.MainActivity
import com.veltevik.main.appoff.AppOffActivity
import com.veltevik.preferences.LocationPreference
import com.veltevik.preferences.Preferences
import com.veltevik.preferences.PushPreference
import com.veltevik.preferences.UrlPreference
import com.veltevik.preferences.UserPreference
import com.veltevik.rest.InitRequstCollection
import com.veltevik.tmoncommon.Tmon
import com.veltevik.type.FooterInfo
import com.veltevik.type.StartUpEvent
import com.veltevik.tmoncommon.types.UiType
import com.veltevik.type.Version
import com.veltevik.tmoncommon.util.Log
import com.veltevik.type.News
import com.veltevik.type.ShareInfo
import com.veltevik.type.TokenCheckResponse
import com.veltevik.type.TravelUrlInfo
import com.veltevik.util.impression.UserImpressionLogger
import java.util.concurrent.atomic.AtomicInteger

/**
 * isRunable decides whether the sequential start-up and token-check chain runs at all.
 * emergencyCallback receives the app-off URL, which is an empty string when the event has no
 * service URL, whenever the current activity is not a MainActivity.
 */
class VolleyInitRequests(
    private val isRunable: Boolean,
    private val emergencyCallback: (String) -> Unit
) : InitRequstCollection {

    private val logTag = Log.TAG + "_VolleyInit"

    /**
     * Starts at 5 and is decremented by each dispatchAllDoneIfRight call. The listener fires on
     * the call that reaches 0 and again on every later call, since only counts above 0 return
     * early: the fifth call gives 0 and fires, and a sixth gives -1 and fires again.
     */
    private val pendingRequestCount = AtomicInteger(5)

    /**
     * lateinit, so a dispatch that reaches zero before setOnAllRequestDeliveredListener stores a
     * listener throws UninitializedPropertyAccessException.
     */
    lateinit var onRequestDeliveredListener: InitRequstCollection.OnAllRequestDeliveredListener

    init {
        // With no stored last app version but a push key present, the hosts are logged (debug
        // builds only) and the key is cleared. The checks below then see an empty key.
        if (TextUtils.isEmpty(Preferences.getLastAppVersion()) && !TextUtils.isEmpty(PushPreference.getPushKey())) {
            logApiHosts()
            PushPreference.unsetPushKey()
        }
        // Set before any request runs, so that isServiceUnavailable evaluates only the first
        // non-null StartUpEvent; that method clears the flag.
        Preferences.setIsSplashStart(true)

        if (!TextUtils.isEmpty(PushPreference.getPushKey())) {
            PushPreference.updatePushKey(true)
        }

        // Only a positive user number triggers the Firebase fetch, whose result is stored later in
        // onPushTokenComplete. Otherwise any remaining key gets the same updatePushKey(true) call
        // as above.
        if (UserPreference.getUserNo() > 0) {
            requestPushToken()
        } else {
            if (!TextUtils.isEmpty(PushPreference.getPushKey())) {
                PushPreference.updatePushKey(true)
            }
        }
    }

    private fun onAutoLoginSuccess(result: Any?) {
        Log.i(logTag, "[loginProcess] : SUCCESS AUTO_LOGIN ")
    }

    private fun onAutoLoginFailure(e: Throwable) {
        Log.i(logTag, "[loginProcess] : FAIL AUTO_LOGIN " + e)
    }

    /**
     * Failed tasks and null tokens leave the stored key untouched. A token equal to the stored key
     * only gets updatePushKey(true); a different token replaces the key through setPushKey.
     */
    private fun onPushTokenComplete(task: Task<String>) {
        if (task.isSuccessful) {
            val token = task.result
            if (token != null) {
                if (token == PushPreference.getPushKey()) {
                    PushPreference.updatePushKey(true)
                } else {
                    // 토큰 교체
                    PushPreference.setPushKey(token, true)
                }
            }
        }
    }

    /**
     * decrementAndGet keeps the countdown consistent when response callbacks arrive on different
     * threads.
     */
    fun dispatchAllDoneIfRight() {
        val count = pendingRequestCount.decrementAndGet()
        if (count > 0) {
            return
        }
        onRequestDeliveredListener.onAllRequestDelivered()
    }

    /**
     * Subscribes once to AUTO_LOGIN data; both callbacks only log. It is called from the
     * token-check branch, so the subscription starts only after a TokenCheckResponse arrives.
     */
    private fun subscribeAutoLogin() {
        DataCenter.subscribeOnce({ this.onAutoLoginSuccess(it) }, { this.onAutoLoginFailure(it) }, DataCenter.REQUISITE_DATA.AUTO_LOGIN)
    }

    /**
     * The list may hold other types; only News items are applied, in list order. A later News
     * therefore overwrites any value that an earlier one set.
     */
    private fun onMandatoryDataSuccess(list: List<*>) {
        Log.i(logTag, "Mandatory Data success")
        for (o in list) {
            if (o is News) {
                Log.i(logTag, "setup news")
                applyNews(o)
            }
        }
    }

    /**
     * Each helper skips null or empty parts, so absent fields keep the previously stored values,
     * except applyUiType, which resets first. Geo-fencing runs last inside try, so an exception
     * there is logged and does not leave the success callback; the earlier settings are already
     * saved.
     */
    private fun applyNews(news: News) {
        applyShareInfoUrls(news.shareinfo)
        applyTravelUrls(news.travelUrlInfo)
        applyFooterInfo(news.footerinfo)
        applyAppStoreUrl(news.new_version)
        applyCsTimeMsg(news.cs_time_msg)
        applyUiType(news.ui_type)
        applySearchWebViewType(news.searchWebViewType)
        Preferences.setAbleBrowserOpen(news.ablebrowseropen)
        try {
            applyGeoFencing(news.isGeoFencingDisabled)
        } catch (e: Exception) {
            Log.i(logTag, "exception : " + e.message)
        }

    }

    private fun onMandatoryDataFailure(e: Throwable) {
        Log.i(logTag, "Mandatory Data fail " + e)
    }


    /**
     * The three calls are started one after another without waiting for each other. The first two
     * always run; the chain runs only when isRunable is true.
     */
    override fun send() {
        requestMandatoryData()
        requestImpressionLogStatus()
        sendSequentialRequests(isRunable)
    }

    /**
     * Returns true only for a non-null event while the splash flag is still set, with a service
     * present whose working is false. The flag is cleared on the first non-null event even when
     * the service works, so every later call returns false.
     */
    private fun isServiceUnavailable(event: StartUpEvent?): Boolean {
        Log.d(logTag, "[requestNewsEvent.setNewsEvent]")

        var isServiceUnavailable = false
        if (event != null && Preferences.isSplashStart()) {
            Preferences.setIsSplashStart(false)

            val service = event.service
            if (service != null && !service.working) {
                isServiceUnavailable = true
            }
        }
        return isServiceUnavailable
    }

    /**
     * Returns false for a null response or api, an unavailable service, missing auto-login, a
     * network-disconnected token error, a valid token and unrecognised pairs. It returns true when
     * a start-up event passes with auto-login available, or when a token check fails or is invalid
     * for another reason.
     */
    private fun handleSequenceResponse(
        isAutoLoginAvailable: Boolean,
        response: Any?,
        api: AbsApi<*>?,
        isSuccess: Boolean,
        errorResponse: Array<VolleyError>?
    ): Boolean {
        if (response == null || api == null) {
            return false

        } else if (api is GetStartUpEventApi && response is StartUpEvent) {
            val event = response

            // Called before isSuccess is checked, so the splash flag is consumed even for an
            // unsuccessful start-up response.
            val isServiceUnavailable = isServiceUnavailable(event)
            if (isSuccess && isServiceUnavailable) {
                if (isServiceUnavailable) {
                    showAppOff(event)
                }
                return false
            }

            // Example: a stored id with an empty password makes isAutoLoginAvailable false, so a
            // logged-in user is logged out here and false is returned.
            if (!isAutoLoginAvailable) {
                logoutIfLoggedIn()
                return false
            }

            return true
        } else if (response is TokenCheckResponse) {
            val tokenCheckResponse = response
            val isValidToken = tokenCheckResponse.isValidToken

            // Subscribes for every TokenCheckResponse, valid or not, before the result is
            // inspected.
            subscribeAutoLogin()

            if (isSuccess && isValidToken) {
                // After posting TOKEN_CHECK_VALID the branch falls through to the final return
                // false.
                BusEventProvider.getInstance().post(ResponseEvent(ResponseEventCode.TOKEN_CHECK_VALID.code))
            } else {
                // Only the first error in the array is reported and inspected.
                if (errorResponse != null && errorResponse.isNotEmpty() && errorResponse[0] != null) {
                    FirebaseAnswers.tokenCheck(
                        TmonApp.getApp(),
                        errorResponse[0],
                        "6.0.2"
                    )
                    // A disconnected network returns false; any other error, or no error, reaches
                    // return true.
                    if (errorResponse[0] is NetworkDisconnectedError) {
                        return false
                    }
                }
                return true
            }
        }

        return false
    }

    private fun showAppOff(event: StartUpEvent?) {
        // True only when the current activity is a MainActivity; that activity is then finished in
        // finally. Otherwise emergencyCallback receives the URL.
        val isAppBackground = TmonApp.getCurrentActivity() != null && TmonApp.getCurrentActivity() is MainActivity
        var url = ""
        if (event?.service?.url != null) {
            url = event.service.url
        }

        // Pending API requests are cancelled before AppOffActivity opens. If cancelling or the
        // first launch throws, the catch launches it again without the WEB_URL extra.
        // FLAG_ACTIVITY_NEW_TASK is needed because the launch uses the application context rather
        // than an activity.
        try {
            ApiManager.getInstance().cancelPendingRequests()

            TmonApp.getApp().startActivity(Intent(TmonApp.getApp(), AppOffActivity::class.java).apply {
                putExtra("com.veltevik.WEB_URL", event?.service?.url)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            })
        } catch (e: Exception) {
            TmonApp.getApp().startActivity(Intent(TmonApp.getApp(), AppOffActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            })
        } finally {
            // Runs after either launch path, so exactly one of finish or emergencyCallback
            // happens.
            if (isAppBackground) {
                TmonApp.getCurrentActivity().finish()
            } else {
                emergencyCallback(url)
            }
        }
    }

    private fun requestImpressionLogStatus() {
        // A null result and an error response both leave the logger disabled.
        GetImpressionLogStatusApi().setOnResponseListener(object : OnResponseListener<Boolean?> {
            override fun onResponse(result: Boolean?) {
                UserImpressionLogger.setEnabled((result ?: false))
            }

            override fun onErrorResponse(error: VolleyError?) {
                UserImpressionLogger.setEnabled(false)
            }
        }).send()
    }

    /**
     * GetStartUpEventApi is always first. The token check is appended only when id and password
     * are non-empty and the auto-login preference is set; otherwise the logout happens here at
     * once, and again in the handler when the start-up event arrives.
     */
    private fun sendSequentialRequests(isRunable: Boolean) {
        if (!isRunable) {
            return
        }

        val apiList = ArrayList<AbsApi<*>>()
        apiList.add(GetStartUpEventApi())

        val userId = UserPreference.getUserId()
        val userPassword = UserPreference.getPassword()
        val isAutoLoginAvailable = !TextUtils.isEmpty(userId) && !TextUtils.isEmpty(userPassword) && UserPreference.isAutoLogin()

        if (isAutoLoginAvailable) {
            apiList.add(GetTokenCheckApi())
        } else {
            logoutIfLoggedIn()
        }

        // The listener captures isAutoLoginAvailable as computed above, so preference changes
        // during the chain are not seen.
        RxJavaSequential.Builder<Any>().setIsCancelAble(true).setApiList(apiList).setISequenceListener { response, api, isSuccess, errorResponse ->
            handleSequenceResponse(
                isAutoLoginAvailable,
                response,
                api,
                isSuccess,
                errorResponse
            )
        }.build().start()
    }

    private fun logoutIfLoggedIn() {
        if (UserPreference.isLogined()) {
            UserPreference.logout()
        }
    }

    private fun requestMandatoryData() {
        Log.i(logTag, "start getting data")
        // One subscription covers CATEGORY, HOME_TABS and NEWS; the success callback gets the
        // delivered items as a single list.
        DataCenter.subscribeOnce(
            { list -> this.onMandatoryDataSuccess(list) },
            { e -> this.onMandatoryDataFailure(e) },
            DataCenter.REQUISITE_DATA.CATEGORY, DataCenter.REQUISITE_DATA.HOME_TABS, DataCenter.REQUISITE_DATA.NEWS)
    }


    /**
     * A null listener is ignored, so an earlier listener stays in place.
     */
    override fun setOnAllRequestDeliveredListener(listener: InitRequstCollection.OnAllRequestDeliveredListener?) {
        if (listener == null) {
            return
        }
        onRequestDeliveredListener = listener
    }

    private fun applyFooterInfo(info: FooterInfo?) {
        if (info == null) {
            return
        }

        Preferences.setFooterInfo(info)
    }

    /**
     * Each format is stored when non-null, so an empty string still overwrites. The deal-detail
     * mobile and pc values are stored only when non-empty.
     */
    private fun applyShareInfoUrls(shareInfo: ShareInfo?) {
        if (shareInfo == null) {
            return
        }

        var url: String? = shareInfo.today_detail_page_url_format
        if (url != null) {
            UrlPreference.setTodayDetailMobileUrlFormat(url)
        }

        url = shareInfo.now_detail_page_url_format
        if (url != null) {
            UrlPreference.setNowDetailMobileUrlFormat(url)
        }

        url = shareInfo.collection_list_page_url_format
        if (url != null) {
            UrlPreference.setCollectionListMobileUrl(url)
        }

        url = shareInfo.influencer_collection_page_url_format
        if (url != null) {
            UrlPreference.setInfluencerCollectionListMobileUrl(url)
        }

        url = shareInfo.mart_superprice_page_url_format
        if (url != null) {
            UrlPreference.setMartSuperpriceMobileUrlFormat(url)
        }

        url = shareInfo.integrated_plan_list_page_url_format
        if (url != null) {
            UrlPreference.setIntegratedPlanListPageUrlFormat(url)
        }

        url = shareInfo.store_page_url_format
        if (url != null) {
            UrlPreference.setStoreUrlFormat(url)
        }

        url = shareInfo.at_store_page_url_format
        if (url != null) {
            UrlPreference.setAtStoreUrlFormat(url)
        }

        val dealDetailUrlInfo = shareInfo.deal_detail_url_info
        if (dealDetailUrlInfo != null) {
            if (!TextUtils.isEmpty(dealDetailUrlInfo.mobile)) {
                UrlPreference.setDealDetailMobileUrlInfo(dealDetailUrlInfo.mobile)
            }
            if (!TextUtils.isEmpty(dealDetailUrlInfo.pc)) {
                UrlPreference.setDealDetailPcUrlInfo(dealDetailUrlInfo.pc)
            }
        }
    }

    /**
     * Overseas and domestic entries each store home and sub only when non-empty; flight supplies
     * only home.
     */
    private fun applyTravelUrls(travelUrlInfo: TravelUrlInfo?) {
        if (travelUrlInfo == null) {
            return
        }

        if (travelUrlInfo.getOverseas() != null) {
            if (!TextUtils.isEmpty(travelUrlInfo.getOverseas().home)) {
                UrlPreference.setTravelOverseasHomeUrlFormat(travelUrlInfo.getOverseas().home)
            }

            if (!TextUtils.isEmpty(travelUrlInfo.getOverseas().sub)) {
                UrlPreference.setTravelOverseasSubUrlFormat(travelUrlInfo.getOverseas().sub)
            }
        }

        if (travelUrlInfo.getDomestic() != null) {
            if (!TextUtils.isEmpty(travelUrlInfo.getDomestic().home)) {
                UrlPreference.setTravelDomesticHomeUrlFormat(travelUrlInfo.getDomestic().home)
            }

            if (!TextUtils.isEmpty(travelUrlInfo.getDomestic().sub)) {
                UrlPreference.setTravelDomesticSubUrlFormat(travelUrlInfo.getDomestic().sub)
            }
        }

        if (travelUrlInfo.flight != null) {
            if (!TextUtils.isEmpty(travelUrlInfo.flight.home)) {
                UrlPreference.setTravelFlightHomeUrlFormat(travelUrlInfo.flight.home)
            }
        }

    }

    /**
     * "Y" in any case gives -1; anything else, including null, gives 1. Example: "y" stores -1 and
     * "N" stores 1.
     */
    private fun applyGeoFencing(disable: String?) {
        if (disable != null && disable.equals("Y", ignoreCase = true)) {
            Log.i(logTag, "geo-fencing is required disabled...")
            LocationPreference.setGeoFencingAvailability(-1)
        } else {
            Log.i(logTag, "geo-fencing is required enabled...")
            LocationPreference.setGeoFencingAvailability(1)
        }
    }

    private fun applyAppStoreUrl(version: Version?) {
        if (version == null) {
            return
        }

        if (!TextUtils.isEmpty(version.url)) {
            UrlPreference.setAppStoreUrl(version.url)
        }
    }

    /**
     * A null or empty message keeps the previous static value.
     */
    private fun applyCsTimeMsg(csTime: String?) {
        if (!TextUtils.isEmpty(csTime)) {
            Tmon.CS_TIME_MSG = csTime
        }
    }

    /**
     * Cleared first, so a News without a UI type or with an empty local value leaves UI_TYPE_LOCAL
     * null instead of keeping an older value.
     */
    private fun applyUiType(uiType: UiType?) {
        Tmon.UI_TYPE_LOCAL = null

        if (uiType == null) {
            return
        }

        if (!TextUtils.isEmpty(uiType.local)) {
            Tmon.UI_TYPE_LOCAL = uiType.local
        }
    }

    /**
     * Null or empty keeps the previously stored type.
     */
    private fun applySearchWebViewType(searchwebViewType: String?) {
        if (TextUtils.isEmpty(searchwebViewType)) {
            return
        }

        Preferences.setMnewApiType(searchwebViewType)
    }

    /**
     * Asynchronous; the task result reaches onPushTokenComplete when the fetch completes,
     * successfully or not.
     */
    private fun requestPushToken() {
        FirebaseMessaging.getInstance().token.addOnCompleteListener(OnCompleteListener<String> { task -> this.onPushTokenComplete(task) })
    }

    /**
     * Logs nothing unless Log.DEBUG is set, and only reads ApiConfiguration.
     */
    private fun logApiHosts() {
        if (!Log.DEBUG) {
            return
        }

        Log.d(logTag, "===================[API HOST]====================")
        Log.i(logTag, "MAPI HOST: " + ApiConfiguration.getInstance().mapiConfig.host)
        Log.i(logTag, "MAPI DOMAIN: " + ApiConfiguration.getInstance().mapiConfig.domain)
        Log.i(logTag, "MAPI VERSION: " + ApiConfiguration.getInstance().mapiConfig.apiVersion)
        Log.i(logTag, "Gateway HOST: " + ApiConfiguration.getInstance().apiConfig.host)
        Log.i(logTag, "Gateway DOMAIN: " + ApiConfiguration.getInstance().apiConfig.domain)
        Log.d(logTag, "=================================================")
    }
}
