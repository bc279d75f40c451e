/*
 * Turns a received push message into the launch fields used for tracking and landing: launch type,
 * launch id, a launch parameter string and serialized video parameters, each chosen by the
 * message's type string. addPushUserInfo is the entry point. It starts from the message's own
 * tracking map, overwrites the launch keys through the type-keyed getters, and hands the map to
 * the analytics helper. Each PushMessage overload unpacks fields and delegates to a string-based
 * overload. Video params come from the message object first and fall back to a query string inside
 * rsv. Most parse failures end in null or 0 instead of an exception.
 */
package com.veltevik.push

import android.app.Application
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import com.veltevik.R
import com.veltevik.analytics.analyst.crashlytics.TmonCrashlytics
import com.veltevik.analytics.analyst.ta.TmonAnalystHelper
import com.veltevik.dealdetail.urlvalidator.DealUrlChecker
import com.veltevik.movement.LaunchType
import com.veltevik.push.type.PushType
import com.veltevik.tmoncommon.Tmon
import com.veltevik.type.VideoParams
import com.veltevik.tmoncommon.util.TmonNumberUtils
import com.veltevik.tmoncommon.util.TmonStringUtils
import com.veltevik.type.PushMessage
import org.json.JSONException
import org.json.JSONObject

object PushMessageHelper {

    /** The push types that carry video params. */
    private val VIDEO_PUSH_TYPES = setOf("mobileLive", "mobileLiveCommercial", "none", "mobileLiveChannel", "mobileVod")

    /**
     * 비디오 파라미터가 유효하지 않으면 Crashlytics 에 기록한다.
     */
    fun validateVideoParams(pushMessage: PushMessage?, videoParams: String?) {
        try {
            // Any exception thrown while parsing is caught below and logged with the same text as
            // an invalid result, so callers never see it and the push flow continues.
            val videoParamsObj = Tmon.getJsonMapper().readValue(videoParams, VideoParams::class.java)
            // A parsed object whose liveId is 0 counts as invalid, the same as a null result.
            if (videoParamsObj == null || videoParamsObj.liveId == 0) {
                TmonCrashlytics.logException(Throwable("Video Params is invalid push message : $pushMessage"))
            }
        } catch (e: Exception) {
            TmonCrashlytics.logException(Throwable("Video Params is invalid push message : $pushMessage"))
        }
    }

    /**
     * 푸시 유저 정보를 기록해준다
     */
    fun addPushUserInfo(pushMessage: PushMessage?, application: Application?) {
        // A null message records nothing.
        if (pushMessage == null) {
            return
        }

        // Keys written below replace any entries of the same name already in the tracking map.
        val userInfoMap: MutableMap<String, String> = pushMessage.toTATrackingMap()
        // This raw type stays as launch_type only for chat pushes; every other type gets it
        // overwritten with the mapped launch type below.
        userInfoMap["launch_type"] = TmonStringUtils.defaultString(pushMessage.getType())
        userInfoMap["pushId"] = TmonStringUtils.defaultString(pushMessage.getSrl())
        userInfoMap["launch_url"] = TmonStringUtils.defaultString(pushMessage.getUrl())
        userInfoMap["launch_title"] = TmonStringUtils.defaultString(pushMessage.getLandingTitle())

        val pushType = pushMessage.getType()
        // Chat pushes keep only the four base keys and get no launch_id, params or
        // video_parameter.
        if ("chat" != pushType) { // 채팅푸시 는 작업대상에서 제외
            userInfoMap["launch_type"] = TmonStringUtils.defaultString(getLaunchType(pushMessage))
            userInfoMap["launch_id"] = TmonStringUtils.defaultString(getLaunchId(pushMessage))
            // For non-chat types the application must be non-null, or this throws a
            // NullPointerException.
            userInfoMap["params"] = TmonStringUtils.defaultString(getLaunchParam(application!!, pushMessage))
            userInfoMap["video_parameter"] = TmonStringUtils.defaultString(getVideoParam(pushMessage))
        }

        if (userInfoMap.isEmpty()) {
            return
        }

        TmonAnalystHelper.addPushUserInfo(userInfoMap)
    }

