/*
 * Starts OutletActivity. It adds the title only when the title is not null or empty, and always
 * adds the launch type that the caller passed to the constructor.
 */
package com.veltevik.movement

import android.content.Context
import android.content.Intent
import com.veltevik.outlet.activity.OutletActivity

/**
 * Opens the outlet store's new arrivals under the launch title.
 */
class OutletBrandNewMover(context: Context, launchType: LaunchType, private val title: String?) : AbsMover(context, launchType) {

    override fun getTargetClass(): Class<*> = OutletActivity::class.java

    override fun onMove(intent: Intent) {
        if (!title.isNullOrEmpty()) {
            intent.putExtra("com.veltevik.TITLE", title)
        }
        intent.putExtra("com.veltevik.EXTRA_LAUNCH_TYPE", getLaunchType())
    }
}
