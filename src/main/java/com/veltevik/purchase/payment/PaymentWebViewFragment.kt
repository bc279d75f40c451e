/*
 * Shows a payment page in a web view and reports the outcome to the hosting activity through
 * setResult and finish. On the first resume, the page load is a redirect built from the launching
 * intent's extras. Each page start arms a 30-second Timer whose task posts to
 * urlLoadingTimeOutHandler, and page finish, activity results and onDestroy disarm it. Once
 * billingServiceConnection connects, billingCallback is registered; its init sends the stored
 * purchase fields, and its finished state unbinds and calls tmoneyPayment() in the page. Activity
 * results, bus events and SNS link responses become JavaScript calls, toasts or a login flow.
 */
package com.veltevik.purchase.payment

import android.app.Activity
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.content.ServiceConnection
import android.database.Cursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Message
import android.os.RemoteException
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Toast
import android.app.AlertDialog
import com.android.volley.VolleyError
import com.veltevik.R
import com.veltevik.TmonApp
import com.veltevik.analytics.analyst.crashlytics.TmonCrashlytics
import com.veltevik.api.PostLinkSnsApi
import com.veltevik.api.login.AutoLoginManager
import com.veltevik.api.webview.WebViewParameter
import com.veltevik.busevent.BusEventListener
import com.veltevik.busevent.BusEventProvider
import com.veltevik.busevent.event.BusEvent
import com.veltevik.busevent.event.user.UserEventCode
import com.veltevik.common.api.base.OnResponseListener
import com.veltevik.api.exception.TmonVolleyError
import com.veltevik.common.api.utils.VolleyErrorManager
import com.veltevik.login.activity.LoginActivity
import com.veltevik.login.interfaces.OnLoginFailed
import com.veltevik.login.sns.AbsSnsData
import com.veltevik.login.sns.callback.SnsLoginCallback
import com.veltevik.login.sns.callback.SnsResult
import com.veltevik.login.utils.AuthManager
import com.veltevik.movement.LaunchType
import com.veltevik.movement.Mover
import com.veltevik.preferences.Preferences
import com.veltevik.preferences.UserPreference
import com.veltevik.tmoncommon.Tmon
import com.veltevik.tmoncommon.types.PayType
import com.veltevik.tmoncommon.util.Log
import com.veltevik.type.LinkSnsResponse
import com.veltevik.type.ReferrerInfo
import com.veltevik.webview.client.DefaultWebViewClient
import com.veltevik.webview.fragments.TmonWebViewFragment
import com.veltevik.webview.interfaces.IStatusListener
import com.veltevik.webview.javascriptinterface.PaymentJavascriptInterface
import com.tmoney.aidl.ITMoneyBillingService
import com.tmoney.aidl.ITMoneyBillingServiceCallback
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicBoolean

class PaymentWebViewFragment : TmonWebViewFragment(), BusEventListener<BusEvent>, OnLoginFailed, SnsLoginCallback
{

    // True from onPageStarted until onPageFinished. It stops repeated start events from re-arming
    // the timer, and the timeout handler shows its dialog only while this is still true.
    protected var isPageLoading = false
    // Read from the intent in onCreateView. With an empty buyUrl and no login required, it makes
    // onResume return before any redirect.
    protected var canLogout = false
    // When set, a back press that the page does not handle finishes with RESULT_CANCELED instead
    // of the default back handling.
    protected var isBuyOutLink = false
    // Set after the first redirect, so later resumes, such as returning from another activity, do
    // not reload the buy page.
    private var redirected = false

    // tmoney api
    private var billingService: ITMoneyBillingService? = null
    // Purchase fields copied into the request bundle by billingCallback.init. A null amount is
    // sent as 0.
    private var amount : String? = null
    private var userName : String? = null
    private var productCode : String? = null
    private var productName : String? = null
    private var orderId : String? = null
    private var requestDate : String? = null
    private var cpId : String? = null
    private var cpName : String? = null
    private var ppId : String? = null
    private var ppName : String? = null

