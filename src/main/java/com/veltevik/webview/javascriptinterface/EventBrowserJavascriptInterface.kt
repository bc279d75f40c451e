/*
 * Exposes navigation commands to JavaScript running in a WebView page, turning each call into a
 * move to another app screen. Most methods first call finishIfNotRoot, which closes the hosting
 * activity when it is a modal web view or a screen outside a fixed set of kept types. The launch
 * then goes through a Mover builder, an IntegratedPlanActivity builder or a plain Intent.
 * Overloads with fewer arguments fill in defaults and forward to the fullest version. The only
 * state held is the hosting activity, which every launch uses as its context.
 */
package com.veltevik.webview.javascriptinterface

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.webkit.JavascriptInterface

import com.veltevik.category.local.activity.LocalActivity
import com.veltevik.login.activity.LoginActivity
import com.veltevik.main.MainActivity
import com.veltevik.movement.LaunchFromType
import com.veltevik.movement.LaunchSubType
import com.veltevik.movement.LaunchType
import com.veltevik.movement.Mover
import com.veltevik.plan.activity.IntegratedPlanActivity
import com.veltevik.search.activity.SearchActivity
import com.veltevik.tmoncommon.Tmon
import com.veltevik.type.TmonMenuType
import com.veltevik.tmoncommon.util.Log
import com.veltevik.tour.TourFitHomeActivity
import com.veltevik.webview.UrlCheckManager
import com.veltevik.webview.activity.MyTmonWebViewActivity
import com.veltevik.webview.activity.NavigationWebViewActivity

import java.io.UnsupportedEncodingException
import java.net.URLDecoder

class EventBrowserJavascriptInterface(private val activity: Activity) {
    // 모달 웹뷰이거나 루트 화면이 아닌 경우 현재 화면을 닫는다.
    private fun finishIfNotRoot() {
        // A NavigationWebViewActivity closes only when isModal() is true; a non-modal one stays
        // open even though it is not among the types listed below.
        if (activity is NavigationWebViewActivity) {
            if (activity.isModal()) {
                activity.finish()
            }
        } else if (activity !is MainActivity &&
            activity !is TourFitHomeActivity &&
            activity !is IntegratedPlanActivity &&
            activity !is LocalActivity &&
            activity !is MyTmonWebViewActivity
        ) {
            // Any activity type other than the five listed is finished; those five always stay
            // open.
            activity.finish()
        }
    }

    /**
     * 컬렉션(display type) 페이지로 이동 처리
     *
     * @param collectionNo
     * 컬렉션(display type) 번호 입니다.
     */
    @JavascriptInterface
    fun goCollection(collectionNo: String) {
        if (Log.DEBUG) Log.d("goCollection collectionNo : $collectionNo")
        // Forwards with a null type, so no sub type is set; neither goCollection form calls
        // finishIfNotRoot, so the current screen stays open.
        goCollection(collectionNo, null)
    }

    /**
     * 전달된 dealNo의 딜 페이지로 이동하는 액션을 전송
     */
    @JavascriptInterface
    fun goDeal(mainDealSerial: Long) {
        if (Log.DEBUG) Log.d("goDeal mainDealSerial : $mainDealSerial")
        // Finishing before the move means that, when this screen is closed, the new screen
        // replaces it rather than opening on top of it.
        finishIfNotRoot()
        try {
            // The serial is sent as text, so 12345 becomes the launch id "12345"; showDeal builds
            // exactly the same move.
            Mover.Builder(activity)
                .setLaunchId(mainDealSerial.toString())
                .setLaunchType(LaunchType.DAILY_DEAL)
                .setLaunchSubType(LaunchSubType.DAILY_DEAL_N)
                .setRefMessage("event_browser")
                .build().move(1)
        } catch (e: Mover.MoverException) {
            // A MoverException only prints a stack trace; no move happens and the page gets no
            // error back.
            e.printStackTrace()
        }
    }

