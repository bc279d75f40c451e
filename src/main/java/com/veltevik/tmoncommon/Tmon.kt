/*
 * Holds process-wide state and shared helpers in a single Kotlin object. Other code reads and
 * writes the mutable flags, user fields and atomic counters directly. The object also builds a
 * lazily configured Jackson ObjectMapper, keeps a per-process session id and assembles a text
 * record of launches from unrecognised sources. A restart helper relaunches the app and then ends
 * the process. Most members are constants naming Intent extra keys, request codes and result
 * codes, so that senders and receivers agree on them. The session id stays the same until
 * resetSessionId clears it, and the next getSessionId call then creates a fresh one.
 */
package com.veltevik.tmoncommon

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.SerializationFeature
import com.veltevik.type.TmonMenuType
import com.veltevik.tmoncommon.util.Log
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

object Tmon {
    /**
     * Stays null until other code assigns it. Nothing in this object sets it, so readers must
     * handle null.
     */
    @JvmField
    var application: Application? = null

    @JvmField
    var version: String? = null

    /**
     * Only stored here. restartApp checks Log.DEBUG from the util package, not this flag.
     */
    @JvmField
    var DEBUG: Boolean = false

    @JvmField
    var API_DEBUG: Boolean = false

    /** Set while the app is debugged remotely. */
    @JvmField
    var isRemoteDebugMode: Boolean = false

    @JvmField
    var SUPPORT_CHAT: Boolean = false

    @JvmField
    var SHOW_VIEW_HOLDER_NAME: Boolean = false

    @JvmField
    var IS_SUPER_SAVE_USER: Boolean = false

    var SHOW_KEYWORD_ALARM_POPUP: Boolean = false

    var CS_TIME_MSG: String? = null

    /**
     * Starts as the HOME entry's alias. It holds an alias string, not a menu index.
     */
    @JvmField
    var TABBAR_SELECTED_LAST_STATE: String = TmonMenuType.HOME.alias

    var IS_HOMELIST_BY_TABMENU: Boolean = false

    @JvmField
    var homeTabPagerPosition: Int = 0

    @JvmField
    var UI_TYPE_LOCAL: String? = null

    @JvmField
    var USER_NICKNAME: String? = null

    @JvmField
    var USER_NAME: String? = null

    @JvmField
    var USER_GENDER: String? = null

    /**
     * The field itself is a var, but callers are meant to change the flag through
     * get/set/compareAndSet on this instance. Assigning a new AtomicBoolean would leave threads
     * that still hold the old reference seeing stale values. The same rule applies to the other
     * Atomic fields.
     */
    @JvmField
    var IS_STARTED_CHAT: AtomicBoolean = AtomicBoolean(false)

    @JvmField
    var IS_APP_RUNNING_FOR_PUSH: AtomicBoolean = AtomicBoolean(false)

    @JvmField
    var VIP_GRADE: String? = null

    @JvmField
    var VIP_GRADE_NAME: String? = null

    @JvmField
    var IS_OPENED_NETWORK_ERROR_PAGE: AtomicBoolean = AtomicBoolean(false)

    @JvmField
    var IS_NETWORK_ERROR_RETRY: AtomicBoolean = AtomicBoolean(false)

    @JvmField
    var IS_NETWORK_ERROR_FINISH: AtomicBoolean = AtomicBoolean(false)

    @JvmField
    var SHOW_TRACKING_API_VIEW: Boolean = false

    @JvmField
    var isShowMytmonGift: Boolean = false

    @JvmField
    var isShowNewBadge: Boolean = false

    @JvmField
    var turnOnGeoFencingForDebugging: Boolean = false

    /**
     * Starts at -1 rather than 0. This keeps the initial value distinct from any item count a cart
     * can hold.
     */
    @JvmField var CART_COUNT: AtomicInteger = AtomicInteger(-1)

    @JvmField var IS_CART_CHANGED: AtomicBoolean = AtomicBoolean(false)

    // 앱 실행 경로가 이 패키지들을 포함하면 알려진 경로로 본다
    private val knownAppPackages = arrayOf("com.veltevik", "launcher", "com.android.chrome", "com.kakao", "com.lge", "com.samsung", "com.sonymobile", "com.sonyericsson", "com.miui", "com.google", "com.instagram.android", "com.nhn.android", "net.daum.android", "com.facebook.katana", "com.twitter.android", "jp.naver.line.android", "com.android.vending")

    /**
     * A time-zone ID string. dateFormat below uses the device's default zone, not this one.
     */
    const val TIME_ZONE_SEOUL: String = "Asia/Seoul"

