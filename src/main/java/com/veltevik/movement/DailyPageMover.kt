package com.veltevik.movement

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.veltevik.category.local.activity.LocalActivity
import com.veltevik.category.local.fragment.LocalFragment

/**
 * Opens a daily page: the params name it ("alias" local, the local deals page) and its "serial".
 */
class DailyPageMover(context: Context, private val params: Map<String, Any?>?) : AbsMover(context, LaunchType.DAILY_PAGE) {

    override fun getTargetClass(): Class<*> = LocalActivity::class.java

    override fun onMove(intent: Intent) {
        intent.putExtra("args", Bundle().apply {
            putBoolean(LocalActivity.ACTIVITY_FINISH_TYPE, true)
            putSerializable(LocalFragment.EXTRA_LOCAL_TYPE, LocalFragment.LocalType.TYPE_MAIN)
            params?.get("serial")?.let { putString("com.veltevik.LAUNCH_ID", it.toString()) }
        })
    }
}
