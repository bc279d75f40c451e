/*
 * Receives screen-view reports from page JavaScript and sends them to Firebase Analytics as
 * SCREEN_VIEW events. The caller passes a screen name and a JSON string that must contain both
 * page_location and page_referrer. Any parse or lookup failure is reported to the crash logger,
 * and no event is sent.
 */
package com.veltevik.webview.javascriptinterface

import android.app.Activity
import android.os.Bundle
import android.webkit.JavascriptInterface

import com.google.firebase.analytics.FirebaseAnalytics
import com.veltevik.analytics.analyst.crashlytics.TmonCrashlytics
import com.veltevik.tmoncommon.util.Log

import org.json.JSONObject

class GaTrackingJavascriptInterface(activity: Activity) {
    /**
     * Obtained once per interface object from the activity and reused for every event.
     */
    private val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(activity)

    @JavascriptInterface
    /**
     * screen_view 이벤트를 전송한다.
     * @param screenName
     * @param jsonParam
     * location(PARAM_PAGE_LOCATION) : JSONObject의 page_location 값 사용
     * page_referrer(PARAM_PAGE_REFERRER) : as-is
     */
    fun setScreenViewTracking(screenName: String, jsonParam: String) {
        if (Log.DEBUG) Log.d(TAG, "setScreenViewTracking screenName: $screenName, jsonParam: $jsonParam")
        try {
            val jsonObject = JSONObject(jsonParam)
            // getString throws when a key is absent; for example, {"page_location":"/a"} alone
            // fails at the referrer lookup and no event is logged.
            val pageLocation = jsonObject.getString(PARAM_PAGE_LOCATION)
            val pageReferrer = jsonObject.getString(PARAM_PAGE_REFERRER)
            val params = Bundle()
            params.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
            params.putString(FirebaseAnalytics.Param.LOCATION, pageLocation)
            // The referrer is stored under the same literal key it was read from.
            params.putString("page_referrer", pageReferrer)
            firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params)
        } catch (e: Exception) {
            TmonCrashlytics.log("setScreenViewTracking: $e")
            TmonCrashlytics.logException(e)
        }
    }

    companion object {
        const val TAG = "tmon_ad_ga4"
        const val PARAM_PAGE_REFERRER = "page_referrer"
        const val PARAM_PAGE_LOCATION = "page_location"
    }
}