    /**
     * One shared instance. Both jsonMapper and getFormat hand out this same object, formatting
     * with a four-digit year, two-digit fields and a 24-hour clock.
     */
    private val dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

    /**
     * Null until the first getSessionId call, and again after each resetSessionId.
     */
    private var sessionId: String? = null

    @Volatile
    var mapper: ObjectMapper? = null

    // 최초 접근 시 한 번만 생성한다
    @get:JvmName("jsonMapperValue")
    val jsonMapper: ObjectMapper
        get() {
            // The first check skips the lock once the mapper exists. The second check inside the
            // lock stops two threads that both saw null from each building a mapper.
            if (mapper == null) {
                synchronized(Tmon::class.java) {
                    if (mapper == null) {
                        val objectMapper = ObjectMapper()
                        // Unknown JSON properties are ignored instead of failing deserialisation,
                        // so extra server fields do not break parsing.
                        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
                        // Enums are read and written by their toString() text rather than their
                        // declared names, so both directions match as long as toString() is
                        // unchanged.
                        objectMapper.enable(DeserializationFeature.READ_ENUMS_USING_TO_STRING)
                        objectMapper.enable(SerializationFeature.WRITE_ENUMS_USING_TO_STRING)
                        objectMapper.dateFormat = dateFormat
                        // Published only after every configure call, so a thread that passes the
                        // unlocked check never gets a half-configured mapper.
                        mapper = objectMapper
                    }
                }
            }
            return mapper!!
        }

    /** The same mapper, for the callers that ask for it as a function. */
    @JvmStatic
    fun getJsonMapper(): ObjectMapper = jsonMapper

    /**
     * Creates a random UUID string when the stored id is null or empty. Later calls return the
     * same id until resetSessionId runs.
     */
    @JvmStatic
    fun getSessionId(): String? {
        if (TextUtils.isEmpty(sessionId)) {
            sessionId = UUID.randomUUID().toString().lowercase(Locale.getDefault())
        }
        return sessionId
    }

    /**
     * Returns the shared instance itself, not a copy. Changes made through it are seen by every
     * other caller of getFormat.
     */
    fun getFormat(): SimpleDateFormat {
        return dateFormat
    }

    /**
     * Only clears the field. The new id is created lazily by the next getSessionId call.
     */
    fun resetSessionId() {
        sessionId = null
    }

    // 알려지지 않은 경로로 앱이 실행된 경우 실행 정보를 수집한다
    @JvmStatic
    fun getSecureRunAppState(uri: Uri?, intent: Intent?, experienceTraceLog: String?): String {
        // A null uri becomes the text "null" here. That text is not empty, so a null uri goes on
        // to the package check below instead of returning early.
        if (TextUtils.isEmpty(uri.toString())) {
            return ""
        }
        val builder = StringBuilder()

        // log - experience trace + unknown referrer
        var isKnownAppReferrer = false
        // Matches substrings anywhere in the whole uri text, not just the host, and stops at the
        // first hit. A uri with "com.google" in its query string therefore counts as known, as
        // does any uri containing "launcher".
        for (knownAppPackage in knownAppPackages) {
            if (uri.toString().contains(knownAppPackage)) {
                isKnownAppReferrer = true
                break
            }
        }
        // Known sources fall through and return an empty string. An empty result thus means either
        // an empty uri or a recognised source.
        if (!isKnownAppReferrer) {
            // A null experienceTraceLog is concatenated as the text "null" ahead of the source
            // line.
            builder.append(
                experienceTraceLog
                    + "\nstart app from to : " + uri + "\n"
            )

            // log - common
            builder.append("----------------------")
            // The dashed separators carry no newline, so each one runs straight into the text that
            // follows it on the same line.
            builder.append("authority : " + uri?.authority + "\n" + "referrer in scheme : " + uri?.scheme + "\n")

            // log - intent extras
            if (intent != null) {
                builder.append("----------------------")
                builder.append("intent data : " + intent + "\n")
                // Extras are appended as a second line under the same label, after the Intent's
                // own text.
                if (intent.extras != null) {
                    builder.append("intent data : " + intent.extras + "\n")
                }
            }
            builder.append("----------------------")
        }
        return builder.toString()
    }

    /**
     * Returns refName, or "" when it is null, followed by "__" and extra when extra's text is
     * non-empty. For example, "home" with 3 gives "home__3", "home" with null gives "home", and
     * null with "x" gives "__x".
     */
    @JvmStatic
    fun makeRefMessage(refName: String?, extra: Any?): String {
        val builder = StringBuilder(refName ?: "")
        // extra가 있으면 '__'로 연결한다.
        if (!TextUtils.isEmpty(extra?.toString())) {
            builder.append("__" + extra)
        }
        return builder.toString()
    }

