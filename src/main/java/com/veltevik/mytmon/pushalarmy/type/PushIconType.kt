package com.veltevik.mytmon.pushalarmy.type

import com.veltevik.R

/**
 * The notification's small icon for a push type: alarm, delivery, benefits given, benefits about
 * to expire, and the normal icon for the rest.
 */
object PushIconType {
    private val givePushTypes = listOf("givePoint", "giveCoupon", "giveBenefit")
    private val expirePushTypes = listOf("expirePoint", "expireCoupon", "expireBenefit")

    fun getPushIconForNotification(pushType: String?): Int = when (pushType) {
        "alarm" -> R.drawable.push_icon_alarm
        "delivery" -> R.drawable.push_icon_delivery
        in givePushTypes -> R.drawable.push_icon_benefit
        in expirePushTypes -> R.drawable.push_icon_warning
        else -> R.drawable.push_icon_normal
    }
}