    // Kept so repeated showToast calls replace the visible text instead of queuing new toasts.
    private var toast : Toast? = null
    // A new Timer is made for each page start, and every place that stops it calls both cancel and
    // purge.
    private var loaderTimer : Timer? = null
    // The timeout dialog, kept so that onPageFinished, onActivityResult and onDestroy can dismiss
    // it.
    private var loadingDialog : AlertDialog? = null

    private var referrerInfo : ReferrerInfo? = null

    // Made at first use: the fragment has its activity only once it is attached.
    private val authManager by lazy { AuthManager(activity) }

    // Overwritten in onCreateView by the intent extra, which may be null. onResume treats null and
    // empty alike through TextUtils.isEmpty.
    protected var buyUrl: String? = ""
    // When non-null, onResume takes the buyDirect path and sends this key as a POST parameter.
    private var cartKey : String? = null
    private var buyTitle : String? = null
    // Echoed back in every result intent built by finishWithResult.
    private var callbackScriptName : String? = null
    protected var paymentChannel : String = "HP"
    // -1 means no deal, because onResume adds deal_id only when the value is above -1.
    protected var dealId : Long = -1
    // Read once in onCreateView. onResume compares it with the ordinal of PayType.PAYCO.
    protected var payType : Int = 0
    private val pendingFlag = AtomicBoolean(false)

    companion object {
        // Result code set when the status listener reports any status other than the three loading
        // ones.
        const val RESULT_OK = 2001

        @JvmField
        var mUriPAYPINResult: Uri? = null

        @JvmField
        val ACTIVITY_RESULT = "ActivityResult"

        // Request code handled by an empty branch in onActivityResult; the common handling before
        // the switch still runs for it.
        const val PAYPIN_ACTIVITY_REQUEST = 19
    }

    // Tmoney Billing
    val v_BILLING_URI_SCHEME = "intmoneybilling://"
    val v_CODE = "1"
    // Value sent under BILLING_PURCHASE_GUBUN in the request bundle.
    val v_BILLING_PURCHASE_INAPP = 2

    // The no-argument Handler binds to the looper of the thread that creates the fragment. The
    // Timer's background thread hands the timeout over to it, so the dialog is built on that
    // thread.
    internal val urlLoadingTimeOutHandler: Handler = object : Handler()
    {

        public override fun handleMessage(msg: Message)
        {  // 페이지 로딩 시간 초과 시 실패 안내
            if (Log.DEBUG)
            {
                Log.d(TAG, String.format("urlLoadingTimeOutHandler : %b %b %b", activity?.isFinishing,
                        isPageLoading, mWebView?.isShowLoadingProgress))
            }
            // isPageLoading is checked again because the page may finish between the timer firing
            // and this message being handled.
            if (activity != null && activity?.isFinishing != true && isPageLoading)
            {
                // Turns off the default progress indicator so it does not stay visible behind the
                // failure dialog.
                if (mWebView?.isShowLoadingProgress == true)
                {
                    mWebView?.setEnableDefaultProgress(false)
                }

                val builder = AlertDialog.Builder(activity)

                builder.setTitle(getString(R.string.title_loading_fail_title))
                builder.setMessage(getString(R.string.title_loading_fail_message))
                // The dialog is not cancelable, so this button is the only way out, and it closes
                // the whole activity.
                builder.setPositiveButton(getString(R.string.title_loading_fail_close), DialogInterface.OnClickListener { dialog, which ->
                    dialog.cancel()
                    activity?.finish()
                })
                loadingDialog = builder.create()
                loadingDialog?.setCancelable(false)
                // show can throw if the window is no longer valid. The failure is only logged, and
                // only in debug builds.
                try
                {
                    loadingDialog?.show()
                } catch (e: Exception)
                {
                    if (Log.DEBUG)
                    {
                        Log.e(e.message)
                    }

                }

                if (Log.DEBUG)
                {
                    Log.d(TAG, "WebView Loading TimeOut 30000sec !!")
                }
            }
        }
    }

