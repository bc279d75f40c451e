package com.veltevik.util

import com.veltevik.live.LivePlayerActivity
import com.veltevik.live.replay.ReplayPlayerActivity
import com.veltevik.live.shorts.ShortsPlayerActivity

/**
 * Whether a player's "to floating player" button stays hidden: it does when the screen below the
 * player is itself a full player, since the floating player would then play over another video.
 */
object TmonFloatingViewUtil {
    private val playerActivityNames = listOf(
        LivePlayerActivity::class.java.name,
        ReplayPlayerActivity::class.java.name,
        ShortsPlayerActivity::class.java.name
    )

    @JvmStatic
    fun isHideFloatingPlayerButton(activityClassName: String?): Boolean = activityClassName in playerActivityNames
}
