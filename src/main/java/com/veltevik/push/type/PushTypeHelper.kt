/*
 * Translates between push-settings categories and individual push types, and answers questions
 * about a single type. mPushConfigMap, filled once in the init block, maps each settings key to
 * the types it governs. pushConfigList reads one switch per key from PushPreference, and
 * getPushDetailConfigMapToJson expands such a switch map into a per-type Y or N JSON string. The
 * remaining helpers read PushPreference switches or compare a type string against PushType
 * constants.
 */
package com.veltevik.push.type

import com.veltevik.analytics.analyst.crashlytics.TmonCrashlytics
import com.veltevik.preferences.PushPreference
import com.veltevik.tmoncommon.Tmon
import com.veltevik.tmoncommon.util.ListUtils
import com.veltevik.type.PushMessage

object PushTypeHelper {
    /**
     * Keys are settings categories and values are the push types each one controls. It holds 13
     * keys, including sound and vibrate, which map to themselves.
     */
    val mPushConfigMap: HashMap<String, List<String>> = HashMap()
    /**
     * Holds six category keys, not push types, and is assigned in init.
     */
    val commercialPushTypeList: List<String>
    /**
     * Returns the message body for the listed types and the title otherwise; for example, cartD3
     * matches the cart prefix and yields message, while dailyDeal yields title. Only the four live
     * types are compared ignoring case. benefitList matches giveCoupon and point, not the word
     * benefit.
     */
    fun getIndicatorTitle(pushType: String, title: String?, message: String?): String? {
        var indicatorTitle: String?
        indicatorTitle = if (PushType.WISH_CLOSE == pushType ||
            "talkAndQna" == pushType ||
            PushType.benefitList.contains(pushType) ||
            PushType.DELIVERY == pushType ||
            PushType.QNA == pushType ||
            pushType.startsWith(PushType.CART) ||
            PushType.PERSON_DEAL == pushType ||
            pushType.equals(PushType.LIVE, true) ||
            pushType.equals(PushType.LIVE_CHANNEL, true) ||
            pushType.equals(PushType.LIVE_COMMERCIAL, true) ||
            pushType.equals(PushType.MOBILE_VOD, true)
        ) {
            message
        } else {
            title
        }

        return indicatorTitle
    }

    // 푸쉬 설정 카테고리별 사용 여부
    val pushConfigList: HashMap<String, Boolean>
        get() {
            // When the config-available flag is not yet set, it is set and every category reports
            // enabled; otherwise per-item preferences are read.
            val pushConfigMap = HashMap<String, Boolean>()
            if (!PushPreference.isPushConfigAvailable()) {
                PushPreference.setPushConfigAvailable(true)
                for (key in mPushConfigMap.keys) {
                    pushConfigMap[key] = true
                }
            } else {
                for (key in mPushConfigMap.keys) {
                    pushConfigMap[key] = PushPreference.isPushItemEnabled(key)
                }
            }
            // A new map is built on each read, so edits to the result do not reach PushPreference.
            return pushConfigMap
        }

    /**
     * 푸쉬 상세 설정의 Key,Value Map 을 JsonStirng 으로 가져온다.
     * - Y : 사용
     * - N : 사용 안 함
     *
     * @param configList
     * @return
     */
    fun getPushDetailConfigMapToJson(configList: HashMap<String, Boolean>): String? {
        // Example: {delivery=false, benefit=true, chat=false, sound=true} gives delivery N,
        // deliveryOrder N, giveCoupon Y, point Y and chat Y, with no benefit or sound entry.
        val detailConfigMap = HashMap<String, Char>()
        for (key in configList.keys) {
            val enabled: Boolean = configList[key]!!
            val stringValue = if (enabled) 'Y' else 'N'
            // chat is written as Y whatever its switch says, and its child list is never expanded.
            if (PushType.CHAT == key) {
                detailConfigMap[key] = 'Y'
                continue
            }
            // sound and vibrate produce no entry at all.
            if ("sound" == key || "vibrate" == key) {
                continue
            }
            // Keys unknown to mPushConfigMap skip expansion but are still written under their own
            // name below.
            val pushList: List<String>? = mPushConfigMap[key]
            if (pushList != null) {
                if (!ListUtils.isEmpty(pushList)) {
                    for (childPushKey in pushList) {
                        detailConfigMap[childPushKey] = stringValue
                    }
                }
            }
            // benefit and talkAndQna are categories only, so only their child types appear. Every
            // other remaining key equals a PushType constant and is written as itself.
            if ("benefit".equals(key, ignoreCase = true) || "talkAndQna".equals(
                    key, ignoreCase = true
                )
            ) {
                continue
            }
            detailConfigMap[key] = stringValue
        }
        // Returns null when serialization throws, after logging the exception.
        var json: String? = null
        try {
            json = Tmon.getJsonMapper().writeValueAsString(detailConfigMap)
        } catch (e: Exception) {
            TmonCrashlytics.logException(e)
        }
        return json
    }