    /**
     * 특가(구카테고리) 페이지로 이동 액션을 전송한다.
     */
    @JavascriptInterface
    fun goDetailCategory(categoryNo: Long, filters: String) {
        if (Log.DEBUG) Log.d("goDetailCategory categoryNo : $categoryNo filters : $filters")
        finishIfNotRoot()
        // The filter string is passed through as is, without decoding or parsing, under one params
        // key; the one-argument goDetailCategory sends no params at all.
        val params = hashMapOf("com.veltevik.CATEGORY_FILTER_LIST" to filters)
        try {
            Mover.Builder(activity)
                .setLaunchType(LaunchType.DIRECT_CATEGORY)
                .setLaunchId(categoryNo.toString())
                .setParams(HashMap<String, Any>(params))
                .build().move()
        } catch (e: Mover.MoverException) {
            // The failure is logged only when Log.DEBUG is set; otherwise it is dropped silently.
            if (Log.DEBUG) Log.d(e.message)
        }
    }

    /**
     * TMON 홈으로 이동 처리
     */
    @JavascriptInterface
    fun goHome() {
        if (Log.DEBUG) Log.d("goHome")
        finishIfNotRoot()
        // FLAG_ACTIVITY_CLEAR_TOP brings an existing MainActivity in the task forward and closes
        // the screens above it; the extra carries the HOME menu alias.
        val mainIntent = Intent(activity, MainActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            putExtra("com.veltevik.EXTRA_MENU_ALIAS", TmonMenuType.HOME.alias)
        }
        activity.startActivity(mainIntent)
    }

    /**
     * IntegratedPlanActivity 로 이동 처리
     */
    @JavascriptInterface
    fun goIntegratedPlan(
        planId: String,
        separatorSeqNo: String?,
        title: String?,
        listViewType: String?,
        focusDealNo: Long
    ) {
        if (Log.DEBUG) Log.d("goIntegratedPlan planId : $planId separatorSeqNo : $separatorSeqNo title : $title listViewType : $listViewType focusDealNo : $focusDealNo")
        // The tab alias is always Tmon.TABBAR_SELECTED_LAST_STATE and the from type is always
        // NONE. When the call comes through a shorter overload, title, separator and list view
        // type may be null and focusDealNo is 0.
        finishIfNotRoot()
        IntegratedPlanActivity.Builder(activity)
            .setTitle(title)
            .setPlanId(planId)
            .setSeparatorNo(separatorSeqNo)
            .setListViewType(listViewType)
            .setAlias(Tmon.TABBAR_SELECTED_LAST_STATE)
            .setFocusDealId(focusDealNo)
            .setFromType(LaunchFromType.NONE)
            .build()
            .move()
    }

    /**
     * 슈퍼마트 홈으로 이동 처리
     */
    @JavascriptInterface
    fun goMart() {
        if (Log.DEBUG) Log.d("goMart")
        finishIfNotRoot()
        try {
            // This is the only launch here that passes SUPER_MART.type rather than an enum value.
            // It catches every Exception and logs it even when Log.DEBUG is off.
            Mover.Builder(activity)
                .setLaunchType(LaunchType.SUPER_MART.type)
                .build().move()
        } catch (e: Exception) {
            Log.e(e)
        }
    }

    /**
     * 마이티몬 홈으로 이동 처리
     */
    @JavascriptInterface
    fun goMyTmon() {
        if (Log.DEBUG) Log.d("goMyTmon")
        finishIfNotRoot()
        // Unlike goHome, no FLAG_ACTIVITY_CLEAR_TOP is set, so reuse of an existing MainActivity
        // depends on its declared launch mode.
        val mainIntent = Intent(activity, MainActivity::class.java)
        mainIntent.putExtra("com.veltevik.EXTRA_MENU_ALIAS", TmonMenuType.MYTMON.alias)
        activity.startActivity(mainIntent)
    }

    /**
     * 로그인 처리
     */
    @JavascriptInterface
    fun login() {
        if (Log.DEBUG) Log.d("login")
        val loginIntent = Intent(activity, LoginActivity::class.java)
        // This screen is not finished first, because startActivityForResult delivers the result
        // for Tmon.ACTIVITY_LOGIN_FOR_REFRESH back to this activity's onActivityResult.
        activity.startActivityForResult(loginIntent, Tmon.ACTIVITY_LOGIN_FOR_REFRESH)
    }

