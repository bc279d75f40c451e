/*
 * Opens ReplayVodActivity with the fixed REPLAY_VOD launch type.
 */
package com.veltevik.movement

import android.content.Context
import android.content.Intent
import com.veltevik.live.ReplayVodActivity

class ReplayVodMover(context: Context?) : AbsMover(context, LaunchType.REPLAY_VOD) {
    override fun getTargetClass(): Class<*> {
        return ReplayVodActivity::class.java
    }

    override fun onMove(intent: Intent?) {
        // Only the reorder flag is added, so the activity gets no extras from here.
        intent?.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
    }
}
