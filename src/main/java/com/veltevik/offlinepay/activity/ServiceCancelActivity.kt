/*
 * Hosts ServiceCancelFragment, the cancel-service screen of offline pay, under a slim toolbar
 * titled with the cancel-service string and showing only a back button. Footer visibility and
 * header behaviour are turned off, and the screen slides in from the right.
 */
package com.veltevik.offlinepay.activity

import android.os.Bundle
import android.view.View
import com.veltevik.R
import com.veltevik.common.activity.TmonToolbarControlActivity
import com.veltevik.offlinepay.fragment.ServiceCancelFragment
import com.veltevik.view.navigationBar.SlimNavigationBarView
import com.veltevik.view.navigationBar.TmonNavigationBarView

class ServiceCancelActivity: TmonToolbarControlActivity() {
    override fun getToolbar(): TmonNavigationBarView {
        return SlimNavigationBarView(this).apply {
            setTitle(getString(R.string.offline_pay_home_cancel_service))
            setCartButtonVisibility(View.GONE)
            setAlarmButtonVisibility(View.GONE)
            setBackButtonVisibility(View.VISIBLE)
            setBackButtonOnClickListener { onBackPressed() }
            setTitleContentDescription(getString(R.string.current) + title)
        }
    }

    /**
     * Only the footer visibility and header behaviour flags are set; any other controller options
     * are left to the base class.
     */
    override fun getUiController(): Bundle = Bundle().apply {
        putBoolean("enabled_footervisibility", false)
        putBoolean("enabled_headerbehavior", false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The transition is overridden after super.onCreate, the same order used by
        // ArticleActivity and BrandListActivity.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    override fun createMainFragment(): ServiceCancelFragment {
        return ServiceCancelFragment.newInstance()
    }
}
