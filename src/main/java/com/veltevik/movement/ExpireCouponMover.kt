package com.veltevik.movement

import android.content.Context
import android.content.Intent
import com.veltevik.main.MainActivity
import com.veltevik.type.TmonMenuType

/**
 * Brings the main screen to the front on its MyTmon tab, which shows the coupons and those about to expire.
 */
class ExpireCouponMover(context: Context) : AbsMover(context, LaunchType.EXPIRE_COUPON) {

    init {
        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
    }

    override fun getTargetClass(): Class<*> = MainActivity::class.java

    override fun onMove(intent: Intent) {
        intent.putExtra("com.veltevik.EXTRA_MENU_ALIAS", TmonMenuType.MYTMON.alias)
    }
}
