/*
 * Sends the push inbox's click events to the analytics helper. withData binds the clicked message
 * and its place for taSendItemClickEvent; withoutData binds neither, for taSendSettingClickEvent.
 */
package com.veltevik.mytmon.pushalarmy

import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.type.PushMessage

/**
 * The click events of the push inbox: a message opened (with its 1-based place in the list) and
 * the settings button.
 */
class PushAlarmyAnalytics private constructor(private val pushMessage: PushMessage?, private val position: Int) {

    companion object {
        @JvmStatic
        fun withData(pushMessage: PushMessage, position: Int) = PushAlarmyAnalytics(pushMessage, position)

        @JvmStatic
        fun withoutData() = PushAlarmyAnalytics(null, -1)
    }

    /**
     * Without a message or icon type, push_type is sent empty, and a withoutData instance would
     * send -1 as the order.
     */
    fun taSendItemClickEvent() {
        TmonAnalystHelper.tracking(
            TmonAnalystEventObject()
                .setEvent("click")
                .setEventType("push")
                .addEventDimension("push_type", pushMessage?.iconType?.toString() ?: "")
                .setOrd(position)
                .setArea("알림함_메시지")
        )
    }

    fun taSendSettingClickEvent() {
        TmonAnalystHelper.tracking(
            TmonAnalystEventObject()
                .setEvent("click")
                .setEventType("button")
                .setArea("알림함_설정")
        )
    }
}
