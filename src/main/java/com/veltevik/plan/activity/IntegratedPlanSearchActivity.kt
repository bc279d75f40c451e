/*
 * Hosts IntegratedPlanSearchFragment, built from a plan id, title, list view type, search keyword
 * and home tab index carried as intent extras. The companion newInstance writes those extras under
 * fixed keys and starts the activity, and onCreate reads them back under the same keys into
 * fields. createMainFragment passes those fields on. The navigation bar handling, slide animations
 * and UI controller bundle follow the same pattern as the plan screen.
 */
package com.veltevik.plan.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import com.veltevik.R
import com.veltevik.common.activity.TmonToolbarControlActivity
import com.veltevik.common.interfaces.Refreshable
import com.veltevik.plan.fragment.IntegratedPlanSearchFragment
import com.veltevik.type.TmonMenuType
import com.veltevik.view.navigationBar.SlimNavigationBarView

class IntegratedPlanSearchActivity : TmonToolbarControlActivity(), Refreshable{
    private var naviBar: SlimNavigationBarView? = null

    /**
     * These must be assigned from the intent before createMainFragment reads them; reading a
     * lateinit property before assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var planId: String
    private lateinit var title: String
    private lateinit var listViewType: String
    private lateinit var searchKeyWord: String
    /**
     * -1 matches the default used both when writing and when reading the extra.
     */
    private var homeTabIndex: Int = -1

    override fun createMainFragment(): Fragment {
        return IntegratedPlanSearchFragment.newInstance(planId, title, listViewType, searchKeyWord, homeTabIndex)
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    override fun getUiController(): Bundle {
        val bundle = Bundle()
        val enableFooter = intent.getBooleanExtra(
            "enabled_footervisibility",
            true
        )

        bundle.putString("selected_tabbaritem", TmonMenuType.CATEGORY.alias)
        bundle.putBoolean("enabled_footervisibility", enableFooter)
        bundle.putBoolean("enabled_headerbehavior", false)
        return bundle
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        intent.let {
            // Each `?: return` leaves onCreate at the first missing string extra, so later fields
            // stay unassigned and homeTabIndex keeps -1.
            planId = it.getStringExtra("com.veltevik.EXTRA_PLANNING_ID") ?: return
            title = it.getStringExtra("com.veltevik.TITLE") ?: return
            listViewType = it.getStringExtra("com.veltevik.EXTRA_LIST_VIEW_TYPE") ?: return
            searchKeyWord = it.getStringExtra("com.veltevik.EXTRA_PLAN_ITG_SEARCH_KEYWORD") ?: return
            // A missing index yields -1.
            homeTabIndex = it.getIntExtra("com.veltevik.EXTRA_HOME_TAB_INDEX",-1)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        // The extras of the new intent are not re-read; only the entry animation replays.
        super.onNewIntent(intent)
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        // The bar's cart count and alarm badge are reread on every fragment resume.
        refreshNaviBar()
    }

    fun refreshNaviBar() {
        naviBar?.refreshCartCount()
        naviBar?.refreshAlarmNewBadge()
    }

    override fun getToolbar(): SlimNavigationBarView? {
        // Each call builds a new bar and stores it in naviBar for the refresh and title methods.
        return SlimNavigationBarView(this).apply {
            setTitle(resources.getString(R.string.title_plan_recommend))
            setAlarmButtonVisibility(View.VISIBLE)
            setCartButtonVisibility(View.VISIBLE)
            setBackButtonVisibility(View.VISIBLE)
            setBackButtonOnClickListener { handleBackClick(it) }
        }.also {
            naviBar = it
        }
    }

    /**
     * The clicked view is unused; the back button behaves like the system back.
     */
    private fun handleBackClick(v: View) {
        onBackPressed()
    }

    override fun refresh() {
        refreshNaviBar()
    }

    override fun setNaviBarTitle(title: String?) {
        // This has no effect until getToolbar has stored a bar.
        naviBar?.setTitle(title)
    }

    override fun showToolBars() {
        mFooter.setExpanded(true)
    }

    companion object {
        /**
         * The activity is started directly and nothing is returned to the caller.
         */
        fun newInstance(activity: Activity, planId: String, title: String?, listViewType: String, searchKeyWord: String, homeTabIndex: Int = -1) {
            val intent = Intent(activity, IntegratedPlanSearchActivity::class.java)
            intent.putExtra("com.veltevik.EXTRA_PLANNING_ID", planId)
            // A null or empty title falls back to the plan deal list string resource, so a title
            // of "" puts that resource text into the TITLE extra.
            val t = if(!title.isNullOrEmpty()) title else activity.getString(R.string.title_plan_deal_list)
            intent.putExtra("com.veltevik.TITLE", t)
            intent.putExtra("com.veltevik.EXTRA_LIST_VIEW_TYPE", listViewType)
            intent.putExtra("com.veltevik.EXTRA_PLAN_ITG_SEARCH_KEYWORD", searchKeyWord)
            intent.putExtra("com.veltevik.EXTRA_HOME_TAB_INDEX", homeTabIndex)
            activity.startActivity(intent)
        }
    }
}
