package com.veltevik.movement

import android.content.Context
import android.content.Intent
import com.veltevik.live.LivePlayerActivity
import com.veltevik.live.data.MediaApiParam

/**
 * Opens a live broadcast in the live player (brought to the front when it is open), which loads
 * the broadcast of the media params.
 */
class LiveChatMover(context: Context, launchType: LaunchType, private val mediaApiParam: MediaApiParam?) :
    AbsMover(context, launchType) {

    init {
        addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
    }

    override fun getTargetClass(): Class<*> = LivePlayerActivity::class.java

    override fun onMove(intent: Intent) {
        intent.putExtra("extra_api_param", mediaApiParam)
        intent.putExtra("extra_update_content", true)
    }
}
