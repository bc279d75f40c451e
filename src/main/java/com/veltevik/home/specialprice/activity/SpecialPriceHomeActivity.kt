/*
 * Opens the special-price store home with a title supplied by the caller, shows the shortcut
 * special-price fragment, and reports a page view. It fills hooks of CommonStoreHomeActivity:
 * onCreate sets the titles, createMainFragment supplies the fragment, and sendPageTracking sends
 * the analytics page with the title as a dimension.
 */
package com.veltevik.home.specialprice.activity

import android.os.Bundle

import com.veltevik.R
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystPageObject
import com.veltevik.home.homefragment.HomeSubTabCommonFragment
import com.veltevik.home.homefragment.activity.CommonStoreHomeActivity
import com.veltevik.home.specialprice.fragment.HomeSubTabSpecialPriceFragment

class SpecialPriceHomeActivity : CommonStoreHomeActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // 타이틀 설정
        val title = intent.getStringExtra("com.veltevik.TITLE")
        setToolbarTitle(title)
        // Uses the special_price_title string when toolbarTitle is null.
        setNaviBarTitle(toolbarTitle ?: getString(R.string.special_price_title))

    }

    override fun sendPageTracking() {
        TmonAnalystHelper.tracking(
            TmonAnalystPageObject()
                .setPage("타임/특가")
                .addDimension("title", toolbarTitle))
    }

    override fun createMainFragment(): HomeSubTabCommonFragment<*> {
        return HomeSubTabSpecialPriceFragment.newInstanceForShortCut()
    }
}