    fun buildMyCashLandingJson(context: Context): String {
        val json = JSONObject()
        try {
            // Produces {"title": <localized label>, "loginRequired": true}; a swallowed
            // JSONException could leave fewer keys.
            json.put("title", context.resources.getString(R.string.my_tmon_my_cash)).put("loginRequired", true)
        } catch (e: JSONException) {
        }

        return json.toString()
    }

    fun buildOrderCompleteLandingJson(context: Context): String {
        val json = JSONObject()
        try {
            json.put("title", context.resources.getString(R.string.my_tmon_order_complete)).put("loginRequired", true)
        } catch (e: JSONException) {
        }

        return json.toString()
    }

    /**
     * Example: dealSrl 100 and rsv {"separatorNo":3,"sortType":"best"} give the focus deal id 100,
     * separator seq 3 and sort type "best" under the namespaced keys. Malformed rsv returns null.
     */
    fun buildIntegratedPlanJson(dealSrl: Long, rsv: String?): String? {
        var planItgSeparatorSeq: Int? = null
        var sortType: String? = null

        try {
            if (!TextUtils.isEmpty(rsv)) {
                val json = JSONObject(rsv)
                // optInt yields 0 and optString yields "" when the key is missing, so a JSON rsv
                // always sets both values.
                planItgSeparatorSeq = json.optInt("separatorNo")
                sortType = json.optString("sortType")
            }

            val landingJson = JSONObject()
            landingJson.put("com.veltevik.FOCUS_DEAL_ID", dealSrl)
            // When rsv is empty both values stay null, and org.json put with a null value removes
            // the key, leaving only the deal id.
            landingJson.put("com.veltevik.EXTRA_PLAN_ITG_SEPARATOR_SEQ_ID", planItgSeparatorSeq)
            landingJson.put("com.veltevik.EXTRA_SORT_TYPE", sortType)
            return landingJson.toString()
        } catch (e: JSONException) {
        }

        return null
    }

    fun buildStampLandingJson(context: Context): String {
        val json = JSONObject()
        try {
            json.put("title", context.resources.getString(R.string.my_tmon_my_stamp)).put("loginRequired", true)
        } catch (e: JSONException) {
        }

        return json.toString()
    }

