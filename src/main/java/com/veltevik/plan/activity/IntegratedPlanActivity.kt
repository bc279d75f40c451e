/*
 * Hosts IntegratedPlanFragment as the main fragment of a toolbar-controlled screen that has a slim
 * navigation bar with title, alarm, cart and back buttons. getToolbar builds that bar and keeps it
 * in naviBar, which refreshNaviBar, refresh and setNaviBarTitle then act on; before getToolbar has
 * run they do nothing. Entry slides play in onCreate and onNewIntent, and finish plays the
 * mirrored slide. onActivityResult hands each result to a Facebook CallbackManager and forwards
 * only the refresh request code to the fragment. The nested Builder gathers launch parameters and
 * returns a TodayPlanDealListMover rather than starting anything itself.
 */
package com.veltevik.plan.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import com.facebook.CallbackManager
import com.veltevik.R
import com.veltevik.analytics.analyst.crashlytics.TmonCrashlytics
import com.veltevik.common.activity.TmonToolbarControlActivity
import com.veltevik.common.interfaces.Refreshable
import com.veltevik.movement.LaunchFromType
import com.veltevik.movement.TodayPlanDealListMover
import com.veltevik.plan.fragment.IntegratedPlanFragment
import com.veltevik.tmoncommon.Tmon
import com.veltevik.type.TmonMenuType
import com.veltevik.view.navigationBar.SlimNavigationBarView

class IntegratedPlanActivity : TmonToolbarControlActivity(), Refreshable {

    private var naviBar: SlimNavigationBarView? = null


    override fun finish() {
        // The transition is set after super.finish so the exit slide reverses the entry slide used
        // in onCreate.
        super.finish()
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    override fun getUiController(): Bundle {
        val bundle = Bundle()
        // The footer flag comes from the caller's extra and defaults to true when absent; the tab
        // item and header flag are fixed.
        val enableFooter = intent.getBooleanExtra(
            "enabled_footervisibility",
            true
        )

        bundle.putString("selected_tabbaritem", TmonMenuType.CATEGORY.alias)
        bundle.putBoolean("enabled_footervisibility", enableFooter)
        bundle.putBoolean("enabled_headerbehavior", false)
        return bundle
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        try {
            // A fresh manager is made per result, and any exception is only logged, so the
            // fragment forwarding below still runs.
            val callbackManager = CallbackManager.Factory.create()
            callbackManager.onActivityResult(requestCode, resultCode, data)
        } catch (e: Exception) {
            TmonCrashlytics.logException(e)
        }

        // A local copy lets the `is` check below smart-cast the value, which a property read
        // cannot guarantee.
        val mainFragment = mainFragment

        // Only this request code is forwarded to the main fragment
        when (requestCode) {
            Tmon.ACTIVITY_REQUEST_RESULT_REFRESH -> {
                // A main fragment of any other type drops the result.
                if (mainFragment is IntegratedPlanFragment) {
                    mainFragment.onActivityResult(requestCode, resultCode, data)
                }
            }

            else -> {
                //do nothing
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    override fun onNewIntent(intent: Intent?) {
        // Only the animation is replayed; the new intent is not read here.
        super.onNewIntent(intent)
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        // The cart count and alarm badge are reread every time fragments resume.
        refreshNaviBar()
    }

    fun refreshNaviBar() {
        // Safe calls make this a no-op until getToolbar has stored a bar.
        naviBar?.refreshCartCount()
        naviBar?.refreshAlarmNewBadge()
    }

    override fun getToolbar(): SlimNavigationBarView? {
        // Each call builds a new bar and replaces naviBar, so later refreshes and titles target
        // the most recently built one.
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
     * The view argument is unused; the back button acts the same as the system back.
     */
    private fun handleBackClick(v: View) {
        onBackPressed()
    }

    override fun createMainFragment(): Fragment {
        return IntegratedPlanFragment()
    }

    override fun refresh() {
        refreshNaviBar()
    }

    /**
     * Unset values stay null, intentFlags stays 0 and focusDealId stays 0, and all are passed to
     * the mover as they are.
     */
    class Builder(private val mContext: Context) {
        private var title: String? = null
        private var planId: String? = null
        private var separatorNo: String? = null
        private var listViewType: String? = null
        private var sortType: String? = null
        private var alias: String? = null
        private var intentFlags = 0
        private var focusDealId: Long = 0
        private var fromType: LaunchFromType? = null

        fun setTitle(title: String?): Builder {
            this.title = title
            return this
        }

        fun setPlanId(planId: String?): Builder {
            this.planId = planId
            return this
        }

        fun setSeparatorNo(separatorNo: String?): Builder {
            this.separatorNo = separatorNo
            return this
        }

        fun setListViewType(listViewType: String?): Builder {
            this.listViewType = listViewType
            return this
        }

        fun setSortType(sortType: String?): Builder {
            this.sortType = sortType
            return this
        }

        fun setAlias(alias: String?): Builder {
            this.alias = alias
            return this
        }

        fun setFocusDealId(focusDealId: Long): Builder {
            this.focusDealId = focusDealId
            return this
        }

        fun setIntentFlags(intentFlags: Int): Builder {
            this.intentFlags = intentFlags
            return this
        }

        fun setFromType(fromType: LaunchFromType?): Builder {
            this.fromType = fromType
            return this
        }

        fun build(): TodayPlanDealListMover {
            // Fields go to the constructor in its order, with a fixed true before fromType; flags
            // are applied afterwards, and the caller decides when to use the mover.
            val mover = TodayPlanDealListMover(
                mContext,
                title,
                planId,
                separatorNo,
                listViewType,
                sortType,
                alias,
                focusDealId,
                true,
                fromType
            )
            mover.setIntentFlags(intentFlags)
            return mover
        }
    }

    override fun setNaviBarTitle(title: String?) {
        // Titles set before the bar exists are ignored.
        naviBar?.setTitle(title)
    }

    override fun showToolBars() {
        // Expands the footer from the base class.
        mFooter.setExpanded(true)
    }
}
