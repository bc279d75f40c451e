package com.veltevik.webview.javascriptinterface

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.inputmethod.InputMethodManager
import android.webkit.JavascriptInterface
import androidx.core.content.ContextCompat
import com.veltevik.busevent.BusEventProvider
import com.veltevik.busevent.event.response.ResponseEvent
import com.veltevik.busevent.event.response.ResponseEventCode
import com.veltevik.common.interfaces.ActivityComponentSupportable
import com.veltevik.purchase.conveniencestore.ConvenienceStoreFindActivity
import com.veltevik.purchase.payment.TmonPayBankTransferActivity
import com.veltevik.tmoncommon.util.Log
import com.veltevik.webview.TmonWebViewLayout
import com.veltevik.webview.UrlCheckManager

/**
 * Both references may be null. Each call then skips the steps that need the missing one.
 */
class PaymentJavascriptInterface(private val activity: Activity?,
                                 private val webView: TmonWebViewLayout?) {

    /**
     * 결과값을 설정하고 activity 를 finish 하고자 할때 사용합니다.
     *
     * @param resultCode 결과 코드
     * @param intent 결과 전달 Intent
     */
    private fun finishWithResult(resultCode: Int, intent: Intent?) {
        activity?.setResult(resultCode, intent)
        activity?.finish()
    }

    /**
     * 콜백 함수 - 결제 창 종료
     *
     * @param type 결과 코드
     * @param url {type}에 따라 별도 액션이 요구되는 웹뷰 호출 URL 주소
     * @param title {type}에 따라 별도 액션이 요구되는 웹뷰 호출 타이틀 문자열
     */
    @JavascriptInterface
    @JvmOverloads
    fun closePayWebView(type: String, url: String? = null, title: String? = null) {
        // An unrecognised type does nothing, and the activity stays open. Each known type finishes
        // with its own result code, and only showMyTmonPage carries the url and title.
        if (Log.DEBUG) Log.i("closePayWebView called -> type : $type, url : $url, title : $title")

        // TYPE_CODE
        if ("goTmonHome" == type) {
            finishWithResult(11, null)
        } else if ("showMyTmonPage" == type) {
            val intent = Intent()
            intent.putExtra("com.veltevik.WEB_URL", url)
            intent.putExtra("com.veltevik.TITLE", title)
            finishWithResult(2, intent)
        } else if ("refreshDeal" == type) {
            finishWithResult(10, null)
        }
    }

    /**
     * 콜백 함수 - 계좌번호 전송 완료
     *
     * @param title 페이지 타이틀 (메뉴바 노출용)
     * @param url 계좌번호 전송 상태 페이지 URL
     */
    @JavascriptInterface
    fun goBankTransfer(title: String, url: String) {
        if (Log.DEBUG) Log.v(TAG, "goBankTransfer title : $title url : $url")
        // A null or empty url returns before anything is opened.
        if (TextUtils.isEmpty(url)) return
        activity?.let { TmonPayBankTransferActivity.newInstance(it, url, title) }
    }

    /**
     * 외부 브라우저로 URL 을 열기 위해 사용합니다.
     *
     * @param url 페이지 URL
     */
    @JavascriptInterface
    fun outLink(url: String) {
        if (Log.DEBUG) Log.v(TAG, "outLink url : $url")

        // When checkOutLinkUrl returns true, nothing more is done here.
        if (UrlCheckManager.checkOutLinkUrl(activity, url)) return

        // The first attempt targets the stock browser component. If starting it throws, for
        // example because it is not installed, a plain ACTION_VIEW lets the system pick a handler.
        // Failures of both attempts are only logged.
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            intent.component = ComponentName("com.android.browser", "com.android.browser.BrowserActivity")
            activity?.let { ContextCompat.startActivity(it, intent, null) }
        } catch (e: Exception) {
            if (Log.DEBUG) Log.e(e.message)

            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                activity?.let { ContextCompat.startActivity(it, intent, null) }
            } catch (exp: Exception) {
                if (Log.DEBUG) Log.e(exp.message)
            }
        }
    }

    /**
     * 오프라인 결제 등록 이벤트를 전달합니다.
     */
    @JavascriptInterface
    fun registrationOfflinePayment() {
        BusEventProvider.getInstance().post(ResponseEvent(ResponseEventCode.OFFLINE_PAY_REGISTER.code))
    }

    /**
     * 쇼핑 계속하기
     */
    @JavascriptInterface
    fun resumeShopping() {
        if (Log.DEBUG) Log.v(TAG, "resumeShopping")
        // Finishes with result code 9111 and no data intent.
        activity?.setResult(9111)
        activity?.finish()
    }

    /**
     * 오프라인 결제 토큰 GET
     *
     * @param token 오프라인 결제 인증 토큰
     * @param isClose 전달 후 화면 종료 여부
     */
    @JavascriptInterface
    @JvmOverloads
    fun setOfflinePaymentToken(token: String?, isClose: Boolean = true) {
        // The result is set even when isClose is false. The activity then stays open, and the
        // result is delivered whenever it later finishes. A null token is still put as the extra.
        val intent = Intent()
        intent.putExtra("com.veltevik.EXTRA_OFFLINE_PAYMENT_AUTH_TOKEN", token)
        activity?.setResult(Activity.RESULT_OK, intent)

        if (isClose)  activity?.finish()
    }

    /**
     * 구매과정 이벤트 트래킹 호출을 로그로 남깁니다.
     *
     * @param action 구매과정
     * @param paymentType 지불 타입
     */
    @JavascriptInterface
    fun setOrderProcessEventTracking(action: String, paymentType: String) {
        // Only logs in debug builds and sends no tracking event.
        if (Log.DEBUG) Log.v(TAG, "setOrderProcessEventTracking action : $action paymentType : $paymentType")
    }

    /**
     * 페이지 타이틀을 이용하는 타이틀 바 윈도우 표시
     *
     * @param title 타이틀 문자열
     */
    @JavascriptInterface
    fun setTitleBar(title: String) {
        if (Log.DEBUG) Log.v(TAG, "setTitleBar title : $title")
        // Ignored when the activity does not implement ActivityComponentSupportable.
        if (activity is ActivityComponentSupportable) {
            activity.setNaviBarTitle(title)
        }
    }

    /**
     * 웹에서 호출하면서 폼 입력 요소에 focus 를 강제하고
     * 키보드가 노출될 수 있도록 함수를 호출할 때 사용합니다.
     */
    @JavascriptInterface
    fun showKeyboard() {
        if (Log.DEBUG) Log.v(TAG, "showKeyboard")

        // JavascriptInterface methods are not called on the main thread, so focus and keyboard
        // work is posted to the main looper and runs 50 ms later.
        Handler(Looper.getMainLooper()).postDelayed({ PaymentJavascriptInterface.showKeyboardOnWebView(this@PaymentJavascriptInterface) }, 50)
    }

    /**
     * 특정페이지를 activity로 열기 위해 사용합니다.
     *
     * @param title 타이틀 문자열
     * @param url 페이지 URL
     */
    @JavascriptInterface
    fun showView(title: String, url: String) {
        if (Log.DEBUG) Log.v(TAG, "showView title : $title url : $url")

        // When checkOutLinkUrl returns true, the view is not opened.
        if (UrlCheckManager.checkOutLinkUrl(activity, url)) return

        // The result comes back to the activity under request code 17406.
        val intent = Intent(activity ?: return, ConvenienceStoreFindActivity::class.java)
        intent.putExtra("com.veltevik.TITLE", title)
        intent.putExtra("com.veltevik.WEB_URL", url)
        activity?.startActivityForResult(intent, 17406)
    }

    companion object {
        const val TAG = "tmon_ad_payment"

        private fun showKeyboardOnWebView(paymentJavascriptInterface: PaymentJavascriptInterface) {
            // Nothing happens unless both the layout and its inner WebView exist.
            paymentJavascriptInterface.webView?.webView?.let { it ->
                it.requestFocus()
                val inputMethodManager = paymentJavascriptInterface.activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                inputMethodManager?.showSoftInput(it, InputMethodManager.SHOW_IMPLICIT)
            }
        }
    }
}
