/*
 * Shows a web page inside a fragment, set up from the host activity's intent extras in
 * onCreateView. onResume either starts login, when the page needs it and there is no access token
 * and no auto-login, or checks the network and calls refreshWithForceFlag. A successful login
 * returns through onActivityResult to the same refresh path. The loaded flag makes the first
 * refresh load the URL once, directly or through an "mredirect" parameter, while later refreshes
 * reload through JavaScript only when forceRefresh is set. Back presses go to the page's own
 * handler first, then to WebView history, and otherwise close the activity.
 */
package com.veltevik.webview.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.veltevik.Tmon
import com.veltevik.TmonApp
import com.veltevik.api.webview.WebViewParameter
import com.veltevik.login.activity.LoginActivity
import com.veltevik.preferences.Preferences
import com.veltevik.preferences.UserPreference
import com.veltevik.util.Log
import com.veltevik.webview.TmonWebViewLayout
import com.veltevik.webview.client.DefaultUrlLoadingWebViewClient
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 일반웹뷰
 */
class CommonWebViewFragment : TmonWebViewFragment() {

    /**
     * Set to true only after the first load is issued; onResume clears it after a network retry so
     * that the next refresh loads the page from scratch.
     */
    private val loaded = AtomicBoolean(false)
    private var title: String? = null
    private var webUrl: String? = null
    private var canGoBack = false
    private var forceRefresh = false
    private var loginRequired = false
    private var isRedirect = false
    private var lbsTermsFirst = false

    private fun refreshWithForceFlag() {
        refreshWebView2(forceRefresh)
    }

    private fun refreshWebView2(isForce: Boolean) {
        // An empty webUrl leaves loaded false, so each later resume tries the first load again
        // instead of reloading.
        if(!loaded.get()){
            if (!TextUtils.isEmpty(webUrl)) {
                if (Log.DEBUG) Log.d(TAG, "refreshWebView() : isForce : $isForce, isLbsTermsFirst : $lbsTermsFirst, loginRequired : $loginRequired, isRedirect : $isRedirect")
                if (!loginRequired && !isRedirect) {
                    mWebView?.loadUrl(webUrl)
                } else {
                    /**-----------------------------------------------------
                     * LBS Terms에 대한 스키마 지정
                     * ----------------------------------------------------*/
                    var redirectUrl = webUrl
                    if (lbsTermsFirst) {
                        try {
                            redirectUrl = webUrl + (if (webUrl?.contains('?') == true) "&" else "?") + "policy_type=location"
                        } catch (e: Exception) {
                            if (Log.DEBUG) Log.e(TAG, "refreshWebView() : exception : ${e.message}")
                        }
                        if (Log.DEBUG) Log.d(TAG, "refreshWebView() : webUrl : $redirectUrl")
                    }
                    // The target URL travels as the "url" query parameter of the "mredirect" page,
                    // which loadArgs opens under the intent's title.
                    val parameter: WebViewParameter = WebViewParameter.Builder("mredirect", true)
                        .addQueryParams("url", redirectUrl)
                        .build()
                    mWebView?.loadArgs(title, parameter)
                }
                loaded.set(true)
            }
        }else{
            if(isForce){
                // Reloading through the page's script keeps the current location rather than going
                // back to webUrl.
                mWebView?.loadUrl("javascript:window.location.reload()")
            }
        }
    }

