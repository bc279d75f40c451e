package com.veltevik.plan.activity

import android.os.Bundle
import com.veltevik.R
import com.veltevik.home.homefragment.HomeSubTabCommonFragment
import com.veltevik.home.homefragment.activity.CommonStoreHomeActivity
import com.veltevik.plan.fragment.HomeSubTabPlanListFragment

/**
 * The promotion list as a screen of its own: the home's plan tab under a toolbar titled by the
 * TITLE extra, or the plan list title.
 */
class PlanListActivity : CommonStoreHomeActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        toolbarTitle = intent.getStringExtra("com.veltevik.TITLE")
        naviBarTitle = toolbarTitle ?: getString(R.string.plan_list_title)
    }

    override fun createMainFragment(): HomeSubTabCommonFragment<*> {
        return HomeSubTabPlanListFragment.newInstance()
    }
}