    /**
     * 외부 URL 처리
     *
     * @param url
     * URL 주소입니다.
     */
    @JavascriptInterface
    fun outLink(url: String) {
        if (Log.DEBUG) Log.d("outLink url : $url")
        // A true result ends the call with nothing launched; only on false is the URL handed to
        // the system as an ACTION_VIEW intent.
        if (UrlCheckManager.checkOutLinkUrl(
                activity,
                url
            )
        ) {
            return
        }
        val outlinkIntent = Intent(Intent.ACTION_VIEW)
        outlinkIntent.data = Uri.parse(url)
        activity.startActivity(outlinkIntent)
    }

    /**
     * Passes a null searchType, so this form always takes the Mover keyword-search branch of the
     * three-argument version.
     */
    @JavascriptInterface
    fun searchKeyword(keyword: String, jsonParam: String) {
        searchKeyword(keyword, jsonParam, null)
    }

    /**
     * 전달된 dealNo의 상세 페이지로 이동한다.
     */
    @JavascriptInterface
    fun showDeal(mainDealSerial: Long) {
        // Builds the same daily-deal move as goDeal, including finishIfNotRoot, move(1) and the
        // event_browser ref message.
        if (Log.DEBUG) Log.d("showDeal mainDealSerial : $mainDealSerial")
        finishIfNotRoot()
        try {
            Mover.Builder(activity)
                .setLaunchId(mainDealSerial.toString())
                .setLaunchType(LaunchType.DAILY_DEAL)
                .setLaunchSubType(LaunchSubType.DAILY_DEAL_N)
                .setRefMessage("event_browser")
                .build().move(1)
        } catch (e: Mover.MoverException) {
            e.printStackTrace()
        }
    }

    /**
     * 검색창으로 키워드를 전달
     *
     *
     * 키워드가 포함된 전시 상품 리스트를 view 한다.
     *
     * @param keyword
     * String   검색어
     * @param jsonParam
     * Object   검색 파라미터 (필수 아님, null 가능)
     * @param searchType
     * String   검색창 구분 값 (비어 있으면 키워드 검색으로 바로 이동)
     */
    @JavascriptInterface
    fun searchKeyword(keyword: String, jsonParam: String?, searchType: String?) {
        // This is the only log in the class that uses TAG; searchType is not logged.
        if (Log.DEBUG) Log.d(TAG, "[searchKeyword] Keyword: $keyword, JsonParam: $jsonParam")
        finishIfNotRoot()
        var strParam = jsonParam
        // Both null and empty jsonParam become "{}", so each branch below always receives a
        // non-empty params string.
        if (TextUtils.isEmpty(jsonParam)) {
            strParam = "{}"
        }
        // A null or empty searchType goes to the Mover keyword search; any other value opens
        // SearchActivity directly.
        if (TextUtils.isEmpty(searchType)) {
            try {
                // Keyword and params are URL-decoded as UTF-8 only in this branch; for example,
                // "red%20shoes" and "red+shoes" both become "red shoes".
                Mover.Builder(activity)
                    .setLaunchType(LaunchType.SEARCH_KEYWORD)
                    .setLaunchId(URLDecoder.decode(keyword, "UTF-8"))
                    .setParams(URLDecoder.decode(strParam, "UTF-8"))
                    .build().move()
            } catch (e: Mover.MoverException) {
                // Mover failures and the decoding exception are both logged and dropped, and no
                // other launch is tried.
                Log.e(e)
            } catch (e: UnsupportedEncodingException) {
                Log.e(e)
            }
        } else {
            // In this branch keyword and params go in raw, without URL decoding, along with
            // searchType and the SEARCH menu alias.
            val params = Bundle()
            params.putString("searchText", keyword)
            params.putString("param", strParam)
            params.putString("searchType", searchType)
            params.putString("com.veltevik.EXTRA_MENU_ALIAS", TmonMenuType.SEARCH.alias)
            val intent = Intent(activity, SearchActivity::class.java)
            intent.putExtras(params)
            activity.startActivity(intent)
        }
    }

