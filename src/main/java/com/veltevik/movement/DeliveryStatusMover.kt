package com.veltevik.movement

import android.content.Context
import android.content.Intent
import com.veltevik.util.MyTmonUrlUtil
import com.veltevik.webview.activity.MyTmonWebViewActivity

/**
 * Opens the orders in one delivery state (the launch id, such as D4) in the MyTmon web view.
 */
class DeliveryStatusMover(context: Context, private val deliveryStatus: String?) : AbsMover(context, LaunchType.DELIVERY_STATUS) {

    override fun getTargetClass(): Class<*> = MyTmonWebViewActivity::class.java

    override fun onMove(intent: Intent) {
        intent.putExtra("com.veltevik.WEB_URL", MyTmonUrlUtil.getDeliveryUrl("mytmon/buyListByDeliveryStatus?delivery_status=" + (if (deliveryStatus.isNullOrEmpty()) "D4" else deliveryStatus)))
    }
}
