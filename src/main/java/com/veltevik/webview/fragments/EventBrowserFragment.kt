/*
 * Hosts an event page in a web view and drives it from the launching intent's extras: onCreateView
 * reads them, configures the web view client, sets up the close or navigation controls, then
 * checkLoginRedirect either loads the event URL or leaves a login request for onResume. Each
 * tracked page start arms a 30-second Timer. If the page has not finished by then, the timer posts
 * to mLoadingTimeoutHandler, which offers close or retry. The shared flag mIsPageLoaded ties
 * onPageStarted, onPageFinished and that handler together. Bus events can hide the close button or
 * finish the activity.
 */
package com.veltevik.webview.fragments

import android.annotation.TargetApi
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.Toast
import com.veltevik.R
import com.veltevik.Tmon
import com.veltevik.TmonApp
import com.veltevik.analytics.analyst.crashlytics.TmonCrashlytics
import com.veltevik.api.webview.WebViewParameter
import com.veltevik.busevent.BusEventListener
import com.veltevik.busevent.BusEventProvider
import com.veltevik.busevent.event.BusEvent
import com.veltevik.busevent.event.other.AppFinishEvent
import com.veltevik.busevent.event.response.ResponseEvent
import com.veltevik.busevent.event.response.ResponseEventCode
import com.veltevik.busevent.test.BusEventTestModeProvider
import com.veltevik.login.activity.LoginActivity
import com.veltevik.preferences.Preferences
import com.veltevik.preferences.UserPreference
import com.veltevik.type.TmonWebViewUiType
import com.veltevik.util.Log
import com.veltevik.webview.UrlLoadType
import com.veltevik.webview.client.DefaultUrlLoadingWebViewClient
import java.net.URI
import java.net.URISyntaxException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

/**
 * Listens for bus events only while its view exists: it subscribes in onCreateView and
 * unsubscribes in onDestroyView.
 */
class EventBrowserFragment : TmonWebViewFragment(), BusEventListener<BusEvent> {
    /**
     * Comes first from the intent extra, but applyUiType may override it from the URL. It decides
     * whether navigation buttons are shown and whether back walks the page history.
     */
    private var mNeedHistoryLayout = false
    private var mIsSupportZoom = false
    private var mIsSupportZoomForce = false
    private var mLoadOverviewMode = false

    companion object {
        const val ABOUT_BLANK = "about:blank"
    }

    /**
     * Close button used in "no see event" mode. It records the event id with today's date so the
     * event can be suppressed for the day, then finishes the activity.
     */
    private val mCloseAndRecordListener: View.OnClickListener = object : View.OnClickListener {
        override fun onClick(view: View) {
            activity?.run {
                intent?.run {
                    val eventId: Int = getIntExtra("com.veltevik.EVENT_ID", 0)
                    // Ids of 0 or less, including a missing extra, skip recording and only finish.
                    if (eventId > 0) {
                        val latest = Preferences.getLatestEventStopWatchingToday()
                        // Caps the stored map at five events. With five entries, the first key in
                        // the map's iteration order is dropped before the new one is added, so the
                        // map ends at five again.
                        if (latest.size >= 5) {
                            val key = latest.keys.iterator().next()
                            latest.remove(key)
                        }

                        // Eight-digit year-month-day string; a later write for the same id
                        // replaces its date.
                        val date = SimpleDateFormat("yyyyMMdd", Locale.KOREA).format(Date())
                        latest[eventId] = (date)
                        Preferences.setLatestEventStopWatchingToday(latest)
                    }
                    activity?.finish()
                }
            }

        }
    }
    /**
     * Plain close button for the default layout, with nothing recorded.
     */
    private val mFinishListener: View.OnClickListener = object : View.OnClickListener {
        override fun onClick(view: View) {
            activity?.finish()
        }
    }
    private var mDialog: AlertDialog? = null
    /**
     * Only read from the intent in full-frame mode; onBackPressed runs it when the close button is
     * hidden.
     */
    private var mCloseScript: String? = null
    /**
     * Last URL seen by shouldOverrideUrlLoading. It makes isRedirectUrl return false for
     * non-redirects, and after login it is the URL to resume.
     */
    private var mLoadingUrl: String? = null
    /**
     * URL of the last tracked page start; the timeout dialog's retry reloads it.
     */
    private var mStartedUrl: String? = null
    private var mNoSeeEventLayout: LinearLayout? = null
    private var mBtnClose: View? = null
    private var mIsFullFrame: Boolean = false
    private var mIsRetrying = false
    private var mIsNoSeeEvent: Boolean = false
    /**
     * Starts true so the first qualifying onPageStarted can arm the timer. It is false only
     * between a tracked start and the next page finish.
     */
    private var mIsPageLoaded: Boolean = true
    private var mTimer: Timer? = null
    private var mEventUrl: String? = null

