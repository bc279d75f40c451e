package com.veltevik.outlet.activity

import android.os.Bundle
import com.veltevik.R
import com.veltevik.home.homefragment.HomeSubTabCommonFragment
import com.veltevik.home.homefragment.activity.CommonStoreHomeActivity
import com.veltevik.movement.LaunchType
import com.veltevik.outlet.fragment.HomeSubTabOutletFragment
import com.veltevik.outlet.fragment.OutletBrandNewFragment
import com.veltevik.type.TabInfo

/**
 * The outlet store as a screen of its own: the home's outlet tab, or for an outlet new-arrival
 * landing its new arrivals, under a toolbar titled by the TITLE extra, or the outlet title.
 */
class OutletActivity : CommonStoreHomeActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        toolbarTitle = intent.getStringExtra("com.veltevik.TITLE")
        naviBarTitle = toolbarTitle ?: getString(R.string.outlet_title)
    }

    override fun createMainFragment(): HomeSubTabCommonFragment<*> {
        if (LaunchType.OUTLET_BRAND_NEW.type == intent.getStringExtra("com.veltevik.EXTRA_LAUNCH_TYPE")) {
            return OutletBrandNewFragment.newInstanceForShortCut()
        }
        return HomeSubTabOutletFragment.newInstance(TabInfo(), 0)
    }
}
