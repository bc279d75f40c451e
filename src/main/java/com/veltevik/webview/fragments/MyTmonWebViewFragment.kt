/*
 * Hosts a My-page web screen inside a web view fragment. onCreateView reads the launch intent into
 * fields, rewrites the URL for push reservations, and attaches a custom web view client and four
 * JavaScript bridges; onResume then performs the first load through reloadWebView. Login is
 * required at several points: on resume, on marked links, before buying and before chatting. Each
 * of these paths saves what it needs so that onActivityResult can resume the interrupted action
 * after LoginActivity returns. Bus events, back and close presses, and keyboard-driven layout
 * changes all act on the same web view, and the atomic flags are shared between lifecycle code and
 * the JavaScript bridge callbacks.
 */
package com.veltevik.webview.fragments

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebView

import androidx.fragment.app.FragmentManager

import com.veltevik.R
import com.veltevik.api.config.ApiConfiguration
import com.veltevik.api.webview.WebViewParameter
import com.veltevik.busevent.BusEventListener
import com.veltevik.busevent.BusEventProvider
import com.veltevik.busevent.event.BusEvent
import com.veltevik.busevent.event.response.ResponseEvent
import com.veltevik.busevent.event.response.ResponseEventCode
import com.veltevik.busevent.event.user.UserEvent
import com.veltevik.busevent.event.user.UserEventCode
import com.veltevik.common.api.base.Api
import com.veltevik.common.api.base.ApiManager
import com.veltevik.common.interfaces.ActivityComponentSupportable
import com.veltevik.dealdetail.util.CallbackParams
import com.veltevik.login.activity.LoginActivity
import com.veltevik.main.MainActivity
import com.veltevik.movement.LaunchType
import com.veltevik.movement.Mover
import com.veltevik.mytmon.type.MyTmonMenuType
import com.veltevik.preferences.UserPreference
import com.veltevik.purchase.payment.PaymentWebViewActivity
import com.veltevik.tmoncommon.Tmon
import com.veltevik.type.TmonMenuType
import com.veltevik.tmoncommon.util.EtcUtils
import com.veltevik.tmoncommon.util.FitReservationUrlValidator
import com.veltevik.tmoncommon.util.Log
import com.veltevik.tour.TourFitReservationActivity
import com.veltevik.util.MyTmonUrlUtil
import com.veltevik.util.UIUtils
import com.veltevik.webview.TmonWebViewLayout
import com.veltevik.webview.UrlLoadType
import com.veltevik.webview.activity.MyTmonWebViewActivity
import com.veltevik.webview.client.DefaultWebViewClient
import com.veltevik.webview.javascriptinterface.CartJavascriptInterface
import com.veltevik.webview.javascriptinterface.CommonWebViewJavascriptInterface
import com.veltevik.webview.javascriptinterface.MyTmonJavascriptInterface
import com.veltevik.webview.javascriptinterface.PaymentJavascriptInterface

import java.net.URI
import java.net.URISyntaxException
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Subscribes to the event bus from onCreateView until onDestroy; only the codes returned by
 * onSubscribeCode reach onHandleEvent.
 */
class MyTmonWebViewFragment : TmonWebViewFragment(), BusEventListener<BusEvent> {

    /**
     * Read from EXTRA_MYTMON_ID, with -1 when the extra is absent; it is used to build qna push
     * URLs and to decide whether the mredirect parameter carries a tab id.
     */
    private var myTmonId = 0
    private var title: String? = null
    private var url: String? = null
    /**
     * These field defaults apply only when the activity has no intent. When it has one,
     * onCreateView uses the intent defaults instead, which are true for canGoBack, loginRequired,
     * isShowTabBar, showCart, isMredirect and isShowAlarm.
     */
    private var canGoBack = false
    private var forceRefresh = false
    private var loginRequired = false
    private var isModal = false
    private var launchType: String? = null
    private var pushReservation: String? = null
    private var firstPathSegment: String? = null
    private var secondPathSegment: String? = null
    private var isShowTabBar = false
    private var showCart = false
    private var isShowAlarm = false
    private var isMredirect = false
    /**
     * Mode value handed to MyTmonInnerJavascriptInterface: 16 when keyboardResize is set,
     * otherwise 34.
     */
    private var layoutParamMode = 0
    /**
     * Last URL the web view tried to navigate to, recorded by shouldOverrideUrlLoading. After a
     * non-member login it is loaded directly, and after a normal login it replaces url before the
     * refresh.
     */
    private var pendingRedirectUrl: String? = null
    /**
     * Threshold passed unchanged to EtcUtils.isChangeVisibleDisplayHeight when checking whether
     * the visible display height changed.
     */
    private val displayHeigth: Int = 6
    private var keyboardResize = false
    private var lbsTermsFirst = false
    private var detailViewFromDealDetail = false
    /**
     * Makes reloadWebView build the delivery URL only once; buildDeliveryUrl appends the current
     * url, so a second build would wrap the already-built address again.
     */
    private var deliveryUrlBuilt = false

    /**
     * Starts true so that the first page finish seen while logged in calls the page's afterLogin
     * hook once; onViewCreated clears it when the user was already logged in.
     */
    private var pendingAfterLogin = true
    /**
     * Holds the six goBuyDeal arguments under Tmon.ACTIVITY_LOGIN_FOR_BUY while the login screen
     * is open.
     */
    private val callbackParams = CallbackParams()
    private var fragmentManager: FragmentManager? = null