    // 현재 APP 재시작
    @JvmStatic
    fun restartApp(context: Context?) {
        // With no context there is nothing to launch from, so the call does nothing.
        if (context == null) return
        // Checks the util Log's flag, not Tmon.DEBUG.
        if (Log.DEBUG) Log.dWithStackTrace("context : $context")
        // Looks up the app's own launcher entry so the restart opens the same screen a launcher
        // tap would.
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
        // makeRestartActivityTask adds new-task and clear-task flags. The restart is started
        // before exit so the launch request reaches the system before the process stops.
        context.startActivity(Intent.makeRestartActivityTask(intent?.component))

        if (context is Activity) {
            context.finish()
        }
        // exit(0) ends the process, so code after it does not run. If exit throws, the exception
        // is swallowed and the method returns with the restart already requested.
        try {
            Runtime.getRuntime().exit(0)
        } catch (e: Exception) {
        }
    }

    /**
     * Each group key is paired with the integer ID on the following line; the three pairs are used
     * as separate groups.
     */
    const val NOTIFICATION_GROUP: String = "NOTIFICATION_GROUP_1SET"
    const val NOTIFICATION_GROUP_ID: Int = 15446240

    const val NOTIFICATION_GROUP2: String = "NOTIFICATION_GROUP_2SET"
    const val NOTIFICATION_GROUP_ID2: Int = 25446240

    const val NOTIFICATION_GROUP3: String = "NOTIFICATION_GROUP_3SET"
    const val NOTIFICATION_GROUP_ID3: Int = 35446240

    const val YOUTUBE_API_KEY_BASE64: String = "YOUR_YOUTUBE_API_KEY_BASE64"
    const val FACEBOOK_APP_ID: String = "YOUR_FACEBOOK_APP_ID"

    /**
     * Package name of a separate app, kept alongside this app's own prefix.
     */
    const val PACKAGE_NAME_WORKING: String = "com.veltevik.working"

    const val DEFAULT_STORE: String = "http://market.android.com/details?id=com.veltevik"

    /**
     * The sort-order values are short lowercase tokens, not prefixed extra keys. Senders and
     * receivers must compare them exactly.
     */
    const val ORDER_BY_DATE: String = "date"
    const val ORDER_BY_POPULAR: String = "popular"
    const val ORDER_BY_LOWPRICE: String = "lowprice"
    const val ORDER_BY_REVIEWS: String = "reviews"
    const val ORDER_BY_SATISFACTION: String = "satisfaction"

    /**
     * Most extra keys below are the package prefix plus a name. A few differ, so compare by the
     * literal value rather than assuming the pattern.
     */
    const val EXTRA_TITLE: String = "com.veltevik.TITLE"
    const val EXTRA_NO: String = "com.veltevik.NO"
    const val EXTRA_LATITUDE: String = "com.veltevik.LATITUDE"
    const val EXTRA_LONGITUDE: String = "com.veltevik.LONGITUDE"
    const val EXTRA_LOCATION: String = "com.veltevik.LOCATION"
    const val EXTRA_CATEGORY: String = "com.veltevik.CATEGORY"
    const val EXTRA_PARENT_CATEGORY: String = "com.veltevik.PARENT_CATEGORY"
    const val EXTRA_SUB_CATEGORY: String = "com.veltevik.SUB_CATEGORY"
    const val EXTRA_PARTNER_SRL: String = "com.veltevik.PARTNER_SRL"
    const val EXTRA_VENDOR_NAME: String = "com.veltevik.VENDOR_NAME"
    const val EXTRA_VENDOR_TEL: String = "com.veltevik.VENDOR_TEL"
    const val EXTRA_PARTNER_NAME: String = "com.veltevik.PARTNER_NAME"
    const val EXTRA_UPLOAD_URL: String = "com.veltevik.UPLOAD_URL"
    const val EXTRA_UPLOAD_CALLBACK: String = "com.veltevik.UPLOAD_CALLBACK"
    const val EXTRA_CART_KEY: String = "com.veltevik.CART_KEY"
    const val EXTRA_DEAL_ID: String = "com.veltevik.DEAL_ID"
    const val EXTRA_MYTMON_ID: String = "com.veltevik.MYTMON_ID"

    const val EXTRA_BUY_TYPE: String = "com.veltevik.BUY_TYPE"
    const val EXTRA_BUY_URL: String = "com.veltevik.BUY_URL"
    const val EXTRA_BUY_TITLE: String = "com.veltevik.BUY_TITLE"

