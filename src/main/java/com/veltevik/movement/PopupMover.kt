package com.veltevik.movement

import android.content.Context
import android.content.Intent
import com.veltevik.activity.PopupWebViewActivity

/**
 * Opens an event page in the popup web view; the launch id is the page's address.
 */
class PopupMover(context: Context, private val url: String?) : AbsMover(context, LaunchType.POPUP) {

    override fun getTargetClass(): Class<*> = PopupWebViewActivity::class.java

    override fun onMove(intent: Intent) {
        intent.putExtra("com.veltevik.EVENT_URI", url)
    }
}