    override val layoutResId: Int get() {
        return R.layout.event_browser_fragment
    }

    /**
     * A null UI type, or any type other than NONE or NAVIGATION, leaves mNeedHistoryLayout as the
     * intent set it.
     */
    private fun applyUiType(url: String?) {
        TmonWebViewUiType.getUiType(url)?.run {
            when (this) {
                TmonWebViewUiType.UI_TYPE_NONE -> {
                    mNeedHistoryLayout = false
                }
                TmonWebViewUiType.UI_TYPE_NAVIGATION -> {
                    mNeedHistoryLayout = true
                }
                else -> {

                }
            }
        }
    }

    private fun sendTestEvent(responseEvent: ResponseEvent) {
        BusEventTestModeProvider.getInstance().post(responseEvent)
    }

    /**
     * Must run after the zoom and overview flags are final, because the settings are read once
     * here.
     */
    private fun initWebView() {
        mWebView?.settings?.let {
            it.useWideViewPort = true
            it.loadWithOverviewMode = mLoadOverviewMode
            it.builtInZoomControls = mIsSupportZoom
            it.setSupportZoom(mIsSupportZoom)
        }

        activity?.let {
            mWebView?.addWebViewClient(object : DefaultUrlLoadingWebViewClient(it) {
                override fun onPageFinished(view: WebView?, url: String?) {
                    // Only the first finish after a tracked start dismisses the timeout dialog,
                    // stops the timer and refreshes navigation. Later finishes of redirects or
                    // frames skip this.
                    if (!mIsPageLoaded) {
                        mIsPageLoaded = true
                        if (Log.DEBUG) {
                            Log.d(TAG, "onPageFinished url = $url")
                        }
                        if (mDialog?.isShowing == true) {
                            mDialog?.cancel()
                        }
                        mTimer?.cancel()
                        mTimer?.purge()

                        if (mNeedHistoryLayout) {
                            updateNavigationButtons(view)
                        }
                    }
                    // With forced pinch zoom, a script rewrites the page's viewport meta tag so
                    // the user can zoom up to 2.5x. The setting is applied twice, first with
                    // initial scale 0 and then 1.0.
                    if (mIsSupportZoomForce && null != view) {
                        view.loadUrl("javascript:(function(){document.querySelector('meta[name=viewport]').setAttribute('content', 'width=device-width, initial-scale=0, maximum-scale=2.5, user-scalable=yes');document.querySelector('meta[name=viewport]').setAttribute('content', 'width=device-width, initial-scale=1.0, maximum-scale=2.5, user-scalable=yes');})();")
                    }

                    // Runs on every finish and gives the page body a minimum width of 360 CSS
                    // pixels.
                    view?.loadUrl("javascript:(function(){document.querySelector('body').style[\"min-width\"]=\"360px\";})();")
                }

                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    // The test-mode event is posted for every start, including redirects that are
                    // not timed.
                    sendTestEvent(ResponseEvent(0, url))
                    // A start is timed only when no tracked load is pending and the URL is not a
                    // redirect. Example: with mLoadingUrl still empty, isRedirectUrl returns true,
                    // so the start is not timed.
                    if (mIsPageLoaded && !isRedirectUrl(url)) {
                        mIsPageLoaded = false
                        if (Log.DEBUG) {
                            Log.d(TAG, "onPageStarted url = $url")
                        }
                        // Any previous timer is cancelled before a fresh one is created, so at
                        // most one timeout stays pending.
                        mTimer?.cancel()
                        mTimer?.purge()
                        mTimer = Timer()
                        // 30 * 1000 = 30000 ms before LoaderTask fires.
                        mTimer?.schedule(LoaderTask(), (30 * 1000).toLong())
                        if (Log.DEBUG) {
                            Log.d(TAG, "myTimer " + mTimer.toString() + " started")
                        }
                        mStartedUrl = url
                        if (mIsRetrying) {
                            mIsRetrying = false
                        }
                    }
                }

                override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                    super.onReceivedError(view, errorCode, description, failingUrl)
                    if (Log.DEBUG) {
                        Log.d(TAG, "onReceivedError : failingUrl = $failingUrl| errorCode = $errorCode| description = $description")
                    }
                }

                override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                    // When offline, navigation is consumed and the network error page opens
                    // instead.
                    if (TmonApp.isNetworkAvailable2()) {
                        if (Log.DEBUG) {
                            Log.d(TAG, "shouldOverrideUrlLoading url = $url")
                        }
                        mLoadingUrl = url
                        // Links marked as needing login are blocked for logged-out users and open
                        // login with request code 114. mLoadingUrl keeps the link so
                        // onActivityResult can load it after a successful login.
                        if (url?.contains("_sendAfterLogin=plz") == true && !UserPreference.isLogined()) {
                            startActivityForResult(Intent(activity, LoginActivity::class.java), 114)
                            return true
                        }
                        return super.shouldOverrideUrlLoading(view, url)
                    } else {
                        Tmon.openNetworkErrorPage(activity)
                        return true
                    }
                }

                // Only used to gate which request and error fields are logged.
                var sdk: Int = Build.VERSION.SDK_INT
                @TargetApi(23)
                override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                    super.onReceivedError(view, request, error)
                    if (Log.DEBUG) {
                        val sb = StringBuilder()
                        sb.append("onReceivedError : ")
                        if (request != null && sdk >= Build.VERSION_CODES.LOLLIPOP) {
                            sb.append("url = " + request.url.toString())
                        }
                        if (error != null && sdk > Build.VERSION_CODES.LOLLIPOP_MR1) {
                            sb.append("| error code : " + error.errorCode)
                            sb.append("| error message : " + error.description)
                        }
                        Log.d(TAG, sb.toString())
                    }
                }
            })
        }
    }

    /**
     * Returns true when nothing has passed through shouldOverrideUrlLoading yet. Otherwise it
     * returns true only if the URL contains "mredirect" in any letter case.
     */
    private fun isRedirectUrl(url: String?): Boolean {
        return if (!TextUtils.isEmpty(mLoadingUrl)) {
            url?.toLowerCase()?.contains("mredirect") == true
        } else {
            true
        }
    }

    private var mNeedLoginRedirect: Boolean = false
    /**
     * Parses only the event URL's query. "about:blank" has no query, so it loads directly.
     */
    private fun checkLoginRedirect() {
        try {
            var query: String? = null
            if (!TextUtils.isEmpty(mEventUrl)) {
                query = URI(mEventUrl).query
            }

            if (null != query && query.contains("_sendAfterLogin=plz") && !UserPreference.isLogined()) {
                mNeedLoginRedirect = true
            }
        } catch (e: java.lang.Exception) {
            TmonApp.toastText(getString(R.string.invalid_event_url), Toast.LENGTH_SHORT)
            Log.line(6, TAG)
            Log.e(TAG, "ERROR: $e")
            Log.line(6, TAG)
            activity?.finish()
        }


        // When login is needed, nothing loads here; onResume starts LoginActivity instead.
        if (!mNeedLoginRedirect) {
            loadEventUrl(mEventUrl)
        }
    }

    /**
     * Checks run in this order: network availability, then the global finish flag, then the
     * one-shot retry flag, and only then the actual load.
     */
    private fun loadEventUrl(url: String?) {
        val isNetworkAvailable = TmonApp.isNetworkAvailable()
        if (Log.DEBUG) {
            Log.v("url : $url")
        }
        if (!isNetworkAvailable) {
            Tmon.openNetworkErrorPage(activity)
            return
        }
        if (Tmon.IS_NETWORK_ERROR_FINISH.get()) {
            activity?.finish()
            return
        }
        // compareAndSet consumes the retry flag, so the blank page is loaded before the real URL
        // only once per set flag.
        if (Tmon.IS_NETWORK_ERROR_RETRY.compareAndSet(true, false)) {
            mWebView?.loadUrl("about:blank")
            Log.d(TAG, "retryUrl:$mStartedUrl")
        }
        // Loads through WebViewParameter with the HEADER load type built for the same URL.
        mWebView?.loadUrl(url, WebViewParameter.Builder(UrlLoadType.HEADER, url).build())
    }

    private fun updateNavigationButtons(view: WebView?) {
        mBtnBack?.isEnabled = view?.canGoBack() ?: false
        mBtnForward?.isEnabled = view?.canGoForward() ?: false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // On successful login the pending link is preferred, with the event URL as fallback. If
        // login was refused, the activity closes only when the current or event URL still requires
        // login.
        if (requestCode == Tmon.ACTIVITY_LOGIN_FOR_REFRESH) {
            if (UserPreference.isLogined()) {
                mNeedLoginRedirect = false
                var redirect = if (TextUtils.isEmpty(mLoadingUrl)) mEventUrl else mLoadingUrl
                loadEventUrl(redirect)
            } else {
                TmonApp.toastText(getString(R.string.msg_login_need_event), Toast.LENGTH_LONG)
                try {
                    var query: String? = null
                    val url: String? = mWebView?.url
                    val uri: URI = if (!TextUtils.isEmpty(url)) {
                        URI(url.orEmpty())
                    } else {
                        URI(mEventUrl)
                    }
                    query = uri.query
                    if (null != query && query.contains("_sendAfterLogin=plz")) {
                        activity?.finish()
                    }
                } catch (e: URISyntaxException) {
                    // A malformed URL is only reported to Crashlytics, and the page stays open.
                    TmonCrashlytics.logException(e)
                }
            }
        } else if (requestCode == 119) {
            // RESULT_CLOSE from request 119 collapses the web view footer.
            if (resultCode == Tmon.RESULT_CLOSE) {
                mWebView?.setFooterOpenStatus(false)
            }
        } else if (requestCode == 215 || requestCode == Tmon.ACTIVITY_REQUEST_RESULT_REFRESH) {
            // Both refresh result codes reload the current page.
            if (resultCode == Tmon.RESULT_REFRESH || resultCode == Tmon.RESULT_PARENT_REFRESH) {
                mWebView?.reload()
            }
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Returns true when the fragment consumed back. The checks run in priority order: the page's
     * own btnBack script, history back when navigation is shown, then the full-frame close script.
     * False lets the caller handle back.
     */
    override fun onBackPressed(): Boolean {
        mWebView?.run {
            if (isWebViewBackKeyHandling) {
                mWebView?.loadUrl("javascript:btnBack()")
                return true
            }
        }

        if (mNeedHistoryLayout && mWebView?.canGoBack() == true) {
            // 네비게이션이 있을때만 히스토리 백을 합니다.
            mWebView?.goBack()
            return true
        }

        /*** Full Frame일 경우 빠른 닫기는 항상 스크립트로 이벤트 창을 닫는다. (close script가 있을경우)*/
        if (mIsFullFrame && !TextUtils.isEmpty(mCloseScript) && mBtnClose?.visibility == View.GONE) {
            mWebView?.loadJavascript(mCloseScript)
            return true
        }

        return false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = super.onCreateView(inflater, container, savedInstanceState)

        BusEventProvider.getInstance().subscribe(this)
        var eventUri: String? = null
        activity?.intent?.let {
            mIsFullFrame = it.getBooleanExtra("com.veltevik.EXTRA_FULL_FRAME", false)
            mIsNoSeeEvent = it.getBooleanExtra("com.veltevik.EXTRA_NO_SEE_EVENT", false)
            mNeedHistoryLayout = it.getBooleanExtra("com.veltevik.EXTRA_NEED_HISTORY_LAYOUT", false)
            mIsSupportZoom = it.getBooleanExtra("supportZoom", false)
            mIsSupportZoomForce = it.getBooleanExtra("com.veltevik.PINCH_ZOOM_FORCE_ENABLE", false)
            mLoadOverviewMode = it.getBooleanExtra("loadOverviewMode", false)
            eventUri = it.extras?.getString("com.veltevik.EVENT_URI")
            // A missing or empty URI falls back to about:blank.
            eventUri = if (TextUtils.isEmpty(eventUri)) ABOUT_BLANK else eventUri
            if (mIsFullFrame) {
                mCloseScript = it.getStringExtra("com.veltevik.EXTRA_CLOSE_SCRIPT")
            }
        }

        mEventUrl = eventUri
        applyUiType(mEventUrl)

        // Forced zoom overrides both extras, and this has to happen before initWebView reads them.
        if (mIsSupportZoomForce) {
            mIsSupportZoom = true
            mLoadOverviewMode = true
        }
        initWebView()

        mNoSeeEventLayout = rootView?.findViewById(R.id.nosee_event) as LinearLayout
        mNoSeeEventLayout?.visibility = View.GONE
        mBtnClose = rootView?.findViewById(R.id.btn_close_normal)
        mBtnClose?.visibility = View.GONE

        // Three layouts are possible. "No see event" shows a close button that records the event.
        // Navigation mode shows back and forward buttons without a close button. The default shows
        // a plain close button.
        if (mIsNoSeeEvent) {
            mNavigationLayout?.visibility = View.GONE
            mNoSeeEventLayout?.visibility = View.GONE
            mBtnClose?.setOnClickListener(mCloseAndRecordListener)
            mBtnClose?.visibility = View.VISIBLE
        } else if (mNeedHistoryLayout) {
            mNavigationLayout?.visibility = View.VISIBLE
            mNoSeeEventLayout?.visibility = View.GONE
        } else {
            mNavigationLayout?.visibility = View.GONE
            mNoSeeEventLayout?.visibility = View.GONE
            mBtnClose?.setOnClickListener(mFinishListener)
            mBtnClose?.visibility = View.VISIBLE
        }

        //  초기 설정 시에는 뒤로/앞으로 이동을 쓸 수 없다.
        mBtnBack?.isEnabled = false
        mBtnForward?.isEnabled = false

        // Runs last, after the web view client is attached, so the initial page load is observed.
        checkLoginRedirect()

        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The dialog and the timer are stopped so a late timeout cannot show a dialog after the
        // view is gone.
        if (null != mDialog && mDialog?.isShowing == true) {
            mDialog?.cancel()
        }

        mTimer?.apply {
            cancel()
            purge()
        }

        // Unsubscribe failures are only logged.
        try {
            BusEventProvider.getInstance().unSubscribe(this)
        } catch (e: Exception) {
            if (Log.DEBUG) {
                Log.e(e.message)
            }
        }
    }

    override fun onHandleEvent(event: BusEvent) {
        if (Log.DEBUG) {
            Log.d("event : $event")
        }
        // params[0] true hides the close button and false shows it. Every other subscribed code,
        // which here is APP_FINISH, finishes the activity.
        if (event.code == ResponseEventCode.HIDE_CLOSE_BUTTON.code) {
            mBtnClose?.run {
                this.visibility = if (event.params[0] as Boolean) View.GONE else View.VISIBLE
            }
        } else {
            activity?.finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Opens login again on each resume while a login is still needed and the user is not
        // logged in.
        if (mNeedLoginRedirect && !UserPreference.isLogined()) {
            startActivityForResult(Intent(activity, LoginActivity::class.java), 114)
        }
    }

    override fun onSubscribeCode(): IntArray {
        return intArrayOf(ResponseEventCode.HIDE_CLOSE_BUTTON.code, AppFinishEvent.Code.APP_FINISH.code)
    }

    /**
     * Created on the fragment's thread. It receives the timeout from the Timer's background thread
     * so the dialog is built on that thread's looper.
     */
    private val mLoadingTimeoutHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            // handle message for loading fail...
            if (activity?.isFinishing != true) {
                // A page that finished before the message arrived shows no dialog.
                if (!mIsPageLoaded) {
                    activity?.let { currentActivity ->
                        val builder = AlertDialog.Builder(currentActivity)
                        builder.setTitle(getString(R.string.title_loading_fail_title))
                        builder.setMessage(getString(R.string.title_loading_fail_message))
                        // Close cancels the dialog and finishes the activity.
                        builder.setPositiveButton(getString(R.string.title_loading_fail_close), CloseDialogClickListener(currentActivity))
                        builder.setNegativeButton(getString(R.string.title_loading_fail_retry), object : DialogInterface.OnClickListener {
                            override fun onClick(di: DialogInterface, i: Int) {
                                // Retry sets mIsRetrying, which the next page start clears, and
                                // reloads the last started URL.
                                mIsRetrying = true
                                mWebView?.run {
                                    mWebView?.loadRawUrl(mStartedUrl)
                                }
                            }
                        })

                        mDialog = builder.create()
                        // The dialog cannot be dismissed with back, so the user must choose close
                        // or retry.
                        mDialog?.setCancelable(false)
                        mDialog?.show()
                        if (Log.DEBUG) {
                            Log.d(TAG, "WebView Loading TimeOut " + (30 * 1000).toString() + "sec !!")
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs on the Timer thread and only forwards an empty message to the handler.
     */
    inner class LoaderTask : TimerTask() {
        override fun run() {
            mLoadingTimeoutHandler.sendEmptyMessage(0)
        }
    }
}
