/*
 * A web view screen that opens with a zoom, shows a title bar with a close button, and chooses its
 * header and footer behavior through a Bundle of flags. The EXTRA_IS_MODAL extra decides whether
 * the footer is shown and active. A missing or empty TITLE extra falls back to a string resource.
 */
package com.veltevik.webview.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.fragment.app.Fragment

import com.veltevik.R
import com.veltevik.view.navigationBar.SlimNavigationBarView
import com.veltevik.webview.fragments.CommonWebViewFragment

class CommonWebViewActivity : TmonWebViewActivity() {

    override fun createMainFragment(): Fragment {
        return CommonWebViewFragment()
    }

    override fun getUiController(): Bundle {
        val uiController = Bundle()

        // When the screen is opened as modal, both footer flags are false. Otherwise they are
        // true.
        val isModal = intent.getBooleanExtra("com.veltevik.EXTRA_IS_MODAL", false)
        uiController.putBoolean("enabled_footervisibility", !isModal)
        uiController.putBoolean("enabled_footerbehavior", !isModal)

        uiController.putBoolean("enabled_headerbehavior", false)
        uiController.putBoolean("enabled_movetopbutton", false)
        uiController.putBoolean("enabled_backdropvisibility", false)
        return uiController
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val title = intent.getStringExtra("com.veltevik.TITLE")
        // TextUtils.isEmpty treats both null and "" as empty, so either one shows the default
        // title.
        setNaviBarTitle(if (TextUtils.isEmpty(title)) resources.getString(R.string.title_mytmon) else title)
    }

    /**
     * It zooms in on open and zooms out on close, with no animation for the screen underneath.
     */
    override fun onCreatePendingTransition() {
        overridePendingTransition(R.anim.zoom_in, R.anim.none)
    }

    override fun onDestroyPendingTransition() {
        overridePendingTransition(R.anim.none, R.anim.zoom_out)
    }

    override fun getToolbar(): SlimNavigationBarView? {
        return SlimNavigationBarView(this).apply {
            setCloseButtonVisibility(View.VISIBLE)
            // The close button takes the same path as the system back button.
            setCloseButtonOnClickListener(View.OnClickListener { onBackPressed() })
        }
    }

}
