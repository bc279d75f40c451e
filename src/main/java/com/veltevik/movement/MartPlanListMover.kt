package com.veltevik.movement

import android.content.Context
import android.content.Intent
import com.veltevik.activity.MartPlanActivity

/**
 * Opens the super mart's promotions under the launch title; the params' "alias" is the tab bar
 * menu it belongs to.
 */
class MartPlanListMover(context: Context, private val fromType: LaunchFromType?, private val title: String?, private val params: Map<String, Any?>?) :
    AbsMover(context, LaunchType.MART_PLAN_LIST) {

    override fun getTargetClass(): Class<*> = MartPlanActivity::class.java

    override fun onMove(intent: Intent) {
        intent.putExtra("com.veltevik.TITLE", title)
        (params?.get("alias") as? String)?.let { intent.putExtra("com.veltevik.tabbar.alias", it) }
        fromType?.let { intent.putExtra("com.veltevik.EXTRA_LAUNCH_FROM_TYPE", it.type) }
    }
}
