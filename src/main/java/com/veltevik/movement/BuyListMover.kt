/*
 * When move() runs, AbsMover builds an intent for the web view screen, and onMove adds the
 * order-list address as the web url extra before the screen starts.
 */
package com.veltevik.movement

import android.content.Context
import android.content.Intent
import com.veltevik.mytmon.type.MyTmonURL
import com.veltevik.util.MyTmonUrlUtil
import com.veltevik.webview.activity.MyTmonWebViewActivity

/**
 * Opens the order list (all purchases) in the MyTmon web view.
 */
class BuyListMover(context: Context) : AbsMover(context, LaunchType.BUY_LIST) {

    override fun getTargetClass(): Class<*> = MyTmonWebViewActivity::class.java

    override fun onMove(intent: Intent) {
        intent.putExtra("com.veltevik.WEB_URL", MyTmonUrlUtil.getDeliveryUrl(MyTmonURL.MYTMON_BUYLIST))
    }
}