    // Called on a binder thread, so it posts the web view and toast work to the UI thread. It
    // unbinds first because no more callbacks are needed. getInt returns 0 when AFTER_BALANCE is
    // missing. On resultCode 0 the balance goes through showToast, which shows only when
    // Tmon.DEBUG is set. Any other code shows resultMessage as a long toast.
    private fun onBillingFinished(id: Int, billingGubun : Int, resultCode: Int, resultMessage: String, resultData: Bundle) {
        unbindBillingService()
        val afterBalance = resultData.getInt("AFTER_BALANCE")

        getActivity()?.runOnUiThread(Runnable {
            // The page is told to continue whether the billing succeeded or failed.
            mWebView?.loadJavascript("tmoneyPayment()")
            if (resultCode == 0) {
                showToast("결제후잔액:" + afterBalance + "원")
            } else {
                Toast.makeText(activity, resultMessage, Toast.LENGTH_LONG).show()
            }
        })
    }

    private fun onBillingStarted(id : Int, billingGubun : Int, resultCode: Int, resultMessage: String, resultData: Bundle) {

    }

    private fun onBillingProgress(id : Int, billingGubun : Int, resultCode: Int, resultMessage: String, resultData: Bundle) {

    }


    // Binder callback registered by onServiceConnected. Its methods run on binder threads, not the
    // UI thread.
    private val billingCallback: ITMoneyBillingServiceCallback = object : ITMoneyBillingServiceCallback.Stub() {
        @Throws(RemoteException::class)
        override fun onBalance(resultCode: Int, resultData: Bundle) {
            Thread { activity?.runOnUiThread { } }.start()
        }

        @Throws(RemoteException::class)
        override fun onBillingState(id : Int, state : Int, billingGubun: Int, resultCode: Int, resultMessage: String, resultData: Bundle) {
            // States 0, 1 and 2 map to started, progress and finished. Any other state is ignored.
            when (state) {
                0 -> onBillingStarted(id, billingGubun, resultCode, resultMessage, resultData)
                1 -> onBillingProgress(id, billingGubun, resultCode, resultMessage, resultData)
                2 -> onBillingFinished(id, billingGubun, resultCode, resultMessage, resultData)
            }
        }

        @Throws(RemoteException::class)
        override fun init() {
            try {
                val bundle = Bundle()
                bundle.putInt("AMOUNT", Integer.parseInt(amount ?: "0"))
                bundle.putInt("BILLING_PURCHASE_GUBUN", v_BILLING_PURCHASE_INAPP)
                bundle.putString("CP_ID", cpId)
                bundle.putString("CP_NM", cpName)
                bundle.putString("PP_ID", ppId)
                bundle.putString("PP_NM", ppName)
                bundle.putString("USER_NM", userName)
                bundle.putString("PROD_CD", productCode)
                bundle.putString("PROD_NM", productName)
                bundle.putString("ORDER_ID", orderId)
                bundle.putString("REQ_DH", requestDate)

                billingService!!.sendBillingRequest(bundle)
            } catch (e: RemoteException) {
                e.printStackTrace()
            }

        }
    }