    const val EXTRA_DEAL_SUB_TYPE: String = "com.veltevik.DEAL_SUB_TYPE"
    const val EXTRA_SECOND_CATEGORY_SRL: String = "com.veltevik.SECOND_CATEGORY_SRL"
    const val EXTRA_THIRD_CATEGORY_SRL: String = "com.veltevik.THIRD_CATEGORY_SRL"

    const val EXTRA_IS_MULTI: String = "com.veltevik.MULTI"
    const val EXTRA_IS_NOW: String = "com.veltevik.NOW"

    const val EXTRA_EXTRACT_PUSH_KEY: String = "com.veltevik.EXTRACT_PUSH_KEY"

    const val EXTRA_WEB_URL: String = "com.veltevik.WEB_URL"
    const val EXTRA_VIEW_TYPE: String = "com.veltevik.VIEW_TYPE"
    const val EXTRA_DEBUG: String = "com.veltevik.DEBUG"
    const val EXTRA_IS_MODAL: String = "com.veltevik.EXTRA_IS_MODAL"

    const val EXTRA_LOGIN_REQUIRED: String = "com.veltevik.LOGIN_REQUIRED"

    const val EXTRA_CATEGORY_MOBILE_TEXT: String = "com.veltevik.CATEGORY_MOBILE_TEXT"

    const val EXTRA_CATEGORY_ID: String = "com.veltevik.CATEGORY_ID"

    const val EXTRA_CATEGORY_FILTER_LIST: String = "com.veltevik.CATEGORY_FILTER_LIST"

    const val EXTRA_FOCUS_DEAL_ID: String = "com.veltevik.FOCUS_DEAL_ID"

    const val EXTRA_DEAL_TITLE: String = "com.veltevik.DEAL_TITLE"
    const val EXTRA_DEAL_LIST_TYPE: String = "com.veltevik.DEAL_LIST_TYPE"
    const val EXTRA_DEAL_URL: String = "com.veltevik.DEAL_URL"
    /**
     * Unlike its neighbours, this value has no package prefix.
     */
    const val EXTRA_NEW_CATEGORY_SERIAL: String = "category_srl"
    const val EXTRA_DEAL_REFERENCE: String = "com.veltevik.DEAL_REFERENCE"
    const val EXTRA_LAUNCH_OPTION_DEAL_NO: String = "com.veltevik.EXTRA_LAUNCH_OPTION_DEAL_NO"
    const val EXTRA_FOR_DETAIL_VIEW_FROM_DEAL_DETAIL: String = "com.veltevik.DETAIL_VIEW_FROM_DEAL_DETAIL"
    const val EXTRA_FORCE_REFRESH: String = "com.veltevik.FORCE_REFRESH"
    const val EXTRA_CAN_GO_BACK: String = "com.veltevik.CAN_GO_BACK"
    const val EXTRA_SORT_TYPE: String = "com.veltevik.EXTRA_SORT_TYPE"

    // Holder Name 보여주는 용도
    const val EXTRA_SHOW_HOLDERNAME: String = "com.veltevik.SHOW_HOLDERNAME"

    const val EXTRA_SHOW_TRACKING_API: String = "com.veltevik.SHOW_TRACKING_API"

    const val EXTRA_SHOW_ALARM: String = "com.veltevik.EXTRA_SHOW_ALARM"
    const val EXTRA_SHOW_CART: String = "com.veltevik.EXTRA_SHOW_CART"

    const val EXTRA_SHOULD_MOVE_MAIN_AFTER_FINISH: String = "com.veltevik.EXTRA_SHOULD_MOVE_MAIN_AFTER_FINISH"

    const val EXTRA_LAUNCH_PATH: String = "com.veltevik.EXTRA_LAUNCH_PATH"
    const val EXTRA_LAUNCH_PARAM: String = "com.veltevik.EXTRA_LAUNCH_PARAM"
    const val EXTRA_LAUNCH_TYPE: String = "com.veltevik.EXTRA_LAUNCH_TYPE"
    const val EXTRA_LAUNCH_SUB_TYPE: String = "com.veltevik.EXTRA_LAUNCH_SUB_TYPE"
    const val EXTRA_LAUNCH_GROUP_TYPE: String = "com.veltevik.EXTRA_LAUNCH_GROUP_TYPE"
    const val EXTRA_LAUNCH_CATEGORY_SRL: String = "com.veltevik.EXTRA_LAUNCH_CATEGORY_SRL"
    const val EXTRA_LAUNCH_FOCUS_DEAL_SRL: String = "com.veltevik.EXTRA_LAUNCH_FOCUS_DEAL_SRL"
    const val EXTRA_LAUNCH_ID: String = "com.veltevik.EXTRA_LAUNCH_ID"
    const val EXTRA_LAUNCH_TITLE: String = "com.veltevik.EXTRA_LAUNCH_TITLE"
    const val EXTRA_CHANNEL_TAB_INDEX: String = "com.veltevik.EXTRA_CHANNEL_TAB_INDEX"
    const val EXTRA_NEWS_EVENTS: String = "com.veltevik.EXTRA_NEWS_EVENTS"

