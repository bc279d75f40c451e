/*
 * A web view fragment that reads a PageType from the hosting activity's intent, builds request
 * parameters for that page and loads it. For the two sign-up page types, it sends fields from an
 * SnsResult intent extra as POST parameters. A back press goes to checkStatus, which asks the
 * loaded page for its status through JavaScript. A reply of "ing" opens a confirmation dialog; any
 * other reply finishes the activity. Cookies are cleared when the fragment is destroyed.
 */
package com.veltevik.login.fragment

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.veltevik.R
import com.veltevik.api.webview.WebViewParameter
import com.veltevik.login.activity.LoginActivity.PageType
import com.veltevik.login.sns.callback.SnsResult
import com.veltevik.network.cookie.CookieSyncUtils
import com.veltevik.tmoncommon.Tmon
import com.veltevik.webview.UrlLoadType
import com.veltevik.webview.client.DefaultWebViewClient
import com.veltevik.webview.fragments.TmonWebViewFragment
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date

class SignupFragment : TmonWebViewFragment() {

    private var pageType: PageType? = null
    private var pageTitle: String? = null
    private var dialog: AlertDialog? = null
    private fun finishActivity(di: DialogInterface, i: Int) {
        activity?.finish()
    }

    /**
     * handleStatus shows a dialog or finishes the activity, so it is posted to the UI thread with
     * runOnUiThread.
     */
    private fun onStatusChecked(s: String?) {
        activity?.runOnUiThread{handleStatus(s)}
    }

    private fun handleStatus(s: String?) {
        // Accepts the status either bare or wrapped in double quotes.
        if ("ing" == s || "\"ing\"" == s) {
            showSignupDialog()
        } else {
            activity?.finish()
        }
    }

    fun checkStatus() {
        val url = mWebView?.webView?.url
        // When no page URL is loaded there is nothing to query, so the activity closes
        // immediately.
        if (TextUtils.isEmpty(url)) {
            activity?.finish()
        } else {
            mWebView?.loadJavascript("TMON.local.oLocal.javascriptErrorTest")
            mWebView?.loadJavascript("checkStatus") { s -> onStatusChecked(s) }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reloads only when request code 215 or the refresh request code comes back with
        // RESULT_REFRESH. Any other result is ignored.
        if ((requestCode == 215 || requestCode == Tmon.ACTIVITY_REQUEST_RESULT_REFRESH) && resultCode == Tmon.RESULT_REFRESH) {
            mWebView?.reload()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Multiple windows are enabled so that popups opened by the page are shown in
        // popup_container.
        mWebView?.settings?.setSupportMultipleWindows(true)
        mWebView?.tmonWebChromeClient?.let { webChromeClient ->
            webChromeClient.setPopupContainer(view?.findViewById<View>(R.id.popup_container) as FrameLayout)
        }
        mEmptyLoading?.let{loading->mWebView?.setLoadingProgress(loading)}
        mWebView?.setShowLoadingBar(false)
        // If the extra is missing, pageType, pageTitle and url are all null, the when falls to
        // else, and nothing is loaded.
        pageType = activity?.intent?.getSerializableExtra(PAGE_TYPE) as PageType?
        pageTitle = pageType?.let { resources.getString(it.getTitle()) }
        val url = pageType?.getUrl()
        activity?.let{  activity -> mWebView?.addWebViewClient(DefaultWebViewClient(activity)) }
        when (pageType) {
            // Both find pages go through "mredirect", which receives the real page URL as the
            // "url" query parameter.
            PageType.FIND_ID, PageType.FIND_PASSWORD -> {
                val parameter = WebViewParameter.Builder("mredirect", true)
                        .addQueryParams("url",url)
                        .build()
                mWebView?.loadArgs(pageTitle, parameter)
            }
            PageType.SIGN_UP -> {
                val builder = WebViewParameter.Builder(url, true)
                val result = activity?.intent?.getParcelableExtra(SOCIAL_LOGIN_RESULT) as SnsResult<*>?
                if (result != null) {
                    builder.addPostParams("sns_type", result.type)
                            .addPostParams("sns_id", result.id)
                    // Optional profile fields are sent only when they are non-empty.
                    if (!TextUtils.isEmpty(result.name))
                        builder.addPostParams("sns_member_name", result.name)
                    if (!TextUtils.isEmpty(result.email))
                        builder.addPostParams("sns_member_email", result.email)
                    if (!TextUtils.isEmpty(result.gender))
                        builder.addPostParams("sns_gender", result.gender)
                }
                val parameter = builder.build()
                mWebView?.loadArgs(pageTitle, parameter)
            }
            PageType.SIGN_UP_WITH_SOCIAL -> {
                val args = WebViewParameter.Builder(UrlLoadType.POST, url, true)
                val snsResult = activity?.intent?.getParcelableExtra(SOCIAL_LOGIN_RESULT) as SnsResult<*>?
                val sdf: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                if (snsResult != null) {
                    args.addPostParams("sns_tp", snsResult.type)
                            .addPostParams("access_token", snsResult.accessToken)
                            .addPostParams("refresh_token", snsResult.refreshToken)
                            .addPostParams("expires_dt", sdf.format(Date((snsResult.expiresAt).toLong())))
                }
                val parameter = args.build()
                mWebView?.loadArgs(pageTitle, parameter)
            }
            else -> {}
        }
        return view
    }

    override fun onDestroy() {
        CookieSyncUtils.clearCookie()
        super.onDestroy()
        // A dialog that is still showing is dismissed here so it does not stay open after the
        // fragment is gone.
        if (dialog?.isShowing == true)
            dialog?.dismiss()

    }

    fun showSignupDialog() {
        // Any earlier dialog is dismissed before its reference is replaced, so only one is shown.
        // "Yes" finishes the activity, "No" only closes the dialog, and because the dialog is
        // non-cancelable the back key cannot close it.
        if (dialog?.isShowing == true) {
            dialog?.dismiss()
        }
        dialog = AlertDialog.Builder(context)
                .setMessage(R.string.signup_dialog_message)
                .setPositiveButton(R.string.button_yes) { di, i -> finishActivity(di, i) }
                .setNegativeButton(R.string.button_no, null)
                .setCancelable(false)
                .create()
        dialog?.show()
    }


    /**
     * Always consumes the back press; whether the screen closes is decided by checkStatus.
     */
    override fun onBackPressed(): Boolean {
        checkStatus()
        return true
    }

    /**
     * Keys of the intent extras read in onCreateView.
     */
    companion object {
        const val PAGE_TYPE = "pageType"
        const val SOCIAL_LOGIN_RESULT = "socialLoginResult"
    }




}