    // The null check on billingService covers asInterface returning null. A registration failure
    // is only printed.
    private val billingServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            billingService = ITMoneyBillingService.Stub.asInterface(service)
            try {
                if (billingService != null) {
                    billingService!!.registerCallback(billingCallback)
                }
            } catch (e: RemoteException) {
                e.printStackTrace()
            }

        }

        override fun onServiceDisconnected(className: ComponentName) {
            // Cleared on disconnect, so a later unbindBillingService skips unregisterCallback
            // through the safe call.
            billingService = null
        }
    }

    // Always puts callbackScriptName in the result intent. The message extra and the toast are
    // added only for a non-empty message, then the activity finishes. For example, the cancel
    // dialog passes RESULT_CANCELED and null, so only the script name is returned.
    fun finishWithResult(result : Int, result_message: String?)
    {
        val intent = Intent()
        intent.putExtra("com.veltevik.EXTRA_CALLBACK_SCRIPTNAME", callbackScriptName)

        if (!TextUtils.isEmpty(result_message))
        {
            intent.putExtra(ACTIVITY_RESULT, result_message)
            activity?.setResult(result, intent)
            TmonApp.toastText(result_message, 0)
        }
        else
        {
            activity?.setResult(result, intent)
        }
        activity?.finish()
    }

    // Runs on the Timer's own thread and only posts message 0, leaving all UI work to
    // urlLoadingTimeOutHandler.
    private inner class LoaderTask : TimerTask()
    {
        public override fun run()
        {
            urlLoadingTimeOutHandler.sendEmptyMessage(0)
        }
    }

    // Queries the picked contact URI for the display_name and data1 columns and uses only the
    // first row. A null URI, a missing resolver or an empty cursor does nothing. The finally block
    // closes the cursor even if reading throws.
    private fun handleContactPicked(data: Intent?)
    {
        var cursor: Cursor? = null
        try
        {
            val uri = data?.data
            if (uri != null)
            {
                val contentResolver = activity?.contentResolver
                if (contentResolver != null)
                {
                    cursor = contentResolver
                            .query(uri, arrayOf("display_name", "data1"), null,
                                    null, null)
                }

                if (cursor != null && cursor!!.moveToFirst())
                {
                    val name: String = cursor!!.getString(0)
                    val number: String = cursor!!.getString(1)
                    fillRecipientContact(name, number)
                }
            }
        } finally
        {
            if (cursor != null)
            {
                cursor!!.close()
            }
        }
    }

    // Returns early when detached, because the resources lookups below need a context. The
    // positive button cancels the payment through finishWithResult. The negative button has a null
    // listener, so it only closes the dialog.
    private fun showCancelDialog()
    {
        var title = ""
        var message = ""

        if (context == null)
        {
            return
        }

        // With a buy title, the message is that title followed by the msg_cancel_object text.
        // Otherwise the generic payment title and message are used.
        if (!TextUtils.isEmpty(buyTitle))
        {
            title = buyTitle!!
            message = title + resources.getString(R.string.msg_cancel_object)
        }
        else
        {
            title = resources.getString(R.string.title_payment)
            message = resources.getString(R.string.msg_cancel_payment)
        }

        val builder = AlertDialog.Builder(activity)
        builder.setTitle(title)
        builder.setMessage(message)
        builder.setPositiveButton(resources.getString(R.string.button_cancel)
        ) { dialog, which -> finishWithResult(Activity.RESULT_CANCELED, null) }
        builder.setNegativeButton(resources.getString(R.string.btn_txt_cancel_payment), null)
        try
        {
            builder.create().show()
        } catch (e: Exception)
        {
            TmonCrashlytics.logException(e)
        }

    }

    // Shows a toast only when Tmon.DEBUG is set. The debug log line is separate and depends on
    // Log.DEBUG.
    fun showToast(message: String)
    {
        if (Log.DEBUG)
        {
            Log.d("message : $message")
        }
        if (Tmon.DEBUG)
        {
            if (toast == null)
            {
                toast = Toast.makeText(context, message, Toast.LENGTH_SHORT)
                toast?.show()
            }
            else
            {
                toast?.setText(message)
                toast?.show()
            }
        }

    }

    // unbindService throws IllegalArgumentException when the connection is not bound, and the
    // catch absorbs that as well as remote failures.
    private fun unbindBillingService()
    {
        try
        {
            billingService?.unregisterCallback(billingCallback)
            activity?.unbindService(billingServiceConnection)
        } catch (e: Exception)
        {
            e.printStackTrace()
        }

    }

    // Strips separators and turns a +820 or +82 prefix into 0. The regex then splits mobile
    // numbers at the last four digits. For example, "+82 10-1234-5678" becomes "01012345678", then
    // "010-1234-5678", giving three parts. A number such as "0212345678" has no matching prefix
    // and stays in one part. In that case the raw escaped number is passed, and String.format
    // writes the two nulls as the text null inside the quotes.
    private fun fillRecipientContact(name: String, number: String)
    {
        val normalizedNumber = number.replace("-", "").replace(" ", "").replace("(", "").replace(")", "").replace("+820", "0").replace("+82", "0")
        val normalizedName = escapeJsString(name)
        val reNormalizedNumber = normalizedNumber.replace("(010|011|016|017|018|019)(.+)(.{4})".toRegex(), "$1-$2-$3")
        // dropLastWhile removes trailing empty pieces, so only a real three-part split reaches the
        // second branch.
        val numberParts = reNormalizedNumber.split( "-" ).dropLastWhile { it.isEmpty() }.toTypedArray()
        val javascriptMethod : String
        if (numberParts.size != 3)
        {
            javascriptMethod = String.format("TMON.checkout.recipientContact(\"%s\",\"%s\",\"%s\",\"%s\")"
                    , normalizedName, escapeJsString(number), null, null)
        }
        else
        {
            javascriptMethod = String.format("TMON.checkout.recipientContact(\"%s\",\"%s\",\"%s\",\"%s\")"
                    , normalizedName, escapeJsString(numberParts[0]), escapeJsString(numberParts[1]), escapeJsString(numberParts[2]))
        }

        // Posted to the UI thread because the web view must be driven from there.
        activity?.runOnUiThread(Runnable { mWebView?.loadJavascript(javascriptMethod) })
    }

    private fun escapeJsString(value: String): String
    {
        val sb = StringBuilder(value.length)
        for (c in value)
        {
            when
            {
                c == '\\' -> sb.append("\\\\")
                c == '"' -> sb.append("\\\"")
                c == '\'' -> sb.append("\\'")
                c < ' ' || c == '<' || c == '>' || c == '%' || c == '\u2028' || c == '\u2029' ->
                    sb.append(String.format("\\u%04x", c.toInt()))
                else -> sb.append(c)
            }
        }
        return sb.toString()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    {
        if (Log.DEBUG)
        {
            Log.d("onActivityResult requestCode : $requestCode resultCode : $resultCode")
        }

        // Any pending page-timeout dialog and timer are cleared first, because returning from
        // another activity ends the loading wait.
        if (loadingDialog?.isShowing() == true)
        {
            loadingDialog?.cancel()
            loaderTimer?.cancel()
            loaderTimer?.purge()
        }

        // Result code 9112 is passed straight to the host activity, which then finishes. This
        // skips the request-code routing and the super call.
        if (resultCode == 9112)
        {
            activity?.setResult(resultCode)
            activity?.finish()
            return
        }

        when(requestCode) {
            PAYPIN_ACTIVITY_REQUEST -> {

            }

            // Request 119 with result code 4 marks the web view's footer as closed.
            119 ->  {
                if (resultCode == 4) {
                    mWebView?.isFooterOpenStatus = false
                }
            }

            // Request 17406 runs the script returned in the "script" extra, but only on RESULT_OK
            // with a non-empty value.
            17406 -> {
                Log.d("{onActivityResult} ConvenienceStoreFindActivity.REQUEST_CODE")
                if( resultCode == Activity.RESULT_OK ) {

                    val sRet = data?.getStringExtra("script") ?: null
                    if( !TextUtils.isEmpty(sRet) ) {
                        Log.d("{onActivityResult} ret: [" + sRet +"]")
                        activity?.runOnUiThread {
                            mWebView?.loadJavascript( sRet )
                        }
                    } else {
                        Log.d("{onActivityResult} empty return.")
                    }
                } else {
                    Log.d("{onActivityResult} failed or canceled.")
                }
            }

            // Request 2018 fills the recipient fields from the picked contact only on RESULT_OK.
            2018 -> {
                if (resultCode != Activity.RESULT_OK)
                {
                    // result is not ok
                }
                else
                {
                    handleContactPicked(data)
                }
            }

            else -> {}

        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    // A page that asks to handle back keys gets "btnBack" first. Otherwise an outlink purchase
    // cancels, and only then does the default handling run.
    override fun onBackPressed() : Boolean {
        if (mWebView?.isWebViewBackKeyHandling() == true) {
            mWebView?.loadJavascript("btnBack")
            return true
        }

        if (isBuyOutLink) {
            finishWithResult(Activity.RESULT_CANCELED, null)
            return true
        }

        return super.onBackPressed()
    }

    // super.onCreateView runs first so that mWebView exists before it is configured. The intent
    // extras are read here, before onResume uses them to build the redirect.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
    {
        val v = super.onCreateView(inflater, container, savedInstanceState)
        BusEventProvider.getInstance().subscribe(this)

        mWebView?.setShowLoadingBar(false)

        activity?.let {
            mWebView?.addWebViewClient(object : DefaultWebViewClient(it) {
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?)
                {
                    // Only the first start of a load arms the timer, so redirects within one load
                    // do not restart the 30 seconds.
                    if (isPageLoading == false)
                    {
                        if (Log.DEBUG)
                        {
                            Log.d(TAG, "onPageStarted url = " + url)
                        }
                        isPageLoading = true

                        loaderTimer?.cancel()
                        loaderTimer?.purge()

                        loaderTimer = Timer()
                        // 30 * 1000 milliseconds gives the 30-second limit before LoaderTask
                        // fires.
                        loaderTimer?.schedule(LoaderTask(), 30 * 1000.toLong())

                        if (Log.DEBUG)
                        {
                            Log.d(TAG, "myTimer " + loaderTimer + " started")
                        }
                    }
                }

                override fun onPageFinished(view: WebView?, url: String?)
                {
                    if (isPageLoading == true)
                    {
                        if (Log.DEBUG)
                        {
                            Log.d(TAG, "onPageFinished url = " + url)
                        }
                        isPageLoading = false
                        // The Elvis operator binds before ==, so a null isShowing counts as false.
                        if (loadingDialog != null && loadingDialog?.isShowing() ?: false == true)
                        {
                            loadingDialog?.cancel()
                        }
                        loaderTimer?.cancel()
                        loaderTimer?.purge()
                    }
                }
            })
        }

        mWebView?.getSettings()?.useWideViewPort = true
        mWebView?.getSettings()?.setSupportZoom(true)
        mWebView?.getSettings()?.builtInZoomControls = true
        mWebView?.getSettings()?.saveFormData = false

        mWebView?.statusListener = object : IStatusListener {
            override fun onStatusReceive(str: String) {
                // The statuses "loaded", "ing" and "loading" ask the user to confirm cancelling.
                // Any other status finishes with this class's RESULT_OK of 2001.
                when (str) {
                    "loaded", "ing", "loading" -> showCancelDialog()
                    else -> finishWithResult(PaymentWebViewFragment.RESULT_OK, null)
                }

            }
        }

        // Exposes PaymentJavascriptInterface to page scripts under the name tmon_ad_payment.
        mWebView?.addJavascriptInterface(PaymentJavascriptInterface(activity, mWebView), "tmon_ad_payment")

        activity?.intent?.let {
            buyUrl = it.getStringExtra("com.veltevik.BUY_URL")
            canLogout = it.getBooleanExtra("com.veltevik.IS_CAN_LOGOUT", false)
            cartKey = it.getStringExtra("com.veltevik.CART_KEY")
            buyTitle = it.getStringExtra("com.veltevik.BUY_TITLE")
            dealId = it.getLongExtra("com.veltevik.DEAL_ID", -1)
            callbackScriptName = it.getStringExtra("com.veltevik.EXTRA_CALLBACK_SCRIPTNAME")
            isBuyOutLink = it.getBooleanExtra("com.veltevik.EXTRA_IS_BUY_OUTLINK", false)
            val extras = it.extras

            if(extras != null) {
                // The cast is to a nullable type, so a missing extra leaves referrerInfo null.
                referrerInfo = extras.getSerializable("com.veltevik.DEAL_REFERENCE") as ReferrerInfo?
            }
        }

        payType = Preferences.getPayTypeNow()

        if (Log.DEBUG)
        {
            Log.d( "buyURL : $buyUrl, dealId : $dealId")
        }

        return v
    }

    // Stops the timer and dialog, optionally opens the home screen when the intent asks for it,
    // and leaves the event bus to match the subscribe in onCreateView.
    override fun onDestroy()
    {
        super.onDestroy()

        if (loadingDialog?.isShowing() == true)
        {
            loadingDialog?.cancel()
        }

        loaderTimer?.cancel()
        loaderTimer?.purge()

        // The Elvis operator treats a missing activity or intent as false.
        if (activity?.intent?.getBooleanExtra("com.veltevik.EXTRA_SHOULD_MOVE_MAIN_AFTER_FINISH", false) ?: false)
        {
            try
            {
                Mover.Builder(context).setLaunchType(LaunchType.HOME).build().move()
            } catch (e: Mover.MoverException)
            {
                e.printStackTrace()
            }

        }

        BusEventProvider.getInstance().unSubscribe(this)
    }

    // Only events matching the code from onSubscribeCode are handled. Their first parameter is run
    // as JavaScript, and a null parameter gives a null string that requestCallJavaScript ignores.
    override fun onHandleEvent(event: BusEvent)
    {
        if (event.code == UserEventCode.CLICK_CALLWEB_TO_PARENT.code)
        {
            val javascript = event.params[0]?.toString()
            Log.v(TAG, "CLICK_CALLWEB_TO_PARENT : event : $event javascript : $javascript")
            requestCallJavaScript(javascript)
        }
    }

    override fun onResume()
    {
        super.onResume()
        if (Log.DEBUG)
        {
            Log.d(TAG, "onResume()")
        }

        // With no buy URL, logout allowed and no login required, nothing is loaded. This return
        // also skips handlePayPinResult.
        if (TextUtils.isEmpty(buyUrl) && canLogout && !authManager.loginRequired())
        {
            return
        }
        if (!redirected)
        {
            // A cart key takes the buyDirect path: cart_key goes in the POST body and deal_id in
            // the query. Otherwise buyUrl goes in the query and deal_id in the POST body. For
            // example, cartKey "abc" and dealId 5 post cart_key=abc with the query deal_id=5.
            if (cartKey != null)
            {
                val builder = WebViewParameter.Builder("mredirect/buyDirect", true)
                builder.addPostParams("cart_key", cartKey)
                if (dealId > -1)
                {
                    builder.addQueryParams("deal_id", dealId)
                }

                if (referrerInfo != null)
                    builder.setReferrerInfo(referrerInfo)

                // Adds tmonpay=payco only when the stored payType equals the ordinal of
                // PayType.PAYCO.
                if (payType == PayType.PAYCO.ordinal)
                {
                    builder.addPostParams("tmonpay", "payco")
                }

                if (Log.DEBUG) Log.i(TAG, "isPayTypeNow : " + payType)
                mWebView?.loadArgs(resources.getString(R.string.title_payment), builder.build())

            }
            else
            {
                val builder = WebViewParameter.Builder("mredirect", true)
                builder.addQueryParams("url", buyUrl)
                if (dealId > -1)
                {
                    builder.addPostParams("deal_id", dealId)
                }

                if (referrerInfo != null)
                    builder.setReferrerInfo(referrerInfo)

                var title = resources.getString(R.string.title_payment)

                // A buy title from the intent replaces the default payment title for the page.
                if (buyTitle != null)
                    title = buyTitle!!

                mWebView?.loadArgs(title, builder.build())
            }

            redirected = true
        }

        // Runs on every resume that gets past the early return, including resumes after the first
        // redirect.
        handlePayPinResult()
    }

    override fun onLoginFailed() {
        finishWithResult(Activity.RESULT_CANCELED, null)
    }

    override fun onSnsLoginFailed(failedMsg: String) {
        Toast.makeText(activity, failedMsg, Toast.LENGTH_LONG).show()
    }

    // Links the SNS account through PostLinkSnsApi. A transport error and a response whose
    // data.status is "fail" both go to handleSnsLinkError. Any other response shows a success
    // toast with the SNS type name.
    override fun onSnsLoginSuccess(snsResult: SnsResult<*>) {
        val api = PostLinkSnsApi(snsResult)
        api.setOnResponseListener(object : OnResponseListener<LinkSnsResponse?>
        {
            override fun onErrorResponse(error: VolleyError)
            {
                // Only TmonVolleyError carries a server code; any other error uses 0, which
                // handleSnsLinkError treats as a plain message.
                val errorCode = if (error is TmonVolleyError) error.errorCode else 0
                val message = VolleyErrorManager.parseExceptionMessage(error) ?: error.message
                handleSnsLinkError(errorCode, message)
            }

            override fun onResponse(snsLinkErrorData: LinkSnsResponse?)
            {
                val data = snsLinkErrorData?.data
                if (data != null && data.status == "fail")
                {
                    handleSnsLinkError(data.code, data.message)
                }
                else
                {
                    TmonApp.toastText(getString(R.string.sns_connect_success_msg, AbsSnsData.Type.create(snsResult.type).typeKr), 0)
                }
            }
        })
    }

    // Must stay in step with the code checked in onHandleEvent, since that is the only code it
    // handles.
    public override fun onSubscribeCode(): IntArray
    {
        return intArrayOf(UserEventCode.CLICK_CALLWEB_TO_PARENT.code)
    }

    // Null or empty scripts are dropped before reaching the web view.
    fun requestCallJavaScript(javascript: String?)
    {
        if (TextUtils.isEmpty(javascript))
        {
            return
        }
        mWebView?.loadJavascript(javascript)
    }

    // Any failure while running the script is only printed, and the flag is left set if
    // loadJavascript throws.
    private fun handlePayPinResult()
    {
        try
        {
            if (mUriPAYPINResult != null)
            {
                mWebView?.loadJavascript("doPostProcess()")
                mUriPAYPINResult = null
            }
        } catch (e: Exception)
        {
            e.printStackTrace()
        }

    }

    // Always shows the message. Error code 203 also restarts login, but only while the activity is
    // alive: it tries auto-login when enabled, otherwise it logs out and opens LoginActivity.
    private fun handleSnsLinkError(errorCode: Int, errorMessage: String?)
    {
        TmonApp.toastText(errorMessage, 0)
        if (errorCode == 203)
        {
            val act = activity
            if (act != null && !act.isFinishing)
            {
                if (UserPreference.isAutoLogin())
                {
                    try
                    {
                        // A BusyLoginException is swallowed, so no second login attempt is
                        // started.
                        AutoLoginManager.getInstance().tryAutoLogin()
                    } catch (e: AutoLoginManager.BusyLoginException)
                    {
                    }

                }
                else
                {
                    UserPreference.logout()
                    startActivity(Intent(act, LoginActivity::class.java))
                }
            }
        }
    }
}