    const val EXTRA_CHANNEL_DEAL_SORT: String = "com.veltevik.EXTRA_CHANNEL_DEAL_SORT"
    const val EXTRA_CHANNEL_TAB_TITLE: String = "com.veltevik.EXTRA_CHANNEL_TAB_TITLE"

    // Tour Wish 사용 하는 Deal ID Key
    const val EXTRA_TOUR_WISH_DEAL_ID_KEY: String = "tour_wish_deal_id_key"

    const val EXTRA_STORE_ID: String = "com.veltevik.EXTRA_STORE_ID"

    const val EXTRA_MART_CATEGORY_HAS_CHILD: String = "com.veltevik.EXTRA_MART_CATEGORY_HAS_CHILD"

    const val EXTRA_CONTENT_ID: String = "com.veltevik.EXTRA_CONTENT_ID"

    const val EXTRA_IS_MREDIRECT: String = "com.veltevik.IS_MREDIRECT"

    const val EXTRA_OUTLET_BEST_TAB_TITLE1: String = "com.veltevik.EXTRA_OUTLET_BEST_TAB_TITLE1"
    const val EXTRA_OUTLET_BEST_TAB_TITLE2: String = "com.veltevik.EXTRA_OUTLET_BEST_TAB_TITLE2"
    const val EXTRA_OUTLET_SELECTED_FILTERS: String = "com.veltevik.EXTRA_OUTLET_SELECTED_FILTERS"

    const val EXTRA_IS_BUY_OUTLINK: String = "com.veltevik.EXTRA_IS_BUY_OUTLINK"

    const val EXTRA_SUBSCRIPTION_NAME: String = "com.veltevik.EXTRA_SUBSCRIPTION_NAME"
    const val EXTRA_SUBSCRIPTION_NUMBER: String = "com.veltevik.EXTRA_SUBSCRIPTION_NUMBER"
    const val EXTRA_SUBSCRIPTION_PAY_UNIT: String = "com.veltevik.EXTRA_SUBSCRIPTION_PAY_UNIT"
    /**
     * The value ends in URL_REG, the reverse of the constant's name. A search for the stored key
     * text has to use the value string.
     */
    const val EXTRA_SUBSCRIPTION_REG_URL: String = "com.veltevik.EXTRA_SUBSCRIPTION_URL_REG"

    /**
     * The prefix is joined with an underscore instead of a dot, so this key does not start with
     * the dotted prefix the other keys share.
     */
    const val EXTRA_PHOTO_REVIEW_2_DEPTH_CATEGORY: String = "com.veltevik_EXTRA_PHOTO_REVIEW_2_DEPTH_CATEGORY"

    // for Video
    const val EXTRA_VIDEO_PARAM: String = "com.veltevik.EXTRA_VIDEO_PARAM"

    const val EXTRA_DATE: String = "com.veltevik.DATE"
    const val EXTRA_IS_FROM_PUSH_MESSAGE: String = "com.veltevik.EXTRA_IS_FROM_PUSH_MESSAGE"

    // push중 Message - C2DM 메세지
    const val EXTRA_C2DM_MESSAGE: String = "com.veltevik.EXTRA_C2DM_MESSAGE"

    // push중 Message - C2DM 리서브 time
    const val EXTRA_C2DM_RSV: String = "com.veltevik.EXTRA_C2DM_RSV"

    // push중 From MyTmon - C2DM MyTmon에서 실행되었는지
    const val EXTRA_C2DM_FROM_MYTMON: String = "com.veltevik.EXTRA_C2DM_FROM_MYTMON"

    // push - App이 동작중인지 여부
    const val EXTRA_PUSH_MODE_APP_RUNNING: String = "com.veltevik.EXTRA_PUSH_MODE_APP_RUNNING"

    // push - Second Landing인지 여부
    const val EXTRA_PUSH_SECOND_LANDING: String = "com.veltevik.EXTRA_PUSH_SECOND_LANDING"
    const val EXTRA_LAUNCH_FROM_TYPE: String = "com.veltevik.EXTRA_LAUNCH_FROM_TYPE"

