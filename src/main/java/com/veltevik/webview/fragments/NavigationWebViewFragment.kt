/*
 * Reads the launch intent's url, title and redirect flags, adds the page bridges and a
 * DefaultWebViewClient to the web view layout, then loads the page, all within onCreateView once
 * the base view exists. load reads only the fields set just before it, so the intent must be read
 * first.
 */
package com.veltevik.webview.fragments

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.veltevik.api.webview.WebViewParameter
import com.veltevik.webview.client.DefaultWebViewClient
import com.veltevik.webview.javascriptinterface.CommonWebViewJavascriptInterface
import com.veltevik.webview.javascriptinterface.EventBrowserJavascriptInterface
import com.veltevik.webview.javascriptinterface.LinkJavascriptInterface

/**
 * The page of a URL or URL_NAVI launch (WEB_URL) with the app's bridges: the common one
 * ("tmon_ad_webview"), the event browser's and the link one. A LOGIN_REQUIRED or IS_REDIRECT page
 * goes through "mredirect". Back goes through the page's history first.
 */
class NavigationWebViewFragment : TmonWebViewFragment() {

    private var webUrl: String? = null
    private var title: String? = null
    private var redirect = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        activity?.intent?.let {
            webUrl = it.getStringExtra("com.veltevik.WEB_URL")
            title = it.getStringExtra("com.veltevik.TITLE")
            // Either flag alone turns on the redirect path; a missing extra counts as false.
            redirect = it.getBooleanExtra("com.veltevik.LOGIN_REQUIRED", false) ||
                it.getBooleanExtra("com.veltevik.IS_REDIRECT", false)
        }
        // When the empty-page loading view exists, the web view uses it to show load progress.
        mEmptyLoading?.let { mWebView?.setLoadingProgress(it) }
        activity?.let { act ->
            mWebView?.let { layout ->
                layout.addJavascriptInterface(CommonWebViewJavascriptInterface(act, layout), CommonWebViewJavascriptInterface.TAG)
                layout.addJavascriptInterface(EventBrowserJavascriptInterface(act), EventBrowserJavascriptInterface.TAG)
                layout.addJavascriptInterface(LinkJavascriptInterface(act), LinkJavascriptInterface.TAG)
                layout.addWebViewClient(DefaultWebViewClient(act))
            }
        }
        // Without an activity the fields stay null, so this call loads nothing.
        load()
        return view
    }

    private fun load() {
        val url = webUrl
        // TextUtils.isEmpty is true for both null and "", so a launch without a url leaves the
        // page blank.
        if (TextUtils.isEmpty(url)) return
        if (redirect) {
            // The target url travels as the "url" query parameter of the mredirect parameter,
            // loaded with the intent's title.
            mWebView?.loadArgs(title, WebViewParameter.Builder("mredirect", true).addQueryParams("url", url).build())
        } else {
            mWebView?.loadUrl(url)
        }
    }

    override fun onBackPressed(): Boolean {
        // The base fragment's back handling wins; otherwise one history step is taken, and false
        // lets the activity close.
        if (super.onBackPressed()) return true
        if (mWebView?.canGoBack() == true) {
            mWebView?.goBack()
            return true
        }
        return false
    }
}
