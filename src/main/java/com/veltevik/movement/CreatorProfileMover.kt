/*
 * Opens the creator profile screen for profileId and adds FLAG_ACTIVITY_REORDER_TO_FRONT, so an
 * instance of that activity already in the task is brought forward instead of a new one being
 * started.
 */
package com.veltevik.movement

import android.content.Context
import android.content.Intent
import com.veltevik.live.LiveProfileActivity

/**
 * 크리에이터 프로필
 */
class CreatorProfileMover @JvmOverloads constructor(context: Context?, val profileId: String?) :
    AbsMover(context, LaunchType.CREATOR_PROFILE) {

    override fun onMove(intent: Intent?) {
        intent?.run {
            addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            putExtra("PROFILE_ID", profileId)
        }
    }

    override fun getTargetClass(): Class<*> {
        return LiveProfileActivity::class.java
    }
}