    // 키보드 리사이즈 여부
    const val EXTRA_KEYBOARD_RESIZE: String = "com.veltevik.EXTRA_KEYBOARD_RESIZE"

    const val TMON_EXTRA_DISPLAY_PID: String = "com.veltevik.SHOW_DISPLAY_PID"

    // 컨트롤 웹뷰에서 사용되는 타입
    const val WEBVIEW_TYPE_CONTROL_WEBVIEW: String = "webview"

    const val TMON_EXTRA_GATEWAY_TYPE: String = "com.veltevik.GATEWAY_TYPE"

    const val EXTRA_USE_TPIN_FILTER: String = "com.veltevik.EXTRA_USE_TPIN_FILTER"

    // launch activity for result
    const val REQUEST_DEAL: Int = 1

    const val REQUEST_PAYMENT: Int = 2

    const val REQUEST_CART: Int = 4

    const val REQUEST_NONE_TRANSIT: Int = 99

    /**
     * Custom results start at 2. Android reserves -1 for RESULT_OK and 0 for RESULT_CANCELED, and
     * RESULT_FIRST_USER is 1, so these values do not collide with the platform's.
     */
    const val RESULT_GO_URL: Int = 2
    const val RESULT_CLOSE: Int = 4
    const val RESULT_LOGOUT: Int = 5
    const val RESULT_REFRESH: Int = 7
    const val RESULT_PARENT_REFRESH: Int = 8
    const val RESULT_PARENT_MOVE_REFRESH: Int = 9
    const val RESULT_RELOAD: Int = 10
    const val RESULT_GO_HOME: Int = 11
    const val RESULT_NEED_REFRESH: Int = 12

    /**
     * A short key without the package prefix, unlike most extra keys in this object.
     */
    const val KEY_DEAL_NO: String = "dealNo"

    //REQUEST CODE
    const val REQUEST_WEB_GALLERY: Int = 2016
    const val REQUEST_WEB_GALLERY_SAMSUNG: Int = 2017
    const val REQUEST_GALLERY: Int = 2015
    const val REQUEST_CHAT: Int = 7
    const val REQUEST_LOGIN_FOR_CHAT: Int = 8
    const val REQUEST_CONTACT: Int = 2018
    const val REQUEST_UPLOAD: Int = 2019

    /**
     * The key under which the selected tab alias is stored; it pairs with
     * TABBAR_SELECTED_LAST_STATE.
     */
    const val KEY_TABBAR_SELECTED_ALIAS: String = "com.veltevik.tabbar.alias"

    const val ACTIVITY_LOGIN_BY_WISHLIST: Int = 112
    const val ACTIVITY_LOGIN_BY_BUY_NOW: Int = 113
    const val ACTIVITY_LOGIN_FOR_REFRESH: Int = 114
    const val ACTIVITY_LOGIN_FOR_SETTINGS: Int = 115
    const val ACTIVITY_LOGIN_FOR_ADD_TO_CART: Int = 129
    const val ACTIVITY_LOGIN_FOR_CS_CENTER: Int = 130
    const val ACTIVITY_LOGIN_FOR_EVENT_USE: Int = 1193
    const val ACTIVITY_LOGIN_FOR_MY_REVIEW: Int = 217
    const val ACTIVITY_LOGIN_FOR_ADULT_CERTIFICATE_ON_REVIEW: Int = 1190
    const val ACTIVITY_LOCATION_SETTINGS: Int = 1192

    const val ACTIVITY_WEBVIEW_BY_FOOTER: Int = 119
    const val ACTIVITY_LOGIN_FOR_BANK_TRANSFER: Int = 128
    const val ACTIVITY_LOGIN_FOR_BUY: Int = 127
    const val ACTIVITY_HOME_HALF_EVENT: Int = 121

    const val ACTIVITY_ADULT_CERTIFICATE_ON_REVIEW: Int = 1180

    const val ACTIVITY_ADULT_CERTIFICATE_ON_BUY: Int = 1181

    const val ACTIVITY_ADULT_CERTIFICATE_ON_ADD_TO_CART: Int = 1182

    /**
     * The result codes for the adult-check screens are consecutive, with 11110 for not
     * certificated and 11111 for certificated. Receivers compare them exactly.
     */
    const val ACTIVITY_RESULT_ADULT_NOT_CERTIFICATED: Int = 11110

    const val ACTIVITY_RESULT_ADULT_CERTIFICATED: Int = 11111

    const val ACTIVITY_RESULT_PHOTO_REVIEW_REFRESH: Int = 11112

