/*
 * Hosts the coupon-best store screen: it sets the toolbar and navigation-bar titles and supplies
 * the coupon-best fragment as the main content.
 */
package com.veltevik.home.couponbest.activity

import android.os.Bundle
import com.veltevik.R
import com.veltevik.home.couponbest.fragment.HomeSubTabCouponBestFragment
import com.veltevik.home.homefragment.HomeSubTabCommonFragment
import com.veltevik.home.homefragment.activity.CommonStoreHomeActivity

/**
 * 쿠폰베스트 Activity
 */
class CouponBestHomeActivity : CommonStoreHomeActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setToolbarTitle(intent.getStringExtra("com.veltevik.TITLE"))
        // When toolbarTitle is null, the navigation bar falls back to the coupon_best_title string
        // resource.
        setNaviBarTitle(toolbarTitle ?: getString(R.string.coupon_best_title))
    }

    override fun createMainFragment(): HomeSubTabCommonFragment<*> {
        // The shortcut instance uses an empty TabInfo at index 0.
        return HomeSubTabCouponBestFragment.newInstanceForShortCut()
    }
}
