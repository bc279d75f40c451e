/*
 * Opens the coupon-best home screen and passes only the caller's title as an extra; unlike the
 * other movers here, the launch type is chosen by the caller.
 */
package com.veltevik.movement

import android.content.Context
import android.content.Intent
import com.veltevik.home.couponbest.activity.CouponBestHomeActivity

/**
 * 24시간 쿠폰
 */
class CouponBestMover @JvmOverloads constructor(context: Context,
                                                type: LaunchType,
                                                val title: String) :
    AbsMover(context, type) {

    override fun onMove(intent: Intent?) {
        intent?.run { putExtra("com.veltevik.TITLE", title) }
    }

    override fun getTargetClass(): Class<*> {
        return CouponBestHomeActivity::class.java
    }
}
