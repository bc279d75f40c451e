/*
 * Opens a web page in a modal screen built on CommonWebViewFragment. newInstance puts the URL and
 * title into the WEB_URL and TITLE extras and starts the activity, and onCreate sets the bar title
 * from TITLE. The base TmonWebViewActivity builds the screen from the fragment, UI flags and
 * toolbar overrides. The close button finishes the activity directly rather than going through
 * back handling.
 */
package com.veltevik.purchase.payment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.veltevik.R
import com.veltevik.view.navigationBar.SlimNavigationBarView
import com.veltevik.webview.activity.TmonWebViewActivity
import com.veltevik.webview.fragments.CommonWebViewFragment

/**
 * The TMON Pay bank transfer page (its account number's sending state): the page of WEB_URL under
 * the TITLE, as a modal web screen without the footer.
 */
class TmonPayBankTransferActivity : TmonWebViewActivity() {

    companion object {
        @JvmStatic
        fun newInstance(activity: Activity, url: String?, title: String?) {
            // url and title may be null; both are passed on as extras either way, and a null title
            // reaches setNaviBarTitle as null.
            activity.startActivity(Intent(activity, TmonPayBankTransferActivity::class.java)
                .putExtra("com.veltevik.WEB_URL", url)
                .putExtra("com.veltevik.TITLE", title))
        }
    }

    override fun createMainFragment(): Fragment = CommonWebViewFragment()

    /**
     * These flags match the payment screen's: no footer, no header or footer scroll behaviour, and
     * no move-to-top button.
     */
    override fun getUiController(): Bundle = Bundle().apply {
        putBoolean("enabled_footervisibility", false)
        putBoolean("enabled_footerbehavior", false)
        putBoolean("enabled_headerbehavior", false)
        putBoolean("enabled_movetopbutton", false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setNaviBarTitle(intent.getStringExtra("com.veltevik.TITLE"))
    }

    override fun getToolbar(): SlimNavigationBarView = SlimNavigationBarView(this).apply {
        setCloseButtonVisibility(View.VISIBLE)
        setCloseButtonOnClickListener(View.OnClickListener { finish() })
    }

    /**
     * Opening zooms the new screen in while the screen below stays still. Closing zooms it out.
     */
    override fun onCreatePendingTransition() {
        overridePendingTransition(R.anim.zoom_in, R.anim.none)
    }

    override fun onDestroyPendingTransition() {
        overridePendingTransition(R.anim.none, R.anim.zoom_out)
    }
}
