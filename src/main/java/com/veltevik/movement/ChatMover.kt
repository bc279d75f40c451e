package com.veltevik.movement

import android.content.Context
import android.content.Intent
import com.veltevik.common.activity.TmonChatActivity

/**
 * Opens the customer chat with the launch params (a guest logs in first).
 */
class ChatMover(context: Context, private val params: HashMap<String, Any?>?) : AbsMover(context, LaunchType.CHAT) {

    override fun getTargetClass(): Class<*> = TmonChatActivity::class.java

    override fun onMove(intent: Intent) {
        // TmonChatActivity opens the chat only for request code 7.
        intent.putExtra("com.veltevik.EXTRA_REQUEST_CODE", 7)
        if (params != null) {
            intent.putExtra("map", params)
        }
    }
}
