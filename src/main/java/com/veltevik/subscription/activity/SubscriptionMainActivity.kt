/*
 * Shows the subscription main fragment under a slim navigation bar with a fixed title plus alarm,
 * cart and back buttons, with the footer visible and the home tab selected. Opening slides in from
 * the right and finishing slides out to the right. Page tracking is passed to the current fragment
 * only when it is a TmonFragment.
 */
package com.veltevik.subscription.activity

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.veltevik.R
import com.veltevik.common.activity.TmonToolbarControlActivity
import com.veltevik.common.fragment.TmonFragment
import com.veltevik.subscription.fragment.SubscriptionMainFragment
import com.veltevik.type.TmonMenuType
import com.veltevik.view.navigationBar.SlimNavigationBarView
import com.veltevik.view.navigationBar.TmonNavigationBarView

class SubscriptionMainActivity : TmonToolbarControlActivity() {

    override fun getToolbar(): TmonNavigationBarView {
        val navigationBar = SlimNavigationBarView(this)
        navigationBar.setTitle("예시몰구독")
        navigationBar.setAlarmButtonVisibility(View.VISIBLE)
        navigationBar.setCartButtonVisibility(View.VISIBLE)
        navigationBar.setBackButtonVisibility(View.VISIBLE)
        navigationBar.setBackButtonOnClickListener { onBackPressed() }
        return navigationBar
    }

    override fun finish() {
        super.finish()
        // The transition is set after super.finish() so it replaces the default exit animation
        // with a slide out to the right.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    override fun getUiController(): Bundle? {
        val bundle = Bundle()
        bundle.putString("selected_tabbaritem", TmonMenuType.HOME.alias)
        bundle.putBoolean("enabled_footervisibility", true)
        bundle.putBoolean("enabled_headerbehavior", false)
        return bundle
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        setBottomTabBar()
    }

    override fun createMainFragment(): Fragment {
        return SubscriptionMainFragment()
    }

    override fun sendPageTracking() {
        val currentFragment = currentFragment
        if (currentFragment is TmonFragment)
            // Fragments of any other type send no page tracking from here.
            currentFragment.sendPageTracking()
    }

}