    /**
     * Tab-change and drawer-change results are separate codes, 9111 and 9112. A receiver can
     * therefore react to each one differently.
     */
    const val ACTIVITY_RESULT_CODE_FOR_TAB_CHANGED: Int = 9111

    const val ACTIVITY_RESULT_CODE_FOR_DRAWER_CHANGED: Int = 9112

    const val ACTIVITY_REQUEST_CODE_APP_SETTING: Int = 11134

    const val ACTIVITY_REQUEST_BRAND_FILTER: Int = 11136

    const val EXTRA_HOME_TAB_INDEX: String = "com.veltevik.EXTRA_HOME_TAB_INDEX"

    const val EXTRA_HOME_TAB_MOVE_INFO: String = "com.veltevik.EXTRA_HOME_TAB_MOVE_INFO"

    const val ACTIVITY_REQUEST_OFFLINE_PAYMENT_PASSWORD: Int = 11201

    const val EXTRA_IS_API_INITIALIZED: String = "com.veltevik.EXTRA_IS_API_INITIALIZED"

    const val ACTIVITY_LOGIN_FOR_BUY_NEW_MEMEBER_EVENT: Int = 1195

    const val ACTIVITY_LOGIN_FOR_MART: Int = 1194

    const val ACTIVITY_LOGIN_FOR_CALLAPP_WEBVIEW_DO_AFTER_LOGIN: Int = 1197

    const val ACTIVITY_LOGIN_FAIL_FOR_SUPERMART_POPUP: Int = 1199

    const val EXTRA_IS_FROM_CALLAPP_WEBVIEW_DO_AFTER_LOGIN: String = "com.veltevik.EXTRA_IS_FROM_CALLAPP_WEBVIEW_DO_AFTER_LOGIN"

    const val ACTIVITY_WEB_PAGER_REQUEST_CODE: Int = 11133

    const val ACTIVITY_REQUEST_CODE_TOUR_FIT_WEB: Int = 11135

    const val ACTIVITY_LOGIN_FOR_PUSH_ALARM: Int = 1196
    const val EXTRA_CALLBACK_SCRIPTNAME: String = "com.veltevik.EXTRA_CALLBACK_SCRIPTNAME"

    const val ACTIVITY_ALARMLIST_FOR_NOTICE_RESALE: Int = 216

    const val ACTIVITY_MYTMON_FOR_CHILD_VIEW: Int = 210

    const val ACTIVITY_MYTMON_FOR_CHILD_VIEW_POPUP: Int = 212

    const val ACTIVITY_MYTMON_FOR_CHILD_VIEW_MEMBER: Int = 214

    const val ACTIVITY_MYTMON_FOR_CHILD_VIEW_TALK: Int = 215

    const val EXTRA_LAUNCH_BASE: String = "com.veltevik.EXTRA_LAUNCH_BASE"

    const val ACTIVITY_REQUEST_RESULT_REFRESH: Int = 11138

    const val ACTIVITY_REQUEST_MY_REVIEW: Int = 11137

    const val EXTRA_OPTIONAL_SERIAL: String = "com.veltevik.EXTRA_OPTIONAL_SERIAL"

    const val EXTRA_LIST_VIEW_TYPE: String = "com.veltevik.EXTRA_LIST_VIEW_TYPE"

    const val EXTRA_PLANNING_ID: String = "com.veltevik.EXTRA_PLANNING_ID"

    const val EXTRA_NEED_HISTORY_LAYOUT: String = "com.veltevik.EXTRA_NEED_HISTORY_LAYOUT"

    const val EXTRA_PLAN_ITG_SEPARATOR_SEQ_ID: String = "com.veltevik.EXTRA_PLAN_ITG_SEPARATOR_SEQ_ID"

    const val EXTRA_PLAN_ITG_SEARCH_KEYWORD: String = "com.veltevik.EXTRA_PLAN_ITG_SEARCH_KEYWORD"

    const val EXTRA_POPUP_INFO_LIST: String = "com.veltevik.EXTRA_POPUP_INFO_LIST"

    const val EXTRA_POPUP_INFO: String = "com.veltevik.EXTRA_POPUP_INFO"

    const val EXTRA_BUNDLE_DELIVERY_PARTNER_NO: String = "com.veltevik.EXTRA_BUNDLE_PARTNER_NO"

    const val EXTRA_BUNDLE_DELIVERY_TEMPLATE_NO: String = "com.veltevik.EXTRA_BUNDLE_TEMPLATE_NO"

    const val EXTRA_BUNDLE_DELIVERY_EMERGENCY_STATE: String = "com.veltevik.EXTRA_IS_EMERGENCY_STATE"