    /**
     * Set by the page through IPageLoadListener or through setIsLoaded. reloadWebView does a full
     * load only while this is false; once it is true, a reload happens only when forced.
     */
    private val pageLoaded = AtomicBoolean(false)
    /**
     * Set by the first findRoute or showView bridge call and cleared in onResume, so further calls
     * made before the screen comes back are dropped. It is atomic because bridge methods run on
     * the WebView's JavaScript thread, not the main thread.
     */
    private val navigationInProgress = AtomicBoolean(false)
    /**
     * True until the first onResume that passes the login and network checks, and set again after
     * a network retry; it decides whether onResume reloads the page.
     */
    private val resumeCheckPending = AtomicBoolean(true)

    private var innerJavascriptInterface: MyTmonInnerJavascriptInterface? = null
    private var cartJavascriptInterface: CartJavascriptInterface? = null
    private var tmonDealDetailWebViewJavascriptInterface: TmonDealDetailWebViewJavascriptInterface? = null
    private var layoutChangeListener: View.OnLayoutChangeListener? = null

    /**
     * The order matters: intent fields are read first, the URL is rewritten from them, and only
     * then are the client and bridges attached. The page itself is not loaded here but by
     * onResume.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        BusEventProvider.getInstance().subscribe(this)

        activity?.intent?.let { intent ->
            myTmonId = intent.getIntExtra(EXTRA_MYTMON_ID, -1)
            title = intent.getStringExtra(EXTRA_TITLE)
            url = intent.getStringExtra(EXTRA_URL)
            canGoBack = intent.getBooleanExtra(EXTRA_CAN_GO_BACK, true)
            forceRefresh = intent.getBooleanExtra(EXTRA_FORCE_REFRESH, false)
            loginRequired = intent.getBooleanExtra(EXTRA_LOGIN_REQUIRED, true)
            launchType = intent.getStringExtra(EXTRA_LAUNCH_TYPE)
            pushReservation = intent.getStringExtra(EXTRA_PUSH_C2DM_RESERVATION)
            isModal = intent.getBooleanExtra(EXTRA_IS_MODAL, false)
            keyboardResize = intent.getBooleanExtra(EXTRA_KEYBOARD_RESIZE, false)
            lbsTermsFirst = intent.getBooleanExtra(EXTRA_LBS_TERMS_FIRST, false)
            isShowTabBar = intent.getBooleanExtra(EXTRA_IS_SHOW_TABBAR, true)
            showCart = intent.getBooleanExtra(EXTRA_SHOW_CART, true)
            isMredirect = intent.getBooleanExtra(EXTRA_IS_MREDIRECT, true)
            detailViewFromDealDetail = intent.getBooleanExtra(EXTRA_DETAIL_VIEW_FROM_DEALDETAIL, false)
            isShowAlarm = intent.getBooleanExtra(EXTRA_SHOW_ALARM, true)
        }

        layoutParamMode = if (keyboardResize) {
            16
        } else {
            34
        }

        // Purchase order pages force the tab bar on, but the modal check below runs afterwards, so
        // a modal launch still hides it.
        if (!isShowTabBar && isPurchaseOrdersUrl(url)) {
            isShowTabBar = true
        }

        if (Log.DEBUG) Log.w(TAG, "[onCreate] Title: $title, Url: $url, loginRequired: $loginRequired, canGoBack: $canGoBack, isShowTabBar: $isShowTabBar")

        if (isModal) {
            isShowTabBar = false
        }

        // The reservation extra is a comma list. For example, url ".../orders" with "123, 456"
        // becomes ".../orders/123/456". With only one segment, a "qna" launch type gets its URL
        // from MyTmonUrlUtil.getPushUrl, and any other type gets ".../orders/123". Trailing empty
        // items are dropped, and each kept item is trimmed of leading and trailing characters up
        // to space.
        if (!TextUtils.isEmpty(pushReservation)) {
            val paths = pushReservation?.split(",".toRegex())?.dropLastWhile { it.isEmpty() }?.toTypedArray()
            if (paths != null) {
                if (paths.isNotEmpty() && !TextUtils.isEmpty(paths[0])) {
                    firstPathSegment = paths[0].trim { it <= ' ' }
                }
                if (paths.size >= 2 && !TextUtils.isEmpty(paths[1])) {
                    secondPathSegment = paths[1].trim { it <= ' ' }
                }
            }

            url = if (secondPathSegment != null) {
                "$url/$firstPathSegment/$secondPathSegment"
            } else if ("qna" == launchType) {
                MyTmonUrlUtil.getPushUrl(myTmonId, pushReservation)
            } else {
                "$url/${firstPathSegment}"
            }
        }

        // Gives mEmptyLoading to the web view as its progress view when it exists, and turns off
        // the web view's own loading bar.
        mEmptyLoading?.let { mWebView?.setLoadingProgress(it) }
        mWebView?.setShowLoadingBar(false)
        // Sets the tab-bar bottom padding before the first layout.
        updateWebViewPadding()

        activity?.let { act ->
            mWebView?.addWebViewClient(object : DefaultWebViewClient(act) {
                // Calls the page's afterLogin hook at most once, on the first page finish seen
                // while logged in with pendingAfterLogin still true.
                override fun onPageFinished(view: WebView?, url: String?) {
                    if (UserPreference.isLogined() && pendingAfterLogin) {
                        pendingAfterLogin = false
                        mWebView?.loadJavascript("TMON.oDealMain.oCallWeb.afterLogin", null, true)
                    }
                }

                // Opens the network error page before the default handling runs; onResume later
                // reads Tmon's network-error flags to decide whether to finish or reload.
                override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                    UIUtils.openNetworkErrorPage(this@MyTmonWebViewFragment.activity)
                    super.onReceivedError(view, errorCode, description, failingUrl)
                }

                // Every requested URL is recorded first, so a login started here can return to it.
                // A login-marked link is checked before a fit reservation link, and returning true
                // stops the web view from loading either one.
                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest): Boolean {
                    val targetUrl = request.url.toString()
                    pendingRedirectUrl = targetUrl

                    if (Log.DEBUG) {
                        Log.line(4, TAG)
                        Log.i(TAG, "[shouldOverrideUrlLoading] $targetUrl")
                        Log.w(TAG, "[shouldOverrideUrlLoading] ${this@MyTmonWebViewFragment.url}")
                    }

                    if (requiresLoginRedirect(targetUrl)) return true
                    if (openFitReservation(targetUrl)) return true

                    return super.shouldOverrideUrlLoading(view, request)
                }
            })

            // Passes the page's load state reported through MyTmonJavascriptInterface into
            // pageLoaded.
            val pageLoadListener = object : MyTmonJavascriptInterface.IPageLoadListener {
                override fun setPageLoaded(isLoaded: Boolean) {
                    pageLoaded.set(isLoaded)
                }
            }
            innerJavascriptInterface = MyTmonInnerJavascriptInterface(act, pageLoadListener, layoutParamMode, isShowAlarm)
        }

        // Page scripts reach each bridge by the name given here, so renaming one breaks the calls
        // the page makes to it.
        innerJavascriptInterface?.let { it ->
            mWebView?.addJavascriptInterface(it, "tmon_ad_mytmon")
        }
        activity?.let { act ->
            cartJavascriptInterface = CartJavascriptInterface(act)
            mWebView?.addJavascriptInterface(cartJavascriptInterface!!, "tmon_ad_cart")
            mWebView?.let {
                mWebView?.addJavascriptInterface(
                    PaymentJavascriptInterface(act, it),
                    "tmon_ad_payment"
                )
            }
            mWebView?.let { tmonDealDetailWebViewJavascriptInterface = TmonDealDetailWebViewJavascriptInterface(act, it) }
        }
        // The instance built here is the one registered as tmon_ad_webview, and the one
        // onActivityResult uses to resume a purchase; requireActivity throws if the fragment is
        // not attached.
        tmonDealDetailWebViewJavascriptInterface = TmonDealDetailWebViewJavascriptInterface(requireActivity(), mWebView!!)
        mWebView?.addJavascriptInterface(tmonDealDetailWebViewJavascriptInterface!!, "tmon_ad_webview")

        // JavaScript must be enabled for the bridges and the loadJavascript calls to work; the
        // zoom and wide viewport settings let pages scale.
        mWebView?.settings?.apply {
            javaScriptEnabled = true
            setSupportZoom(true)
            builtInZoomControls = true
            useWideViewPort = true
        }

        // Kept for onBackPressed, which pops this back stack on review pages.
        fragmentManager = activity?.supportFragmentManager
        // Sets the caller's default result to OK; later paths may override it with cancel, refresh
        // or other codes.
        activity?.setResult(Activity.RESULT_OK)

        return view
    }

    /**
     * Cancels pending API requests tagged with this fragment and releases the bus subscription
     * made in onCreateView.
     */
    override fun onDestroy() {
        super.onDestroy()
        ApiManager.getInstance().cancelPendingRequests(this)
        BusEventProvider.getInstance().unSubscribe(this)
    }

