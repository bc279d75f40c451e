/*
 * Lets page JavaScript open a URL through the app's Mover routing, always asking for the history
 * layout. The one-argument goEvent forwards with an empty type, and type is only logged, so both
 * forms produce the same move.
 */
package com.veltevik.webview.javascriptinterface

import android.app.Activity
import android.webkit.JavascriptInterface

import com.veltevik.movement.LaunchType
import com.veltevik.movement.Mover
import com.veltevik.tmoncommon.util.Log

import java.util.HashMap

class LinkJavascriptInterface(private val activity: Activity?) {
    /**
     * 전달된 url로 이동한다.
     *
     * @param url Url string
     */
    @JavascriptInterface
    fun goEvent(url: String) {
        if (Log.DEBUG) Log.d(TAG, "[goEvent] url: $url")
        goEvent(url, "")
    }

    /**
     * 전달된 url로 이동한다.
     *
     * @param url Url string
     * @param type String
     */
    @JavascriptInterface
    fun goEvent(url: String, type: String) {
        if (Log.DEBUG) Log.d(TAG, "goEvent : url = $url type = $type")
        try {
            val params: MutableMap<String, Any> = HashMap()
            // This flag is the only param sent, and it is true on every call.
            params["com.veltevik.EXTRA_NEED_HISTORY_LAYOUT"] = true
            // Any MoverException is swallowed without logging, so a failed move leaves the page as
            // it was with no report.
            Mover.Builder(activity)
                .setLaunchType(LaunchType.URL)
                .setLaunchId(url)
                .setParams(params)
                .build().move()
        } catch (e: Mover.MoverException) {
        }
    }

    companion object {
        const val TAG = "tmon_ad_link"
    }
}
