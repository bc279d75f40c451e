/*
 * Opens either the subscription main screen or the detail screen for one subscription. The
 * constructor used fixes the launch type, and getTargetClass maps that type back to the activity,
 * returning null for any other type.
 */
package com.veltevik.movement

import android.content.Context
import android.content.Intent
import com.veltevik.subscription.activity.SubscriptionDetailActivity
import com.veltevik.subscription.activity.SubscriptionMainActivity

class SubscriptionMover : AbsMover {

    private var subscriptionNo: String? = null

    constructor(context: Context) : super(context, LaunchType.SUBSCRIBE_MAIN)

    constructor(context: Context, subscriptionNo: String) : super(context, LaunchType.SUBSCRIBE_DETAIL) {
        this.subscriptionNo = subscriptionNo
    }

    override fun onMove(intent: Intent?) {
        targetClass?.run {
            subscriptionNo?.run {
                // Only the detail constructor sets subscriptionNo, so the main screen gets no
                // number. The string is converted with toLong: "1024" is sent as 1024L, and a
                // non-numeric value throws NumberFormatException.
                intent?.putExtra("com.veltevik.EXTRA_SUBSCRIPTION_NUMBER", subscriptionNo?.toLong())
            }
        }
    }

    override fun getTargetClass(): Class<*>? {
        return when (launchType) {
            LaunchType.SUBSCRIBE_MAIN.type -> SubscriptionMainActivity::class.java
            LaunchType.SUBSCRIBE_DETAIL.type -> SubscriptionDetailActivity::class.java
            else -> null
        }
    }
}