    fun extractedVideoParamsByRsv(rsv: String?): VideoParams? {
        var videoParams: VideoParams? = null

        try {
            // rsv is read as a URL query string, e.g. "a=1&video_parameter=<encoded JSON>";
            // without that key the result is null.
            if (rsv != null && rsv.contains("video_parameter")) {
                // rsv 쿼리 문자열을 파싱하기 위한 임시 URI
                val dummyUri = Uri.parse("http://www.shop.example/?$rsv")
                // getQueryParameter returns the decoded value.
                val videoParam = dummyUri.getQueryParameter("video_parameter")
                // A parse failure is printed and null is returned.
                videoParams = Tmon.getJsonMapper().readValue(videoParam, VideoParams::class.java)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return videoParams
    }

    fun parseFocusDealSrl(rsv: String?): Long {
        var focusDealSrl = 0L

        try {
            // rsv must be a JSON object; a malformed rsv, or one with neither key, returns 0.
            val json = JSONObject(rsv)
            // focusDealSrl wins when both keys exist: {"focusDealSrl":5,"focusDealNo":9} gives 5,
            // {"focusDealNo":9} gives 9.
            if (json.has("focusDealSrl")) {
                focusDealSrl = json.getLong("focusDealSrl")
            } else {
                focusDealSrl = json.getLong("focusDealNo")
            }
        } catch (e: Exception) {
        }

        return focusDealSrl
    }

    fun parseLandingCategorySrl(rsv: String?): Long {
        var landingCategorySrl = 0L

        try {
            val json = JSONObject(rsv)
            // Same lookup order as the focus deal: landingCategorySrl first, then
            // landingCategoryNo, 0 on any failure.
            if (json.has("landingCategorySrl")) {
                landingCategorySrl = json.getLong("landingCategorySrl")
            } else {
                landingCategorySrl = json.getLong("landingCategoryNo")
            }
        } catch (e: Exception) {
        }

        return landingCategorySrl
    }

    fun getFocusDealSrl(message: PushMessage): Long {
        return getFocusDealSrl(message.type, message.rsv)
    }

    fun getLandingCategorySrl(message: PushMessage): Long {
        return getLandingCategorySrl(message.type, message.rsv)
    }

    fun getLaunchId(message: PushMessage): String? {
        // The numeric message id, as a string, is the fallback launch id for types without a
        // specific rule.
        return getLaunchId(message.type, message.url, message.id.toString(), message.getPlanId(), message.rsv)
    }

    fun getLaunchParam(context: Context, message: PushMessage): String? {
        return getLaunchParam(context, message.type, message.rsv, message.landingTitle, message.id)
    }

    fun getLaunchType(message: PushMessage): String? {
        return getLaunchType(message.type, message.rsv)
    }

    fun getNotificationGroupFrom(pushType: String?): String {
        // Sets are checked in order, so a type in both sets gets the 2SET group; null or unknown
        // types get 1SET.
        if (PushType.sNotificationType2Set.contains(pushType)) {
            return "NOTIFICATION_GROUP_2SET"
        } else if (PushType.sNotificationType3Set.contains(pushType)) {
            return "NOTIFICATION_GROUP_3SET"
        } else {
            return "NOTIFICATION_GROUP_1SET"
        }
    }

    fun getNotificationGroupIdFrom(pushType: String?): Int {
        // These ids pair with the group names above by the same set order; change both together.
        if (PushType.sNotificationType2Set.contains(pushType)) {
            return 25446240
        } else if (PushType.sNotificationType3Set.contains(pushType)) {
            return 35446240
        } else {
            return 15446240
        }
    }

    fun getVideoParam(message: PushMessage): String? {

        val videoParam = getVideoParam(message.type, message.videoParams, message.rsv)

        // Validation only logs to Crashlytics and never changes the returned value. It runs only
        // for video push types, including ones where videoParam is null.
        if (message.type in VIDEO_PUSH_TYPES) {
            validateVideoParams(message, videoParam)
        }

        return videoParam
    }

    fun buildLandingTitleParam(context: Context, rsv: String?, landingTitle: String?): String {
        // A non-empty rsv is returned verbatim and landingTitle is ignored.
        if (!TextUtils.isEmpty(rsv)) {
            return rsv.toString() // 서버에서 받은 rsv 값이 있으면 그값을 이용 한다.
        }

        var title = landingTitle // 랜딩 필수 타이틀을 위해서 사용
        if (TextUtils.isEmpty(landingTitle)) {
            // A null or empty landingTitle falls back to the default promotion title, so the JSON
            // always has a title.
            title = context.resources.getString(R.string.promotion_default_title)
        }
        val param = JSONObject()
        try {
            param.put("title", title)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return param.toString()
    }

    fun getFocusDealSrl(type: String?, rsv: String?): Long {
        if ("atStore" == type) {
            return parseFocusDealSrl(rsv)
        } else {
            return 0L
        }
    }

    fun getLandingCategorySrl(type: String?, rsv: String?): Long {
        if ("atStore" == type) {
            return parseLandingCategorySrl(rsv)
        } else {
            return 0L
        }
    }

    fun getLaunchParam(context: Context, type: String?, rsv: String?, landingTitle: String?, id: Long): String? {

        if (type == null) {
            return null
        }

        // Types not listed here, including chat, give null params.
        when (type) {
            "atStore",
            "search",
            "review",
            "cart" ->
                return rsv

            "quiz",
            "urlNavi",
            "atdAlarm" ->
                return buildLandingTitleParam(context, rsv, landingTitle)

            "goIntegratedPlan",
            "timestorePlan" -> //[ 푸시 > 타임스토어 플랜 ]
                return buildIntegratedPlanJson(id, rsv)

            "deliveryOrder" ->
                return buildOrderCompleteLandingJson(context)

            "stamp" ->
                return buildStampLandingJson(context)

            "myPoint" ->
                return buildMyCashLandingJson(context)

            else ->
                return null
        }
    }

    /**
     * Maps a push type to a LaunchType value; unlisted types are returned unchanged.
     */
    fun getLaunchType(type: String?, rsv: String?): String? {
        if (type == null) {
            return type
        }
        when (type) {
            "dailyDeal",
            "wishClose",
            "personDeal",
            "keywordDeal" ->
                return LaunchType.DAILY_DEAL.type
            "keywordList" ->
                return LaunchType.PUSH_KEYWORD_DEAL_LIST.type
            "review" ->
                return if (TextUtils.isEmpty(rsv)) LaunchType.BUY_LIST.type else type
            "mobileLive",
            "mobileLiveChannel",
            "mobileLiveCommercial",
            "none" ->
                return LaunchType.LIVE_CAST.type
            "mobileVod" ->
                return LaunchType.VIDEO.type
            "D2CChannel" ->
                return LaunchType.D2C_CHANNEL.type
            "homeTab" ->
                return LaunchType.HOME.type
            "search" ->
                return LaunchType.SEARCH_KEYWORD.type
            "urlNavi" ->
                return LaunchType.URL_NAVI.type
            "quiz" ->
                return LaunchType.QUIZ.type
            "atdAlarm" ->
                return LaunchType.ATTENDANCE_CHECK.type
            "atStore" ->
                return LaunchType.AT_STORE.type
            "myPoint",
            "deliveryOrder",
            "stamp" ->
                return LaunchType.MYTMON_WEB_PAGE.type
            "superDrawList" ->
                return LaunchType.SUPER_DRAW.type
            "popup" ->
                return LaunchType.POPUP.type
            "goStore" ->
                return LaunchType.STORE.type
            "directCategory" ->
                return LaunchType.DIRECT_CATEGORY.type
            "dealOpenAlarm" ->
                return LaunchType.DAILY_DEAL.type
            else ->
                return type
        }
    }

    fun getVideoParam(type: String?, videoParams: VideoParams?, rsv: String?): String? {
        if (type == null) {
            return null
        }

        when (type) {
            in VIDEO_PUSH_TYPES -> {
                if (videoParams != null) {
                    val videoParamsValue = PushMessageHelper.serializeVideoParams(videoParams)
                    // If serializing the message's params fails, the rsv query string is tried
                    // instead.
                    if (videoParamsValue != null) {
                        return videoParamsValue
                    }
                }
                // When rsv holds no video_parameter this serializes null and returns null.
                return PushMessageHelper.serializeVideoParams(extractedVideoParamsByRsv(rsv))
            }
            else ->
                return null
        }
    }

    /**
     * launch ID
     *
     * review - rsv 값이 있으면 url 값을, 없으면 launchId 값을 사용한다.
     * keywordList, quiz, atdAlarm, popup - url 값을 사용한다.
     */
    fun getLaunchId(type: String?, url: String?, launchId: String?, planId: String?, rsv: String?): String? {

        // A null type returns the given launchId unchanged.
        if (type == null) {
            return launchId
        }

        // Branches whose condition fails do not return here and fall through to the launchId at
        // the end.
        when (type) {
            "martDelivery",
            "delivery",
            "home",
            "qna", // Q&A 답변
            "homeTab" -> {
                // An empty rsv for these types falls back to launchId.
                if (!TextUtils.isEmpty(rsv)) {
                    return rsv
                }
            }

            "dailyDeal",
            "keywordDeal",
            "personDeal",
            "dealOpenAlarm",
            "wishClose" -> {
                // 딜 URL 인터셉터 기능
                if (!TextUtils.isEmpty(url) && DealUrlChecker.newInstance(url).isValid()) {
                    return url
                } else if (TmonNumberUtils.toLong(rsv) != 0L) {
                    return rsv
                }
            }
            "review" ->
                return if (TextUtils.isEmpty(rsv)) launchId else url
            "keywordList",
            "quiz",
            "atdAlarm",
            "popup",
            "stamp",
            "superDrawList",
            "tmonWorld",
            "curation",
            "myPoint",
            "urlNavi" ->
                return url
            "goIntegratedPlan",
            "timestorePlan", // 타임스토어 플랜
            "atStore" ->
                return planId
            "D2CChannel",
            "deliveryOrder",
            "goStore" ->
                return rsv
            "search" ->
                return null
        }
        // Reached for unlisted types and for the conditional branches above whose checks failed.
        return launchId
    }

    fun serializeVideoParams(videoParams: VideoParams?): String? {
        if (videoParams != null) {
            try {
                // Any serialization exception is swallowed and yields null, the same as a null
                // input.
                return Tmon.getJsonMapper().writeValueAsString(videoParams)
            } catch (ex: Exception) {
            }
        }
        return null
    }

}
