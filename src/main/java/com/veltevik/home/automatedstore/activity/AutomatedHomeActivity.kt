/*
 * Store home screen for one automated store. onCreate reads the title and store id from the
 * intent, the main content is a HomeSubTabAutomatedFragment built for that store id, and page
 * tracking sends the store id as a dimension.
 */
package com.veltevik.home.automatedstore.activity

import android.os.Bundle
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystPageObject
import com.veltevik.home.automatedstore.fragment.HomeSubTabAutomatedFragment
import com.veltevik.home.homefragment.HomeSubTabCommonFragment
import com.veltevik.home.homefragment.activity.CommonStoreHomeActivity

class AutomatedHomeActivity: CommonStoreHomeActivity() {
    lateinit var storeId: String
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        toolbarTitle = intent.getStringExtra("com.veltevik.TITLE")
        // A missing store id extra becomes an empty string, so storeId is set even when the intent
        // lacks it.
        storeId = intent.getStringExtra("com.veltevik.EXTRA_STORE_ID") ?: ""
        naviBarTitle = toolbarTitle
    }
    override fun createMainFragment(): HomeSubTabCommonFragment<*> {
        return HomeSubTabAutomatedFragment.newInstanceForShortCut(storeId)
    }

    override fun sendPageTracking() {
        TmonAnalystHelper.tracking(
            TmonAnalystPageObject()
                .setPage("자동화_매장기획전")
                .addDimension("store_id", storeId)
        )
    }

}
