/*
 * Sets up the move to the cancel and refund history web screen: onMove adds the cancel-list menu
 * type, a localized title, the web path and a flag that turns off going back.
 */
package com.veltevik.movement

import android.content.Context
import android.content.Intent
import com.veltevik.R
import com.veltevik.mytmon.type.MyTmonMenuType
import com.veltevik.webview.activity.MyTmonWebViewActivity

/**
 * 취소/환불 내역
 */
class CancelRefundMover(context: Context): AbsMover(context, LaunchType.CANCEL_REFUND) {
    override fun onMove(intent: Intent?) {
        intent?.run { putExtra("com.veltevik.MYTMON_ID", MyTmonMenuType.MENU_CANCEL_LIST.type) }
        // The title is read from string resources through the mover's context at the time onMove
        // runs.
        intent?.run { putExtra("com.veltevik.TITLE", context.getString(R.string.my_tmon_canceled_items)) }
        intent?.run { putExtra("com.veltevik.WEB_URL", "/mytmon/refundList") }
        intent?.run { putExtra("com.veltevik.CAN_GO_BACK", false) }
    }

    override fun getTargetClass(): Class<*> {
        return MyTmonWebViewActivity::class.java
    }
}