    /**
     * Plan-list keys are short lowercase names without the package prefix. They must match what
     * the receiving screen reads.
     */
    const val COMMON_PLAN_LIST_TYPE: String = "plantype"

    const val COMMON_PLAN_LIST_VERSION: String = "version"

    const val COMMON_PLAN_LIST_SCOPE: String = "scope"

    const val COMMON_PLAN_LIST_IS_FROM_HOME: String = "is_from_home"

    /**
     * A Float ratio. Multiplying a width of 1080 by it gives 356.4, so callers need to round or
     * truncate to get an Int size.
     */
    const val COMMON_BANNER_SIZE_RATIO: Float = 0.33F

    // API 환경변수
    const val EXTRA_API_HOST_NAME: String = "com.veltevik.API_HOSTNAME"
    const val EXTRA_API_PATH_PREFIX: String = "com.veltevik.API_PATH_PREFIX"
    const val EXTRA_POPUP_INFO_LIST_EMPTY: String = "com.veltevik.EXTRA_POPUP_INFO_LIST_EMPTY"

    /**
     * An action string with no package prefix. Senders and receivers must use this exact text.
     */
    const val TMON_ACTION_LANDING_PUSH: String = "tmon_action_landing_push"

    const val EXTRA_MENU_ALIAS: String = "com.veltevik.EXTRA_MENU_ALIAS"

    const val ACTIVITY_RETRY_ON_NETWORK_ERROR_PAGE: Int = 1198

    const val EXTRA_IS_SHOW_TABBAR: String = "com.veltevik.EXTRA_IS_SHOW_TABBAR"

    const val EXTRA_IS_SHOW_TITLE_BAR: String = "com.veltevik.EXTRA_IS_SHOW_TITLE_BAR"

    const val TMON_EXTRA_CHAT_HOST_TYPE: String = "com.veltevik.CHAT_HOST_TYPE"

    const val EXTRA_IS_CAN_LOGOUT: String = "com.veltevik.IS_CAN_LOGOUT"

    const val EXTRA_CALLAPP_PARAM: String = "com.veltevik.EXTRA_CALLAPP_PARAM"

    const val EXTRA_LBS_TERMS_FIRST: String = "lbs_terms_first"

    const val EXTRA_CS_PHONE_NUMBER: String = "cs_phone_number"

    /**
     * A Bundle key for saved instance state, not an Intent extra. It is written and read across a
     * recreation of the same screen.
     */
    const val SAVE_STATE_LISTINDEX: String = "com.veltevik.save_state.listindex"

    /**
     * SNS
     */
    const val EXTRA_SNS_RESULT: String = "sns_result"

    /**
     * A plain lowercase key, outside the package-prefixed naming of most extras.
     */
    const val EXTRA_OVERRIDING_PENDING_TRANSITION: String = "overriding_pending_transition"

    const val EXTRA_PUSH_ID: String = "com.veltevik.EXTRA_PUSH_ID"

    const val EXTRA_OFFLINE_PAYMENT_AUTH_TOKEN: String = "com.veltevik.EXTRA_OFFLINE_PAYMENT_AUTH_TOKEN"

    /**
     * result key
     */
    const val EXTRA_RESULT_REF_BUNDLE: String = "com.veltevik.EXTRA_RESULT_REF_BUNDLE"

    /**
     * request key
     */
    const val EXTRA_REQUEST_CODE: String = "com.veltevik.EXTRA_REQUEST_CODE"

    /**
     * Like the other extras, the key is only a name. The receiving screen decides what value type
     * it reads under it.
     */
    const val EXTRA_REFRESH_PARENT: String = "com.veltevik.EXTRA_REFRESH_PARENT"

    const val EXTRA_CLOSE_SCRIPT: String = "com.veltevik.EXTRA_CLOSE_SCRIPT"

    const val EXTRA_IS_SHOW_BACK_BUTTON: String = "com.veltevik.EXTRA_IS_SHOW_BACK_BUTTON"

    const val EXTRA_LAUNCH_TARGET: String = "com.veltevik.EXTRA_LAUNCH_TARGET"

    const val EXTRA_OPT_DEAL_ID: String = "com.veltevik.EXTRA_OPT_DEAL_ID"

    const val EXTRA_FULL_FRAME: String = "com.veltevik.EXTRA_FULL_FRAME"

    /**
     * The last key follows the common pattern of the package prefix plus the constant's name.
     */
    const val EXTRA_IS_HISTORY: String = "com.veltevik.EXTRA_IS_HISTORY"
}
