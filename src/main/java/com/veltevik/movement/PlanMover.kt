package com.veltevik.movement

import android.content.Context
import android.content.Intent
import com.veltevik.plan.activity.PlanListActivity

/**
 * Opens the promotion (plan) list; the launch says where it came from and the tab bar menu.
 */
class PlanMover(context: Context, private val fromType: LaunchFromType?, private val alias: String?) :
    AbsMover(context, LaunchType.PLAN) {

    override fun getTargetClass(): Class<*> = PlanListActivity::class.java

    override fun onMove(intent: Intent) {
        fromType?.let { intent.putExtra("com.veltevik.EXTRA_LAUNCH_FROM_TYPE", it.type) }
        intent.putExtra("com.veltevik.EXTRA_MENU_ALIAS", alias)
    }
}
