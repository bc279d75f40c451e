/*
 * Opens ReplayPlayerActivity for a caller-chosen launch type, passing the media API parameter
 * along with an update flag.
 */
package com.veltevik.movement

import android.content.Context
import android.content.Intent
import com.veltevik.live.data.MediaApiParam
import com.veltevik.live.replay.ReplayPlayerActivity

class ReplayPlayerMover(context: Context, launchType: LaunchType, private val mediaApiParam : MediaApiParam?) : AbsMover(context, launchType) {
    override fun onMove(intent: Intent?) {
        // Each step is skipped on a null intent; a null mediaApiParam is still put as the extra.
        intent?.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        intent?.putExtra("extra_api_param", mediaApiParam)
        intent?.putExtra("extra_update_content", true)
    }

    override fun getTargetClass(): Class<*> {
        return ReplayPlayerActivity::class.java
    }
}