    /**
     * Only these four codes are delivered to onHandleEvent.
     */
    override fun onSubscribeCode(): IntArray {
        return intArrayOf(
            UserEventCode.CLICK_CALLWEB_TO_PARENT.code,
            ResponseEventCode.LOGIN.code,
            ResponseEventCode.ADD_TO_CART.code,
            ResponseEventCode.REFRESH_CART_COUNT.code
        )
    }

    /**
     * A call-web event runs the script carried in its first parameter. A login response forces a
     * reload, but only if the user is now logged in.
     */
    override fun onHandleEvent(event: BusEvent) {
        if (event is UserEvent) {
            val userCode = UserEventCode.create(event.code)
            if (userCode == UserEventCode.CLICK_CALLWEB_TO_PARENT) {
                val javascript = event.params[0]?.toString()
                Log.d(TAG, "CLICK_CALLWEB_TO_PARENT : event : $event javascript : $javascript")
                requestCallJavaScript(javascript)
            }
        } else if (event is ResponseEvent) {
            val wcode = ResponseEventCode.create(event.code)
            when (wcode) {
                ResponseEventCode.LOGIN -> {
                    if (UserPreference.isLogined()) {
                        reloadWebView(true)
                    }
                }
                // Parameter 0 is the login flag and parameter 1 the script; the script runs only
                // if both reads succeed.
                ResponseEventCode.ADD_TO_CART -> {
                    var needLogin = false
                    var script: String? = null
                    try {
                        needLogin = event.getParam(0) as Boolean
                        script = event.getParam(1) as String
                    } catch (e: NullPointerException) {
                        e.printStackTrace()
                    }
                    if (script != null) mWebView?.loadJavascript(script, null, needLogin)
                }
                // Posted to the current thread's looper, so the cart count call runs after this
                // event dispatch returns.
                ResponseEventCode.REFRESH_CART_COUNT -> {
                    Handler().post { refreshCartCount() }
                }
                else -> {}
            }
        }
    }

    /**
     * Checks run in this order: login, network-error finish, retry, then the one-time reload. A
     * missing login returns before resumeCheckPending is cleared, so the page still loads on the
     * resume that follows a successful login.
     */
    override fun onResume() {
        super.onResume()
        if (Log.DEBUG) Log.d("loginRequired : $loginRequired, isLogined : ${UserPreference.isLogined()}")
        // Re-enables the guarded bridge navigation each time the screen returns to the foreground.
        navigationInProgress.set(false)

        if (loginRequired && !UserPreference.isLogined()) {
            startActivityForResult(Intent(activity, LoginActivity::class.java), REQ_CODE_LOGIN)
            activity?.overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out)
        }

