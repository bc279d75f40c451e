/*
 * Bridges a local-category web page to its host screen. Page JavaScript can set the navigation bar
 * title through the IViewInteraction callback, open LocalSelectionActivity for a URL, or route a
 * URL through Mover. Activity and callback are both nullable, and each method does nothing when
 * the object it needs is null; the two launch methods also skip when the activity is finishing.
 */
package com.veltevik.webview.javascriptinterface

import android.app.Activity
import android.content.Intent
import android.webkit.JavascriptInterface

import com.veltevik.category.local.activity.LocalSelectionActivity
import com.veltevik.movement.LaunchType
import com.veltevik.movement.Mover
import com.veltevik.tmoncommon.Tmon
import com.veltevik.tmoncommon.util.Log

class LocalJavaScriptInterface(private val activity: Activity?, private val viewInteraction: IViewInteraction?) {
    /**
     * Implemented by the host to receive the title text sent from the page.
     */
    interface IViewInteraction {
        fun setNaviBarTitle(title: String?)
    }

    /**
     * 전달된 title값을 가지고 HybridWebView Navigation Bar Title Setting
     *
     * @param title String
     */
    @JavascriptInterface
    fun setTitle(title: String) {
        if (Log.DEBUG) Log.d("tmon_ad_local", "setTitle() title: $title")
        // With no callback supplied, the title is dropped.
        if (viewInteraction != null) {
            viewInteraction.setNaviBarTitle(title)
        }
    }

    /**
     * 전달된 값을 가지고 SelectionActivity를 실행한다.
     *
     * @param url String
     */
    @JavascriptInterface
    fun showLocalSelection(url: String) {
        if (Log.DEBUG) Log.d("tmon_ad_local", "showLocalSelection url:$url")
        // No launch is made from an activity that is already finishing.
        if (activity != null && !activity.isFinishing) {
            val intent = Intent(activity, LocalSelectionActivity::class.java)
                .putExtra(Tmon.EXTRA_WEB_URL, url)
            // Request code 0 sends the selection result back to this activity's onActivityResult.
            activity.startActivityForResult(intent, 0)
        }
    }

    /**
     * 전달된 url로 web 또는 app이동을 시킨다.
     *
     * @param url String
     */
    @JavascriptInterface
    fun stickerUrl(url: String) {
        if (Log.DEBUG) Log.d("tmon_ad_local", "stickerUrl url:$url")
        if (activity != null && !activity.isFinishing) {
            try {
                // A MoverException is ignored, so a URL that cannot be routed does nothing.
                Mover.Builder(activity)
                    .setLaunchType(LaunchType.URL)
                    .setLaunchId(url)
                    .build().move()
            } catch (e: Mover.MoverException) {
            }
        }
    }

    companion object {
        /**
         * The logs in this class repeat this text as a literal instead of using the constant.
         */
        const val TAG = "tmon_ad_local"
    }
}
