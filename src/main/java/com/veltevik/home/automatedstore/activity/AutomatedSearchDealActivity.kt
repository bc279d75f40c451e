/*
 * Deal search screen for one automated store; it takes the toolbar title and store id from the
 * intent and builds its AutomatedSearchDealFragment from that id.
 */
package com.veltevik.home.automatedstore.activity

import android.os.Bundle
import com.veltevik.home.automatedstore.fragment.AutomatedSearchDealFragment
import com.veltevik.home.homefragment.HomeSubTabCommonFragment
import com.veltevik.home.homefragment.activity.CommonStoreHomeActivity

class AutomatedSearchDealActivity: CommonStoreHomeActivity() {
    lateinit var storeId: String
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        toolbarTitle = intent.getStringExtra("com.veltevik.TITLE")
        // Without the extra, storeId is an empty string.
        storeId = intent.getStringExtra("com.veltevik.EXTRA_STORE_ID") ?: ""
        naviBarTitle = toolbarTitle
    }

    override fun createMainFragment(): HomeSubTabCommonFragment<*> {
        return AutomatedSearchDealFragment.newInstance(storeId)
    }

}
