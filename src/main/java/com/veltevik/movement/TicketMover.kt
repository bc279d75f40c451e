package com.veltevik.movement

import android.content.Context
import android.content.Intent
import com.veltevik.mytmon.type.MyTmonURL
import com.veltevik.util.MyTmonUrlUtil
import com.veltevik.webview.activity.MyTmonWebViewActivity

/**
 * Opens the list of tickets that can still be used in the MyTmon web view.
 */
class TicketMover(context: Context) : AbsMover(context, LaunchType.TICKET) {

    override fun getTargetClass(): Class<*> = MyTmonWebViewActivity::class.java

    override fun onMove(intent: Intent) {
        intent.putExtra("com.veltevik.WEB_URL", MyTmonUrlUtil.getDeliveryUrl(MyTmonURL.MYTMON_TICKET_LIST))
    }
}