    fun hasVideoParams(message: PushMessage): Boolean {
        return message.videoParams != null
    }

    /**
     * True when any of the dailyDeal, benefit, wishClose or mobileLive switches is on; benefit and
     * mobileLive are read by category key.
     */
    fun isAvailableAnyCommercialPush(): Boolean {
        val dailyEnable: Boolean = PushPreference.isPushItemEnabled(PushType.DAILY_DEAL)
        val benefitEnable: Boolean = PushPreference.isPushItemEnabled("benefit")
        val wishCloseEnable: Boolean = PushPreference.isPushItemEnabled(PushType.WISH_CLOSE)
        val liveEnable: Boolean = PushPreference.isPushItemEnabled(PushType.LIVE)
        return dailyEnable || benefitEnable || wishCloseEnable || liveEnable
    }

    val isAvailableCommercialPush: Boolean
        get() = PushPreference.isPushItemEnabled(PushType.DAILY_DEAL)
    /**
     * False only when both the dailyDeal and manner switches are on; for example, dailyDeal on
     * with manner off gives true.
     */
    val isAvailableMannerPush: Boolean
        get() = !PushPreference.isPushItemEnabled(PushType.DAILY_DEAL) || !PushPreference.isPushItemEnabled(
            PushType.MANNER
        )

    fun isChat(pushType: String): Boolean {
        return PushType.CHAT == pushType
    }

    /**
     * Matches the four live types ignoring case; a null type gives false.
     */
    fun isLive(pushType: String?): Boolean {
        return "mobileLive".equals(pushType, ignoreCase = true) ||
                "mobileLiveChannel".equals(pushType, ignoreCase = true) ||
                "mobileLiveCommercial".equals(pushType, ignoreCase = true) ||
                "mobileVod".equals(pushType, ignoreCase = true)
    }

    /**
     * False only for these three exact, case-sensitive types.
     */
    fun shouldShowPushDisagreementDesc(pushType: String): Boolean {
        return PushType.TIMESTORE_PLAN != pushType &&
                PushType.LIVE_CHANNEL != pushType &&
                PushType.LIVE_COMMERCIAL != pushType
    }

    fun getMCommercialPushTypeList(): List<String> {
        return commercialPushTypeList
    }

    /**
     * Object initialization runs the property initializers and this block in order. The map
     * therefore exists before it is filled, and all 13 entries are in place before any member is
     * first used from outside.
     */
    init {
        // 설정 카테고리별 푸쉬 타입
        mPushConfigMap["delivery"] = PushType.deliveryList
        mPushConfigMap["talkAndQna"] = PushType.talkQnaList
        mPushConfigMap["benefit"] = PushType.benefitList
        mPushConfigMap["wishClose"] = PushType.wishCloseList
        mPushConfigMap["dailyDeal"] = PushType.dailyList
        mPushConfigMap["dealOpenAlarm"] = listOf(PushType.DEAL_OPEN_ALARM)
        mPushConfigMap["mobileLive"] = PushType.liveList
        mPushConfigMap["review"] = PushType.reviewList
        mPushConfigMap["chat"] = PushType.chatList
        mPushConfigMap["tmonWorld"] = PushType.tmonWorldList
        mPushConfigMap["manner"] = listOf(PushType.MANNER)
        mPushConfigMap["sound"] = listOf("sound")
        mPushConfigMap["vibrate"] = listOf("vibrate")
        // These six keys are a subset of the map keys; chat, manner, delivery, talkAndQna,
        // tmonWorld, sound and vibrate are left out.
        commercialPushTypeList = listOf<String>(
            "dailyDeal", "benefit", "wishClose", "dealOpenAlarm", "mobileLive",
            "review"
        )
    }
}
