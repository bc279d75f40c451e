package com.veltevik.webview.javascriptinterface

import android.app.Activity
import android.content.Intent
import android.webkit.JavascriptInterface
import com.veltevik.R
import com.veltevik.login.activity.LoginActivity
import com.veltevik.preferences.UserPreference
import com.veltevik.purchase.payment.PaymentWebViewActivity
import com.veltevik.tmoncommon.Tmon
import com.veltevik.webview.TmonWebViewLayout

/**
 * The cart page's bridge ("tmon_ad_cart"). goBuy opens the payment screen for the url (request 2),
 * or, for a guest, the login first (Tmon.ACTIVITY_LOGIN_BY_BUY_NOW) with the url kept as
 * lastBuyUrl for the host to open after it; one payment screen at a time. The page tells whether
 * it has loaded and whether its coupon layer is open.
 */
class CartJavascriptInterface @JvmOverloads constructor(
    private val activity: Activity,
    @Suppress("UNUSED_PARAMETER") webViewLayout: TmonWebViewLayout? = null
) {

    var lastBuyUrl: String? = null
        private set

    private var openPaymentActivity = false

    private var loaded = false

    private var couponLayerOpened = false

    fun isLoaded() = loaded

    fun isCouponLayerOpened() = couponLayerOpened

    @JavascriptInterface
    fun goBuy(url: String?) {
        if (url.isNullOrEmpty() || openPaymentActivity) return
        openPaymentActivity = true
        lastBuyUrl = url
        activity.runOnUiThread {
            if (UserPreference.isLogined()) {
                activity.startActivityForResult(
                    Intent(activity, PaymentWebViewActivity::class.java).putExtra(Tmon.EXTRA_BUY_URL, url), 2)
                activity.overridePendingTransition(R.anim.zoom_in, R.anim.none)
            } else {
                activity.startActivityForResult(Intent(activity, LoginActivity::class.java), Tmon.ACTIVITY_LOGIN_BY_BUY_NOW)
            }
        }
    }

    @JavascriptInterface
    fun setLoaded(loaded: Boolean) {
        this.loaded = loaded
    }

    @JavascriptInterface
    fun setCouponLayerOpened(opened: Boolean) {
        couponLayerOpened = opened
    }

    /**
     * The host clears it when the payment screen (or the login before it) has come back.
     */
    fun setOpenPaymentActivity(open: Boolean) {
        openPaymentActivity = open
    }
}
