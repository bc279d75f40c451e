package com.veltevik.movement

import android.content.Context
import android.content.Intent
import com.veltevik.home.lotte.activity.LotteDepartmentActivity

/**
 * Opens the department store's page (its promotions) under the launch title; the params' texts go with it.
 */
class LotteDepPlanListMover(context: Context, launchType: LaunchType, private val title: String?, private val params: Map<String, Any?>?) : AbsMover(context, launchType) {

    override fun getTargetClass(): Class<*> = LotteDepartmentActivity::class.java

    override fun onMove(intent: Intent) {
        if (!title.isNullOrEmpty()) {
            intent.putExtra("com.veltevik.TITLE", title)
        }
        params?.forEach { (key, value) -> if (value is String) intent.putExtra(key, value) }
    }
}
