/*
 * Hosts the member's subscription list as its main fragment under a slim toolbar with a back
 * button, sliding in from the right when opened and back out to the right when closed. The base
 * activity asks this class for its toolbar, its UI settings bundle and its main fragment.
 */
package com.veltevik.mytmon.subscription

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.veltevik.R
import com.veltevik.common.activity.TmonToolbarControlActivity
import com.veltevik.type.TmonMenuType
import com.veltevik.view.navigationBar.SlimNavigationBarView

/**
 * The member's subscriptions (MytmonSubsListFragment), opened from MyTmon's subscription shortcut.
 */
class MytmonSubscriptionActivity : TmonToolbarControlActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called after super.onCreate so this slide pair replaces the default enter animation for
        // this start.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    override fun finish() {
        super.finish()
        // The reverse pair, so closing slides the screen back the way it came.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    override fun getToolbar(): SlimNavigationBarView = SlimNavigationBarView(this).apply {
        setTitle(getString(R.string.mytmon_subscription_title))
        setBackButtonVisibility(View.VISIBLE)
        setBackButtonOnClickListener(View.OnClickListener { this@MytmonSubscriptionActivity.onBackPressed() })
    }

    override fun getUiController(): Bundle = Bundle().apply {
        // Marks MyTmon as the selected tab bar item and keeps header and footer visible, with both
        // behavior flags off.
        putString("selected_tabbaritem", TmonMenuType.MYTMON.alias)
        putBoolean("enabled_headervisibility", true)
        putBoolean("enabled_headerbehavior", false)
        putBoolean("enabled_footerbehavior", false)
        putBoolean("enabled_footervisibility", true)
    }

    override fun createMainFragment(): Fragment = MytmonSubsListFragment()
}