    /**
     * 컬렉션(display type) 페이지로 이동 처리
     *
     * @param collectionNo
     * 컬렉션(display type) 번호 입니다.
     * @param collectionType
     * 컬렉션 타입을 구분할 수 있는 string 값 (예: influencer - 인플루언서 컬렉션)
     */
    @JavascriptInterface
    fun goCollection(collectionNo: String, collectionType: String?) {
        if (Log.DEBUG) Log.d("goCollection collectionNo : $collectionNo collectionType : $collectionType")
        val builder = Mover.Builder(activity)
            .setLaunchType(LaunchType.COLLECTION)
            .setLaunchId(collectionNo)
            .setLaunchTitle("")
            .setRefMessage("event_browser")

        // 컬렉션 타입이 인플루언서일 경우 LaunchSubType.INFLUENCER 값을 추가해서 이동
        if (TextUtils.equals(collectionType, "influencer")) {
            builder.setLaunchSubType(LaunchSubType.INFLUENCER)
        }
        try {
            builder.build().move()
        } catch (e: Mover.MoverException) {
            e.printStackTrace()
        }
    }

    /**
     * 특가(구카테고리) 페이지로 이동 액션을 전송한다.
     */
    @JavascriptInterface
    fun goDetailCategory(categoryNo: Long) {
        if (Log.DEBUG) Log.d("goDetailCategory categoryNo : $categoryNo")
        // Makes the same launch as the two-argument form but with no params map, so no category
        // filter is sent.
        finishIfNotRoot()
        try {
            Mover.Builder(activity)
                .setLaunchType(LaunchType.DIRECT_CATEGORY)
                .setLaunchId(categoryNo.toString())
                .build().move()
        } catch (e: Mover.MoverException) {
            if (Log.DEBUG) Log.d(e.message)
        }
    }

    /**
     * IntegratedPlanActivity 로 이동 처리
     */
    @JavascriptInterface
    fun goIntegratedPlan(planId: String, separatorSeqNo: String?, title: String?, listViewType: String?) {
        if (Log.DEBUG) Log.d("goIntegratedPlan planId : $planId separatorSeqNo : $separatorSeqNo title : $title listViewType : $listViewType")
        // Fills focusDealNo with 0, which reaches the builder's setFocusDealId unchanged.
        goIntegratedPlan(planId, separatorSeqNo, title, listViewType, 0)
    }

    /**
     * IntegratedPlanActivity 로 이동 처리
     */
    @JavascriptInterface
    fun goIntegratedPlan(planId: String, separatorSeqNo: String?, title: String?) {
        if (Log.DEBUG) Log.d("goIntegratedPlan planId : $planId separatorSeqNo : $separatorSeqNo title : $title")
        goIntegratedPlan(planId, separatorSeqNo, title, null)
    }

    /**
     * IntegratedPlanActivity 로 이동 처리
     */
    @JavascriptInterface
    fun goIntegratedPlan(planId: String, separatorSeqNo: String?) {
        if (Log.DEBUG) Log.d("goIntegratedPlan planId : $planId separatorSeqNo : $separatorSeqNo")
        goIntegratedPlan(planId, separatorSeqNo, null)
    }

    /**
     * IntegratedPlanActivity 로 이동 처리
     */
    @JavascriptInterface
    fun goIntegratedPlan(planId: String) {
        if (Log.DEBUG) Log.d("goIntegratedPlan planId : $planId")
        // Each shorter overload adds one null default and forwards. A call with only "p1"
        // therefore passes through all five versions and, when Log.DEBUG is set, logs five lines
        // before the builder runs.
        goIntegratedPlan(planId, null)
    }

    companion object {
        /**
         * Only searchKeyword's log uses this tag.
         */
        const val TAG = "tmon_ad_event"
    }
}
