/*
 * Opens the common store home with the free delivery shortcut fragment as its main content and
 * takes the title from the launching intent.
 */
package com.veltevik.home.freedelivery.activity

import android.os.Bundle
import com.veltevik.R
import com.veltevik.home.freedelivery.fragment.HomeSubTabFreeDeliveryFragment
import com.veltevik.home.homefragment.HomeSubTabCommonFragment
import com.veltevik.home.homefragment.activity.CommonStoreHomeActivity

class FreeDeliveryHomeActivity : CommonStoreHomeActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val title: String? = intent.getStringExtra("com.veltevik.TITLE")
        // The toolbar keeps the raw extra, which may be null, while the navigation bar falls back
        // to the free delivery string resource when no title was passed.
        toolbarTitle = title
        naviBarTitle = toolbarTitle ?: getString(R.string.free_delivery_title)
    }

    override fun createMainFragment(): HomeSubTabCommonFragment<*> {
        // Uses the shortcut factory, so the fragment starts with a default TabInfo at index 0.
        return HomeSubTabFreeDeliveryFragment.newInstanceForShortCut()
    }
}
