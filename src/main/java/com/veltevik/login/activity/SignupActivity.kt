/*
 * Shows a web-view sign-up or account-recovery page chosen by a LoginActivity.PageType. Callers
 * launch it through the static startActivityForResult, which stores the page type and an optional
 * social login result in the intent. The base web view activity takes its toolbar from getToolbar,
 * its main fragment from createMainFragment and its UI flags from getUiController. onCreate then
 * titles the bar from the page type. The close button defers to SignupFragment.checkStatus instead
 * of finishing directly.
 */
package com.veltevik.login.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.veltevik.R
import com.veltevik.login.fragment.SignupFragment
import com.veltevik.login.sns.callback.SnsResult
import com.veltevik.tmoncommon.util.DIPManager
import com.veltevik.util.UIUtils
import com.veltevik.view.navigationBar.SlimNavigationBarView
import com.veltevik.webview.activity.TmonWebViewActivity

class SignupActivity : TmonWebViewActivity() {
    
    companion object {
        /**
         * The social result extra is added only when non-null. The request code comes from the
         * type, so for example SIGN_UP_WITH_SOCIAL launches with 103.
         */
        @JvmStatic
        fun startActivityForResult(activity: Activity, type: LoginActivity.PageType, result : SnsResult<*>?) {
            activity.apply {
                val i = Intent(this, SignupActivity::class.java)
                i.putExtra("pageType", type)
                result?.let {
                    i.putExtra("socialLoginResult", result)
                }
                startActivityForResult(i, type.getRequestCode())
            }
        }
    }
    var navigationBar: SlimNavigationBarView? = null
    /**
     * One instance per activity, returned by createMainFragment, so the close button checks the
     * same fragment that is shown.
     */
    val signupFragment = SignupFragment()

    /**
     * Turns off the footer visibility, header behavior and move-to-top button options for this
     * page.
     */
    override fun getUiController(): Bundle {
        return Bundle().apply {
            putBoolean("enabled_footervisibility", false)
            putBoolean("enabled_headerbehavior", false)
            putBoolean("enabled_movetopbutton", false)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        UIUtils.mimicLollipopStatusBarRealColor(this, ContextCompat.getColor(applicationContext, R.color.login_navi_bar_bg))
        // navigationBar stays null until getToolbar has run; in that case the ?. call skips
        // setting the flag.
        navigationBar?.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR

        // A missing extra, or one that is not a PageType, gives a null title to setNaviBarTitle.
        val title = (intent?.getSerializableExtra("pageType") as? LoginActivity.PageType)?.getTitle()?.let {
            resources.getString(it)
        }

        setNaviBarTitle(title)
    }

    /**
     * Each call builds a new bar and replaces the navigationBar field. The 18dp title size is
     * converted to pixels.
     */
    override fun getToolbar(): SlimNavigationBarView {
        navigationBar = SlimNavigationBarView(this).apply {
            closeBtnImage = context?.let { ContextCompat.getDrawable(it, R.drawable.sub_toptab_x_btn_v40) }
            setTitleColor(ContextCompat.getColor(context, R.color.ux_std_tmon_sub_black_01))
            setTitleSize(DIPManager.dp2px(18f).toFloat())
            setNavigationBg(ContextCompat.getColor(context,R.color.bg_white))
            setCloseButtonVisibility(View.VISIBLE)
            setCloseButtonOnClickListener(::onCloseButtonClick)
        }

        // The field was assigned just above, so this !! holds.
        return navigationBar!!
    }

    override fun createMainFragment(): Fragment {
        return signupFragment
    }

    /**
     * Closing goes to the fragment's checkStatus; this handler does not call finish itself.
     */
    private fun onCloseButtonClick(view: View) {
        signupFragment.checkStatus()
    }

    /**
     * Same zoom-in entry and zoom-out exit as LoginActivity.
     */
    override fun onCreatePendingTransition() {
        overridePendingTransition(R.anim.zoom_in, R.anim.none)
    }

    override fun onDestroyPendingTransition() {
        overridePendingTransition(R.anim.none, R.anim.zoom_out)
    }
}
