/*
 * Shows checkout in PaymentWebViewFragment as a modal web screen. The base TmonWebViewActivity
 * takes the fragment, UI flags and toolbar from the overrides below. onCreate then titles the bar
 * from the BUY_TITLE extra, falling back to the payment string resource when the extra is empty or
 * missing. Zoom animations mark opening and closing.
 */
package com.veltevik.purchase.payment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import com.veltevik.R
import com.veltevik.view.navigationBar.SlimNavigationBarView
import com.veltevik.webview.activity.TmonWebViewActivity

/**
 * The payment screen: hosts PaymentWebViewFragment (the checkout page of BUY_URL) as a modal screen
 * without the footer, titled with BUY_TITLE; its close button goes the back key's way.
 */
class PaymentWebViewActivity : TmonWebViewActivity() {

    override fun createMainFragment(): Fragment = PaymentWebViewFragment()

    /**
     * Each false flag turns off one base-screen feature: footer visibility, footer and header
     * scroll behaviour, and the move-to-top button.
     */
    override fun getUiController(): Bundle = Bundle().apply {
        putBoolean("enabled_footervisibility", false)
        putBoolean("enabled_footerbehavior", false)
        putBoolean("enabled_headerbehavior", false)
        putBoolean("enabled_movetopbutton", false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val title = intent.getStringExtra("com.veltevik.BUY_TITLE")
        setNaviBarTitle(if (TextUtils.isEmpty(title)) getString(R.string.title_payment) else title)
    }

    override fun getToolbar(): SlimNavigationBarView = SlimNavigationBarView(this).apply {
        setCloseButtonVisibility(View.VISIBLE)
        // Close goes through onBackPressed, so whatever back handling the activity has also runs
        // on close.
        setCloseButtonOnClickListener(View.OnClickListener { onBackPressed() })
    }

    override fun onCreatePendingTransition() {
        overridePendingTransition(R.anim.zoom_in, R.anim.none)
    }

    override fun onDestroyPendingTransition() {
        overridePendingTransition(R.anim.none, R.anim.zoom_out)
    }
}
