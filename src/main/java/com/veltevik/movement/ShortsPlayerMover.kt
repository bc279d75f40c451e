/*
 * Launches ShortsPlayerActivity with the given launch type. FLAG_ACTIVITY_REORDER_TO_FRONT reuses
 * an instance already in the task instead of stacking a new one. The intent carries the media API
 * parameters and an extra_update_content flag set to true.
 */
package com.veltevik.movement

import android.content.Context
import android.content.Intent
import com.veltevik.live.data.MediaApiParam
import com.veltevik.live.shorts.ShortsPlayerActivity

class ShortsPlayerMover(context: Context, launchType: LaunchType, private val mediaParam: MediaApiParam?) : AbsMover(context, launchType) {

    override fun onMove(intent: Intent?) {
        intent?.run {
            addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            putExtra("extra_api_param", mediaParam)
            putExtra("extra_update_content", true)
        }
    }

    override fun getTargetClass(): Class<*> = ShortsPlayerActivity::class.java
}
