/*
 * Sends screen and click analytics for the push-notification settings. A companion factory builds
 * an instance from the settings before and after editing, or with no data. taSendScreen logs the
 * page view, and taSendEvent logs one click for each key whose value changed, using the two
 * companion maps to label it. Both send methods return the same instance, so calls can be chained.
 */
package com.veltevik.setting

import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.analytics.analyst.ta.param.TmonAnalystEventObject
import com.veltevik.analytics.analyst.ta.param.TmonAnalystPageObject
import com.veltevik.preferences.UserPreference

/**
 * 푸시 설정의 분석도구 관련
 * */
class PushSettingAnalytics private constructor(
    private val currentSetting: Map<String, Boolean> = mapOf(),
    private val changedSetting: Map<String, Boolean> = mapOf(),
) {
    companion object {
        /**
         * Holds the area label for each setting key; its keys match eventTypes one for one, and
         * both are looked up by the keys of changedSetting.
         */
        val areaNames = mapOf(
            "delivery" to "알림동의.배송상태",
            "talkAndQna" to "알림동의.상품문의",
            "benefit" to "알림동의.티몬캐시적립급지급",
            "dailyDeal" to "알림동의.쿠폰혜택",
            "wishClose" to "알림동의.찜카트상품마감",
            "mobileLive" to "알림동의.라이브방송",
            "review" to "알림동의.구매후기",
            "chat" to "알림동의.티몬상담톡",
            "manner" to "알림동의.에티켓",
            "tmonWorld" to "알림동의.티몬월드"
        )
        val eventTypes = mapOf(
            "delivery" to "deliverystate",
            "talkAndQna" to "inquiry",
            "benefit" to "cash/point",
            "dailyDeal" to "coupon",
            "wishClose" to "liked/cart",
            "mobileLive" to "livebroadcasting",
            "review" to "reviewAlarm",
            "chat" to "tmontalk",
            "manner" to "etiquette",
            "tmonWorld" to "tmonWorldNotice"
        )

        @JvmStatic
        fun withData(currentSetting: HashMap<String, Boolean>, changedSetting: HashMap<String, Boolean>): PushSettingAnalytics = PushSettingAnalytics(
            currentSetting = currentSetting,
            changedSetting = changedSetting
        )

        /**
         * Both maps are empty here, so taSendEvent on this instance sends nothing and only
         * taSendScreen has an effect.
         */
        @JvmStatic
        fun withoutData(): PushSettingAnalytics = PushSettingAnalytics(
        )
    }
    fun taSendScreen() = this.apply {
        TmonAnalystHelper.tracking(
            TmonAnalystPageObject("preference")
        )
    }

    fun taSendEvent() = this.apply {
        val checkCamp = mutableMapOf<String, Boolean>()
        changedSetting.entries.forEach {
            // A key missing from currentSetting reads as null and so counts as changed. Example:
            // current {delivery=true} with changed {delivery=false, chat=true} gives two events,
            // delivery "off" and chat "on".
            if (currentSetting[it.key] != it.value) {
                checkCamp[it.key] = it.value
            }
        }
        checkCamp.entries.forEach {
            // Age and gender are read from UserPreference again for every event rather than once
            // per call.
            TmonAnalystHelper.tracking(
                TmonAnalystEventObject()
                    .setEvent("click")
                    .setEventType(eventTypes[it.key])
                    .setArea(areaNames[it.key])
                    .addEventDimensions(
                        mapOf(
                            "age" to UserPreference.getAge(),
                            "gender" to UserPreference.getUserGender(),
                            "action" to if(it.value) "on" else "off"
                        )
                    )
            )
        }
    }

}
