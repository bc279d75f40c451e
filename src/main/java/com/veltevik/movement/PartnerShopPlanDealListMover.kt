package com.veltevik.movement

import android.content.Context
import android.content.Intent
import com.veltevik.plan.activity.TodayPlanItgDealListActivity

/**
 * Opens a partner shop's deal list (bundle delivery) under the launch title; the params carry
 * the bundle's template and partner numbers, which go on as extras under their own keys.
 */
class PartnerShopPlanDealListMover(
    context: Context,
    launchType: LaunchType,
    private val title: String?,
    private val params: Map<String, Any?>?
) : AbsMover(context, launchType) {

    override fun getTargetClass(): Class<*> = TodayPlanItgDealListActivity::class.java

    override fun onMove(intent: Intent) {
        intent.putExtra("com.veltevik.TITLE", title)
        params?.forEach { (key, value) -> if (value != null) intent.putExtra(key, value.toString()) }
    }
}