    override fun onBackPressed(): Boolean {
        // When the web view reports that it handles the back key, the page's btnBack function
        // decides what back does.
        if(mWebView?.isWebViewBackKeyHandling == true){
            mWebView?.loadUrl("javascript:btnBack()")
            return true
        }else if (canGoBack && mWebView?.canGoBack() == true) {
            mWebView?.goBack()
            return true
        }
        // RESULT_CLOSE is set before the base handling so the caller can tell this close apart
        // from other results.
        activity?.setResult(Tmon.RESULT_CLOSE)
        return super.onBackPressed()
    }
    override fun onResume() {
        super.onResume()
        // The login result comes back to onActivityResult under ACTIVITY_LOGIN_FOR_REFRESH, which
        // refreshes the page or finishes the activity.
        if(loginRequired && Preferences.getAccessToken() == null && !UserPreference.isAutoLogin()){
            val loginIntent = Intent(context?.applicationContext, LoginActivity::class.java)
            startActivityForResult(loginIntent, Tmon.ACTIVITY_LOGIN_FOR_REFRESH)
        }else{
            if(!TmonApp.isNetworkAvailable()){
                Tmon.openNetworkErrorPage(activity)
            }else {
                // After the network error flow has flagged a finish, the activity closes with
                // RESULT_CANCELED and nothing loads.
                if (Tmon.IS_NETWORK_ERROR_FINISH.get()) {
                    activity?.setResult(Activity.RESULT_CANCELED)
                    activity?.finish()
                    return
                }
                // compareAndSet clears the retry flag as it is read, so one retry resets loaded
                // once.
                if (Tmon.IS_NETWORK_ERROR_RETRY.compareAndSet(true, false)) {
                    /**
                     * 네트워크가 한번 끊어졌다가 다시 왔을때, 테몬 팝업 내부 웹페이지 로딩이 실패한 경우 reload를 다시 시켜줌
                     */
                    loaded.set(false)
                }
                refreshWithForceFlag()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            //로그인 한 후
            Tmon.ACTIVITY_LOGIN_FOR_REFRESH -> {
                if (resultCode == Activity.RESULT_OK) {
                    // Any result other than RESULT_OK closes the activity, since the page cannot
                    // be shown without login.
                    refreshWithForceFlag()
                } else {
                    activity?.finish()
                }
            }

            //얼럿 웹뷰 콜백
            215 -> {
                // The page reloads only when the child screen returns RESULT_REFRESH; other
                // results are ignored.
                if (resultCode == Tmon.RESULT_REFRESH) {
                    mWebView?.reload()
                }
            }
            Tmon.ACTIVITY_REQUEST_RESULT_REFRESH -> {
                if (resultCode == Tmon.RESULT_REFRESH) {
                    mWebView?.reload()
                }
            }
        }

        // The base class sees every request code, including the ones handled above.
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rv = super.onCreateView(inflater, container, savedInstanceState)
        // Extras that are missing keep their defaults: CAN_GO_BACK true, and every other flag
        // false.
        activity?.let { activity ->
            val intent: Intent? = activity.intent
            if (intent != null) {
                title = intent.getStringExtra("com.veltevik.TITLE")
                webUrl = intent.getStringExtra("com.veltevik.WEB_URL")
                canGoBack = intent.getBooleanExtra("com.veltevik.CAN_GO_BACK", true)
                forceRefresh = intent.getBooleanExtra("com.veltevik.FORCE_REFRESH", false)
                loginRequired = intent.getBooleanExtra("com.veltevik.LOGIN_REQUIRED", false)
                isRedirect = intent.getBooleanExtra("com.veltevik.IS_REDIRECT", false)
                lbsTermsFirst = intent.getBooleanExtra("lbs_terms_first", false)
            }

        }
        mWebView?.setLoadingProgress(mEmptyLoading)
        mWebView?.setShowLoadingBar(false)
        activity?.let{
            mWebView?.addWebViewClient(object : DefaultUrlLoadingWebViewClient(it) {
                override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                    // Every load error opens the network error page before the default client
                    // handling runs.
                    Tmon.openNetworkErrorPage(this@CommonWebViewFragment.activity)
                    super.onReceivedError(view, errorCode, description, failingUrl)
                }
                override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                    // When there is no network, returning true stops the navigation and the error
                    // page is shown instead.
                    if(TmonApp.isNetworkAvailable2()){
                        return super.shouldOverrideUrlLoading(view, url)
                    }
                    Tmon.openNetworkErrorPage(this@CommonWebViewFragment.activity)
                    return true
                }
            })
        }
        return rv
    }
}
