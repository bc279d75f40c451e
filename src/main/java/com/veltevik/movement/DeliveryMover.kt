package com.veltevik.movement

import android.content.Context
import android.content.Intent
import com.veltevik.mytmon.type.MyTmonURL
import com.veltevik.util.MyTmonUrlUtil
import com.veltevik.webview.activity.MyTmonWebViewActivity

/**
 * Opens the order list in the MyTmon web view for a delivery push; the launch id (the order of the
 * push) goes with it as the launch id extra.
 */
class DeliveryMover(context: Context, private val launchId: String?) : AbsMover(context, LaunchType.DELIVERY) {

    override fun getTargetClass(): Class<*> = MyTmonWebViewActivity::class.java

    override fun onMove(intent: Intent) {
        intent.putExtra("com.veltevik.WEB_URL", MyTmonUrlUtil.getDeliveryUrl(MyTmonURL.MYTMON_BUYLIST))
        if (!launchId.isNullOrEmpty()) {
            intent.putExtra("com.veltevik.EXTRA_LAUNCH_ID", launchId)
        }
    }
}
