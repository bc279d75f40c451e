/*
 * Opens a plan screen. The plan id is the last path segment and the title comes from the
 * mapp_title query parameter; either may be null.
 */
package com.veltevik.dynamiclink.mover

import android.app.Activity
import android.net.Uri
import com.veltevik.plan.activity.IntegratedPlanActivity
import com.veltevik.tmoncommon.Tmon

class DynamicLinkPlan(
    activity: Activity,
    uri: Uri
) : DynamicLinkMover(activity, uri) {

    override fun move() {
        IntegratedPlanActivity.Builder(activity)
            .setPlanId(paths?.last())
            .setTitle(title)
            .setAlias(Tmon.TABBAR_SELECTED_LAST_STATE)
            .build()
            .move()
    }

}
