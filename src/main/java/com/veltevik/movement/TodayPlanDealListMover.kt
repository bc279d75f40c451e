package com.veltevik.movement

import android.content.Context
import android.content.Intent
import com.veltevik.plan.activity.IntegratedPlanActivity
import com.veltevik.plan.activity.TodayPlanItgDealListActivity

/**
 * Opens a plan's deal list: the plan, its separator, list view and sort, the deal to focus, a
 * search keyword, the tab bar menu it came from and whether the footer shows. The form with a
 * search keyword, TodayPlanItgDealListActivity's builder's, opens that screen, the one whose list
 * reads the keyword; the form without, IntegratedPlanActivity's builder's, the integrated plan.
 */
class TodayPlanDealListMover @JvmOverloads constructor(
    context: Context,
    private val title: String?,
    private val planId: String?,
    private val separatorNo: String?,
    private val listViewType: String?,
    private val sortType: String?,
    private val alias: String?,
    private val searchKeyword: String?,
    private val focusDealId: Long,
    private val enableFooter: Boolean,
    private val fromType: LaunchFromType?,
    private val target: Class<*> = TodayPlanItgDealListActivity::class.java
) : AbsMover(context, LaunchType.PLAN_INTEGRATION) {

    constructor(
        context: Context,
        title: String?,
        planId: String?,
        separatorNo: String?,
        listViewType: String?,
        sortType: String?,
        alias: String?,
        focusDealId: Long,
        enableFooter: Boolean,
        fromType: LaunchFromType?
    ) : this(context, title, planId, separatorNo, listViewType, sortType, alias, null, focusDealId, enableFooter, fromType, IntegratedPlanActivity::class.java)

    /** Flags of the plan screen's intent; 0 adds none. */
    fun setIntentFlags(flags: Int) {
        if (flags != 0) {
            addFlags(flags)
        }
    }

    override fun getTargetClass(): Class<*> = target

    override fun onMove(intent: Intent) {
        intent.putExtra("com.veltevik.TITLE", title)
        intent.putExtra("com.veltevik.EXTRA_PLANNING_ID", planId)
        intent.putExtra("com.veltevik.EXTRA_PLAN_ITG_SEPARATOR_SEQ_ID", separatorNo)
        intent.putExtra("com.veltevik.EXTRA_LIST_VIEW_TYPE", listViewType)
        intent.putExtra("com.veltevik.EXTRA_SORT_TYPE", sortType)
        intent.putExtra("com.veltevik.EXTRA_MENU_ALIAS", alias)
        intent.putExtra("com.veltevik.EXTRA_PLAN_ITG_SEARCH_KEYWORD", searchKeyword)
        intent.putExtra("com.veltevik.FOCUS_DEAL_ID", focusDealId)
        intent.putExtra("enabled_footervisibility", enableFooter)
        fromType?.let { intent.putExtra("com.veltevik.EXTRA_LAUNCH_FROM_TYPE", it.type) }
    }
}
