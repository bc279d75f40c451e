package com.veltevik.movement

import android.content.Context
import android.content.Intent
import com.veltevik.plan.activity.IntegratedPlanActivity

/**
 * Opens a banner's deal list: the launch target is the plan that groups the deals, shown under
 * the launch title with the launch params.
 */
class RecommendDealGroupMover(
    context: Context,
    launchType: LaunchType,
    private val target: String?,
    private val title: String?,
    private val jsonParams: String?
) : AbsMover(context, launchType) {

    override fun getTargetClass(): Class<*> = IntegratedPlanActivity::class.java

    override fun onMove(intent: Intent) {
        intent.putExtra("com.veltevik.TITLE", title)
        intent.putExtra("com.veltevik.EXTRA_PLANNING_ID", target)
        if (!jsonParams.isNullOrEmpty()) {
            intent.putExtra("com.veltevik.EXTRA_LAUNCH_PARAM", jsonParams)
        }
    }
}