        if (!UserPreference.isLogined() && loginRequired) {
            return
        }

        if (Tmon.IS_NETWORK_ERROR_FINISH.get()) {
            activity?.finish()
            return
        }

        // compareAndSet consumes the retry flag so it is acted on only once. It also marks the
        // page as unloaded, which makes reloadWebView do a full load.
        if (Tmon.IS_NETWORK_ERROR_RETRY.compareAndSet(true, false)) {
            pageLoaded.set(false)
            resumeCheckPending.set(true)
        }

        // For example, the first resume, with resumeCheckPending true, calls
        // reloadWebView(forceRefresh); later resumes skip loading unless a network retry set the
        // flag again.
        if (resumeCheckPending.get()) {
            reloadWithForceRefresh()
        }
        resumeCheckPending.set(false)
    }

    /**
     * A new listener is created on each start, and the same instance is removed in onStop, so
     * listeners do not accumulate across start and stop cycles.
     */
    override fun onStart() {
        layoutChangeListener = View.OnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            onWebViewLayoutChanged(v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom)
        }
        mWebView?.addOnLayoutChangeListener(layoutChangeListener)
        super.onStart()
    }

    override fun onStop() {
        mWebView?.removeOnLayoutChangeListener(layoutChangeListener)
        super.onStop()
    }

    /**
     * Suppresses the afterLogin hook when the user was already logged in when the view was
     * created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (UserPreference.isLogined()) pendingAfterLogin = false
    }

    /**
     * The when branches are tried in order and only the first match runs. The login block after it
     * runs independently, so a REQ_CODE_LOGIN result passes through both.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (Log.DEBUG) Log.i(TAG, "[onActivityResult] Req: $requestCode, Res: $resultCode")
        Log.print(TAG, data)

        when {
            requestCode == REQ_CODE_LOGIN || requestCode == REQ_CODE_COUPON
                    || requestCode == REQ_CODE_FRAGMENT_STACK_CLOSE_OR_PAGE_RELOAD || requestCode == Tmon.ACTIVITY_REQUEST_RESULT_REFRESH -> {
                // Cancelling any of these screens also closes this one and forwards the cancel to
                // the caller.
                if (resultCode == Activity.RESULT_CANCELED) {
                    activity?.setResult(resultCode)
                    activity?.finish()
                } else if (resultCode == Tmon.RESULT_REFRESH) {
                    reloadWebView(true)
                } else if (resultCode == Tmon.RESULT_PARENT_MOVE_REFRESH && data != null) {
                    val refreshUrl = data.getStringExtra(EXTRA_WEB_URL)
                    if (!TextUtils.isEmpty(refreshUrl)) {
                        url = refreshUrl
                        mWebView?.loadUrl(url, true)
                    }
                }
            }
            // Forwards the child's result to the caller, and reloads for OK, refresh and parent
            // refresh.
            requestCode == REQ_CODE_DEAL_DETAIL_WEBVIEW -> {
                activity?.setResult(resultCode)
                when (resultCode) {
                    Activity.RESULT_OK, Tmon.RESULT_REFRESH, Tmon.RESULT_PARENT_REFRESH -> reloadWebView(true)
                }
            }
            // Reached only when the request code matched none of the branches above.
            resultCode == 9112 -> {
                activity?.setResult(resultCode)
                activity?.finish()
            }
            requestCode == REQ_CODE_REVIEW_WRITE -> {
                when (resultCode) {
                    Activity.RESULT_OK, Tmon.RESULT_REFRESH, Tmon.RESULT_PARENT_REFRESH -> {
                        activity?.setResult(resultCode)
                        reloadWebView(true)
                    }
                    // A close result from review writing only closes the footer.
                    Tmon.RESULT_CLOSE -> mWebView?.setFooterOpenStatus(false)
                }
            }
            // Resets the cart bridge's payment-open flag, then maps the result. The callback
            // script named in the result data is called afterwards with true only for RESULT_OK,
            // even when a branch above has already started another screen.
            requestCode == REQ_CODE_PAYMENT_DATA_RELOAD -> {
                cartJavascriptInterface?.setOpenPaymentActivity(false)

                var isSuccessed = false
                when (resultCode) {
                    // Opens the returned URL as a new My-page screen with no login, tab bar or
                    // cart, then closes this screen. A Mover failure is ignored, and this screen
                    // still closes.
                    Tmon.RESULT_GO_URL -> {
                        try {
                            val builder = Mover.Builder(activity)
                                .setLaunchType(LaunchType.MYTMON_WEB_PAGE)
                                .setLaunchId(data?.getStringExtra(EXTRA_WEB_URL) ?: "")
                                .setParams(mapOf(
                                    "title" to (data?.getStringExtra(EXTRA_TITLE) ?: ""),
                                    "loginRequired" to false,
                                    "isShowTabBar" to false,
                                    "showCart" to false
                                ))
                            val mover = builder.build()
                            mover.move()
                        } catch (e: Mover.MoverException) {}
                        activity?.finish()
                    }
                    Tmon.RESULT_RELOAD -> reloadWebView(true)
                    Activity.RESULT_OK -> isSuccessed = true
                    // Clears the task back to MainActivity and selects the home menu.
                    Tmon.RESULT_GO_HOME -> {
                        val it = Intent(activity, MainActivity::class.java)
                        it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        it.putExtra("com.veltevik.EXTRA_MENU_ALIAS", TmonMenuType.HOME.alias)
                        startActivity(it)
                        activity?.finish()
                    }
                }
                val javascriptName = data?.getStringExtra(EXTRA_CALLBACK_SCRIPTNAME)
                mWebView?.loadJavascript(javascriptName, null, isSuccessed)
            }
            // On success with a buy URL saved by the cart bridge, opens the payment page with
            // REQ_CODE_PAYMENT_DATA_RELOAD and returns early. That leaves the payment-open flag
            // set and skips super; in every other case the flag is cleared.
            requestCode == REQ_CODE_NON_MEMBER_PAYMENT_DATA_RELOAD -> {
                if (resultCode == Activity.RESULT_OK) {
                    val buyUrl = cartJavascriptInterface?.lastBuyUrl
                    if (buyUrl != null) {
                        val it = Intent(activity, PaymentWebViewActivity::class.java).putExtra(Tmon.EXTRA_BUY_URL, buyUrl)
                        startActivityForResult(it, REQ_CODE_PAYMENT_DATA_RELOAD)
                        activity?.overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out)
                        return
                    }
                }
                cartJavascriptInterface?.setOpenPaymentActivity(false)
            }
            // Continues to the link that requiresLoginRedirect intercepted before the login.
            requestCode == REQ_CODE_LOGIN_FOR_NON_MEMBER -> {
                if (resultCode == Activity.RESULT_OK) {
                    mWebView?.loadUrl(pendingRedirectUrl)
                }
            }
            // Replays the chat request that goChat saved before opening the login screen.
            requestCode == Tmon.REQUEST_LOGIN_FOR_CHAT && resultCode == Activity.RESULT_OK -> {
                innerJavascriptInterface?.let {
                    it.goChat(it.mSavedChatType, it.mSavedChatJson)
                }
            }
        }

        // After a login, a detail view opened from a deal detail does nothing more. Otherwise the
        // intercepted URL, if any, becomes url and the page refreshes. Without a login, the screen
        // closes when the current page, or url if the web view has none, carries the login marker
        // in its query.
        if (requestCode == REQ_CODE_LOGIN) {
            if (UserPreference.isLogined()) {
                if (detailViewFromDealDetail) return
                url = if (TextUtils.isEmpty(pendingRedirectUrl)) url else pendingRedirectUrl
                refresh()
            } else {
                var currentUrl = url
                if (!TextUtils.isEmpty(mWebView?.url)) currentUrl = mWebView?.url
                if (shouldFinishForLogin(currentUrl)) activity?.finish()
            }
        } else if (requestCode == Tmon.ACTIVITY_LOGIN_FOR_BUY && UserPreference.isLogined()) {
            // Resume the purchase that was interrupted by the login screen
            try {
                // Indexes 0 to 5 follow the order used by setParams in goBuyDeal. Any failure,
                // including missing params, is printed and ignored.
                val params = callbackParams.getParams(Tmon.ACTIVITY_LOGIN_FOR_BUY)
                tmonDealDetailWebViewJavascriptInterface?.goBuyDeal(params[0], params[1], params[2], params[3], params[4], params[5])
            } catch (e: Exception) { e.printStackTrace() }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Checks run in order and the first match wins: a page-handled back key, then the URL-specific
     * cases, then web history, then the default. The URL checks are substring matches on the whole
     * URL.
     */
    override fun onBackPressed(): Boolean {
        // The local copy shadows the field so the null check can smart-cast.
        val mWebView: TmonWebViewLayout? = mWebView
        if (mWebView != null && mWebView.isWebViewBackKeyHandling) {
            mWebView.loadJavascript("btnBack")
            return true
        }

        if (mWebView?.webView?.url?.contains("/qna") == true) {
            activity?.finish()
            return super.onBackPressed()
        } else if (mWebView?.webView?.url?.contains("/detailBuy") == true) {
            activity?.finish()
            return super.onBackPressed()
        } else if (mWebView?.webView?.url?.contains("/hotel/detail") == true) {
            mWebView?.loadJavascript("TMON.hotel.oHotelMain.oDealDetail.onCLickAndroidBackBtn")
            return true
        } else if (mWebView?.webView?.url?.contains("/review") == true) {
            // With fragments on the stack, pops all of them at once. Otherwise it asks the review
            // page whether the previous screen needs a reload, and finishes through
            // finishAfterPageCheck.
            if ((fragmentManager?.backStackEntryCount ?: 0) > 0) {
                fragmentManager?.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            } else {
                mWebView?.loadJavascript("TMON.oMyReview.needsReloadList") { value ->
                    finishAfterPageCheck(value)
                }
            }
            return true
        }

        if (Log.DEBUG) Log.d(TAG, "[onBackPressed] URL[canGoBack: $canGoBack, ${mWebView?.canGoForward()} ]: ${mWebView?.url}")

        // History navigation is used only when the launch allowed going back.
        if (canGoBack && mWebView?.canGoBack() == true) {
            mWebView?.goBack()
            return true
        }
        return super.onBackPressed()
    }

    /**
     * Uses the same review check as onBackPressed but without the fragment stack step; an empty
     * current URL simply finishes.
     */
    fun onCloseButtonClick() {
        val currentUrl = mWebView?.webView?.url
        if (TextUtils.isEmpty(currentUrl)) {
            activity?.finish()
            return
        }

        if (mWebView?.webView?.url?.contains("/review") == true) {
            mWebView?.loadJavascript("TMON.oMyReview.needsReloadList") { value ->
                finishAfterCloseCheck(value)
            }
        } else {
            activity?.finish()
        }
    }

    /**
     * Null or empty scripts are ignored.
     */
    fun requestCallJavaScript(javascript: String?) {
        if (TextUtils.isEmpty(javascript)) return
        mWebView?.loadJavascript(javascript)
    }

    // The review page answers whether the previous screen has to reload
    private fun finishAfterPageCheck(value: String?) {
        // toBoolean is true only for "true" in any letter case; any other value, including null,
        // finishes without setting a result.
        var shouldResult = false
        try { shouldResult = value?.toBoolean() ?: false } catch (e: Exception) { e.printStackTrace() }
        if (shouldResult) activity?.setResult(Tmon.RESULT_REFRESH)
        activity?.finish()
    }

    /**
     * Same logic as finishAfterPageCheck, used by the close button.
     */
    private fun finishAfterCloseCheck(value: String?) {
        var shouldResult = false
        try { shouldResult = value?.toBoolean() ?: false } catch (e: Exception) { e.printStackTrace() }
        if (shouldResult) activity?.setResult(Tmon.RESULT_REFRESH)
        activity?.finish()
    }

    /**
     * Only a MyTmonWebViewActivity host refreshes the cart count; any other host ignores the
     * event.
     */
    private fun refreshCartCount() {
        val activity = activity
        if (activity is MyTmonWebViewActivity) {
            activity.callCartCountApi()
        }
    }

    /**
     * Overrides two deal detail bridge calls: buying waits for a login, and showView opens a modal
     * screen when this screen came from a deal detail.
     */
    inner class TmonDealDetailWebViewJavascriptInterface(activity: Activity, webView: TmonWebViewLayout) : CommonWebViewJavascriptInterface(activity, webView) {
        /**
         * When logged out, saves the six arguments and starts a login with
         * Tmon.ACTIVITY_LOGIN_FOR_BUY; after a successful login, onActivityResult calls this again
         * with the saved arguments.
         */
        @JavascriptInterface
        override fun goBuyDeal(mainDealSrl: String?, optionDealSrls: String?, optionDealCounts: String?, title: String?, tmonPay: String?, callBackScript: String?) {
            if (!UserPreference.isLogined()) {
                callbackParams.setParams(Tmon.ACTIVITY_LOGIN_FOR_BUY, mainDealSrl, optionDealSrls, optionDealCounts, title, tmonPay, callBackScript)
                this@MyTmonWebViewFragment.startActivityForResult(Intent(this@MyTmonWebViewFragment.activity, LoginActivity::class.java), Tmon.ACTIVITY_LOGIN_FOR_BUY)
                return
            }
            super.goBuyDeal(mainDealSrl, optionDealSrls, optionDealCounts, title, tmonPay, callBackScript)
        }

        /**
         * Uses REQ_CODE_DEAL_DETAIL_WEBVIEW so the child's result reaches that branch of
         * onActivityResult; a Mover failure means nothing opens.
         */
        @JavascriptInterface
        override fun showView(title: String?, url: String?, isModal: Boolean, isLogged: Boolean) {
            if (!detailViewFromDealDetail) {
                super.showView(title, url, isModal, isLogged)
                return
            }

            try {
                val mover = Mover.Builder(this@MyTmonWebViewFragment.activity)
                    .setLaunchType(LaunchType.MYTMON_WEB_PAGE)
                    .setLaunchId(url)
                    .setParams(
                        mapOf(
                        "title" to (title ?: ""),
                        "loginRequired" to isLogged,
                        "isModal" to true
                        )
                    )
                    .build()
                mover.move(REQ_CODE_DEAL_DETAIL_WEBVIEW)
            } catch (e: Mover.MoverException) {}
        }
    }

    /**
     * My-page bridge that lets each navigation call through only once per resume, and requires a
     * login before chat.
     */
    inner class MyTmonInnerJavascriptInterface(
        activity: Activity,
        listener: MyTmonJavascriptInterface.IPageLoadListener,
        layoutParamMode: Int,
        isShowPushAlarm: Boolean
    ) : MyTmonJavascriptInterface(activity, listener, layoutParamMode, isShowPushAlarm) {

        /**
         * Chat arguments held while the login screen is open; they are not cleared after the
         * replay.
         */
        var mSavedChatType: String? = null
        var mSavedChatJson: String? = null

        /**
         * Only the first findRoute or showView call after onResume goes through; for example, a
         * double tap opens one screen.
         */
        @JavascriptInterface
        override fun findRoute(title: String, lat: Double, lng: Double) {
            if (Log.DEBUG) Log.d("[MyTmonJavascriptInterface.findRoute] title: $title lat : $lat lng : $lng")
            if (navigationInProgress.compareAndSet(false, true)) {
                super.findRoute(title, lat, lng)
            }
        }

        @JavascriptInterface
        override fun showView(title: String, url: String, isModal: Boolean, isNeedLogin: Boolean) {
            if (Log.DEBUG) Log.d("[MyTmonJavascriptInterface.showView] Title: $title, URL$url, isModal: $isModal")
            if (navigationInProgress.compareAndSet(false, true)) {
                super.showView(title, url, isModal, isNeedLogin)
            }
        }

        /**
         * Starts the login with request code 8. onActivityResult replays the saved arguments when
         * RESULT_OK arrives for Tmon.REQUEST_LOGIN_FOR_CHAT.
         */
        @JavascriptInterface
        override fun goChat(type: String?, json: String?) {
            if (!UserPreference.isLogined()) {
                mSavedChatType = type
                mSavedChatJson = json
                this@MyTmonWebViewFragment.startActivityForResult(Intent(this@MyTmonWebViewFragment.activity, LoginActivity::class.java), 8)
                return
            }
            super.goChat(type, json)
        }
    }

    /**
     * Runs while the keyboard changes the visible height. It sets the height back to match parent
     * and recomputes the padding, which is 0 while the tab bar is hidden.
     */
    private fun restoreWebViewHeight(fragment: MyTmonWebViewFragment) {
        val layoutParams = fragment.mWebView?.layoutParams
        layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
        fragment.mWebView?.layoutParams = layoutParams
        fragment.updateWebViewPadding()
    }

    /**
     * Restores the tab bar to the launch setting first, so updateWebViewPadding sees its new
     * visibility.
     */
    private fun restoreWebViewHeightWithTabBar(fragment: MyTmonWebViewFragment) {
        val activity = fragment.activity
        if (activity is MyTmonWebViewActivity) {
            activity.updateTabBarVisibility(fragment.isShowTabBar)
        }
        val layoutParams = fragment.mWebView?.layoutParams
        layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
        fragment.mWebView?.layoutParams = layoutParams
        fragment.updateWebViewPadding()
    }

    /**
     * Called from onResume; the force flag comes from EXTRA_FORCE_REFRESH or from setForceRefresh.
     */
    fun reloadWithForceRefresh() {
        reloadWebView(forceRefresh)
    }

    fun getUrl(): String? {
        return url
    }

    fun setCanGoBack(isGoBack: Boolean) {
        canGoBack = isGoBack
    }

    fun setForceRefresh(isRefresh: Boolean) {
        forceRefresh = isRefresh
    }

    fun setIsLoaded(isLoaded: Boolean) {
        pageLoaded.set(isLoaded)
    }

    /**
     * Fires only when an already laid-out web view changes its bottom edge. For example, oldBottom
     * 1800 to bottom 1100 triggers it, while a first layout with oldBottom 0 does not.
     */
    private fun onWebViewLayoutChanged(view: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        if (oldBottom > 0 && bottom > 0 && bottom != oldBottom) {
            handleKeyboardVisibilityChange()
        }
    }

    // Hides the tab bar while the visible display shrinks (e.g. soft keyboard) and restores the web view layout
    fun handleKeyboardVisibilityChange(): Boolean {
        // The layout restore runs 10 ms later through a new Handler, after the current layout
        // callback has returned. The result is true when the visible height changed; an exception
        // from the height check leaves it false.
        var isChanged = false
        try {
            isChanged = EtcUtils.isChangeVisibleDisplayHeight(activity, displayHeigth, Rect())
            if (isChanged) {
                if (activity is MyTmonWebViewActivity) {
                    (activity as MyTmonWebViewActivity).updateTabBarVisibility(false)
                }
                Handler().postDelayed({ restoreWebViewHeight(this@MyTmonWebViewFragment) }, 10)
            } else {
                Handler().postDelayed({ restoreWebViewHeightWithTabBar(this@MyTmonWebViewFragment) }, 10)
            }
        } catch (e: Exception) { e.printStackTrace() }
        return isChanged
    }

    /**
     * For a host containing "qa", this gives the protocol string, then "delivery-qa." plus the
     * domain, then url as the path. "qa" is checked before "dev", and any other host gets plain
     * "delivery".
     */
    fun buildDeliveryUrl(): String {
        val apiConfig = ApiConfiguration.getInstance().apiConfig
        var host = "delivery"
        if (apiConfig.host.contains("qa")) host += "-qa"
        else if (apiConfig.host.contains("dev")) host += "-dev"
        host += ".${apiConfig.domain}"
        return Api.Protocol.HTTP.toString() + host + url
    }

    /**
     * A fit reservation URL opens TourFitReservationActivity with the behavior extra set to false,
     * and returns true so the web view does not load it.
     */
    fun openFitReservation(url: String): Boolean {
        if (FitReservationUrlValidator.validateUrl(url)) {
            val bundle = Bundle()
            bundle.putBoolean("extra_enable_behavior", false)
            TourFitReservationActivity.startActivity(activity, null, url, bundle)
            return true
        }
        return false
    }

    /**
     * Matches the marker anywhere in the URL string, whereas shouldFinishForLogin looks only at
     * the query.
     */
    fun requiresLoginRedirect(url: String?): Boolean {
        if (url != null && url.contains("_sendAfterLogin=plz") && !UserPreference.isLogined()) {
            startActivityForResult(Intent(activity, LoginActivity::class.java), REQ_CODE_LOGIN_FOR_NON_MEMBER)
            return true
        }
        return false
    }

    /**
     * Checks the parsed path only, so matching text in the query or host does not count.
     */
    fun isPurchaseOrdersUrl(url: String?): Boolean {
        if (!TextUtils.isEmpty(url)) {
            val path = Uri.parse(url).path
            if (!TextUtils.isEmpty(path) && path != null && path.contains("mytmon/orders/purchase/all")) {
                return true
            }
        }
        return false
    }

    /**
     * Any parsing or other exception finishes the activity here, and the method still returns
     * false.
     */
    fun shouldFinishForLogin(url: String?): Boolean {
        var shouldFinish = false
        try {
            if (!TextUtils.isEmpty(url)) {
                val uri = URI(url)
                val query = uri.query
                if (query != null && query.contains("_sendAfterLogin=plz") && !UserPreference.isLogined()) {
                    shouldFinish = true
                }
            }
        } catch (e: URISyntaxException) {
            Log.e(TAG, "ERROR: $e")
            activity?.finish()
        } catch (e: NullPointerException) {
            Log.e(TAG, "ERROR: $e")
            activity?.finish()
        } catch (e: Exception) {
            Log.e(TAG, "ERROR: $e")
            activity?.finish()
        }
        return shouldFinish
    }

    /**
     * With mredirect, the current url is sent as the "url" query parameter, and a tab id is added
     * unless this is the FAQ menu. Otherwise the url itself is loaded with the HEADER type.
     */
    fun buildWebViewParameter(): WebViewParameter {
        return if (isMredirect) {
            val addTabId = myTmonId != MyTmonMenuType.MENU_FAQ.type
            WebViewParameter.Builder("mredirect", addTabId)
                .addQueryParams(PARAM_URL, url)
                .build()
        } else {
            WebViewParameter.Builder(UrlLoadType.HEADER, url)
                .build()
        }
    }

    /**
     * The delivery URL is built at most once. Once the page has loaded, only a forced call reloads
     * it, and always through loadArgs.
     */
    fun reloadWebView(isForce: Boolean) {
        if (!deliveryUrlBuilt && !TextUtils.isEmpty(launchType) && launchType == "martDelivery") {
            url = buildDeliveryUrl()
            deliveryUrlBuilt = true
        }

        if (!pageLoaded.get()) {
            // For example, with lbsTermsFirst an unloaded url ".../p?a=1" becomes
            // ".../p?a=1&policy_type=location", and ".../p" becomes ".../p?policy_type=location";
            // the parameter is never added twice.
            if ((loginRequired || isMredirect) && lbsTermsFirst && url?.contains(PARAM_POLICY_TYPE) != true) {
                try {
                    url = url + (if (url?.contains('?') == true) "&" else "?") + PARAM_POLICY_TYPE
                } catch (e: java.lang.Exception) {
                    if (Log.DEBUG) Log.e(TAG, "refreshWebView() : exception : " + e.message)
                }
            }

            val webViewParameter = buildWebViewParameter()
            // HEADER parameters load url directly; mredirect parameters load through loadArgs with
            // the title.
            if (UrlLoadType.HEADER == webViewParameter.loadType) {
                mWebView?.loadUrl(url, buildWebViewParameter())
            } else {
                mWebView?.loadArgs(title, buildWebViewParameter())
            }
        } else if (isForce) {
            mWebView?.loadArgs(title, buildWebViewParameter())
        }
    }

    /**
     * Bottom padding is tabbar_height while the host's tab bar is visible and 0 otherwise; hosts
     * that are not ActivityComponentSupportable are left unchanged.
     */
    fun updateWebViewPadding() {
        val activity = activity
        if (activity is ActivityComponentSupportable && mWebView != null) {
            val tabBarLayout = (activity as ActivityComponentSupportable).getTabBarLayout()
            val bottomPadding = if (tabBarLayout != null && tabBarLayout?.visibility == View.VISIBLE) {
                resources.getDimensionPixelSize(R.dimen.tabbar_height)
            } else {
                0
            }
            mWebView?.setPadding(0, 0, 0, bottomPadding)
        }
    }

    /**
     * Intent extra keys read in onCreateView, and request codes matched in onActivityResult.
     */
    companion object {
        const val EXTRA_URL = "com.veltevik.WEB_URL"
        const val EXTRA_TITLE = "com.veltevik.TITLE"
        const val EXTRA_CAN_GO_BACK = "com.veltevik.CAN_GO_BACK"
        const val EXTRA_FORCE_REFRESH = "com.veltevik.FORCE_REFRESH"
        const val EXTRA_LOGIN_REQUIRED = "com.veltevik.LOGIN_REQUIRED"
        const val EXTRA_SHOW_ALARM = "com.veltevik.EXTRA_SHOW_ALARM"
        const val EXTRA_SHOW_CART = "com.veltevik.EXTRA_SHOW_CART"
        const val EXTRA_KEYBOARD_RESIZE = "com.veltevik.EXTRA_KEYBOARD_RESIZE"
        const val EXTRA_CALLBACK_SCRIPTNAME = "com.veltevik.EXTRA_CALLBACK_SCRIPTNAME"
        const val EXTRA_MYTMON_ID = "com.veltevik.MYTMON_ID"
        const val EXTRA_LAUNCH_TYPE = "com.veltevik.EXTRA_LAUNCH_TYPE"
        const val EXTRA_IS_MODAL = "com.veltevik.EXTRA_IS_MODAL"
        const val EXTRA_IS_MREDIRECT = "com.veltevik.IS_MREDIRECT"
        const val EXTRA_IS_SHOW_TABBAR = "com.veltevik.EXTRA_IS_SHOW_TABBAR"
        const val EXTRA_PUSH_C2DM_RESERVATION = "com.veltevik.EXTRA_C2DM_RSV"
        const val EXTRA_LBS_TERMS_FIRST = "lbs_terms_first"
        const val REQ_CODE_LOGIN = 114
        const val REQ_CODE_REVIEW_WRITE = 119
        const val REQ_CODE_COUPON = 210
        const val REQ_CODE_FRAGMENT_STACK_CLOSE_OR_PAGE_RELOAD = 212
        const val REQ_CODE_PAYMENT_DATA_RELOAD = 2
        const val REQ_CODE_NON_MEMBER_PAYMENT_DATA_RELOAD = 113
        const val REQ_CODE_DEAL_DETAIL_WEBVIEW = 215
        const val REQ_CODE_LOGIN_FOR_NON_MEMBER = 130
        const val PARAM_URL = "url"
        const val PARAM_POLICY_TYPE = "policy_type=location"
        /**
         * Results use the same key as the launch URL extra.
         */
        private const val EXTRA_WEB_URL = EXTRA_URL
        private const val EXTRA_DETAIL_VIEW_FROM_DEALDETAIL = "com.veltevik.DETAIL_VIEW_FROM_DEAL_DETAIL"
    }
}
