package com.veltevik.movement

import android.content.Context
import android.content.Intent
import com.veltevik.home.lotte.activity.LotteDepartmentActivity

/**
 * Opens the department store's page (its best deals) under the launch title.
 */
class LotteDepBestMover(context: Context, launchType: LaunchType, private val title: String?) : AbsMover(context, launchType) {

    override fun getTargetClass(): Class<*> = LotteDepartmentActivity::class.java

    override fun onMove(intent: Intent) {
        if (!title.isNullOrEmpty()) {
            intent.putExtra("com.veltevik.TITLE", title)
        }
    }
}
