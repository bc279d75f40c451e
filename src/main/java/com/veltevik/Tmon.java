/*
 * Holds the app-wide constants (intent extra keys, request and result codes, sort keys,
 * notification ids) and the mutable static state that screens share, along with a few helpers
 * built on that state. The session id lives on one lazily created instance; the JSON mapper is
 * built once under double-checked locking; footer info is read from Preferences the first time it
 * is needed and then cached. The network-error helpers all start NetworkErrorActivity, and one of
 * them is gated by IS_OPENED_NETWORK_ERROR_PAGE so that only the first caller opens the page.
 * getSecureRunAppState compares a launch referrer against trustedPackages and builds a diagnostic
 * text only when no entry matches.
 */
package com.veltevik;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.veltevik.analytics.analyst.crashlytics.FirebaseExperienceHelper;
import com.veltevik.type.RecommendSearchKeyword;
import com.veltevik.common.activity.NetworkErrorActivity;
import com.veltevik.preferences.Preferences;
import com.veltevik.splash.SplashActivity;
import com.veltevik.type.FooterInfo;
import com.veltevik.type.TmonMenuType;
import com.veltevik.util.Log;
import com.veltevik.util.UIUtils;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * static 정적 변수와 함수들을 보관하는 공간
 */
public class Tmon {
	public static final String DEFAULT_STORE = "http://market.android.com/details?id=com.veltevik";

	public static final String PACKAGE_NAME_WORKING = "com.veltevik.working";

	public static final String FACEBOOK_APP_ID = "YOUR_FACEBOOK_APP_ID";

	/**
	 * This is an IANA zone id of the kind java.util.TimeZone.getTimeZone accepts, so a misspelling
	 * would quietly fall back to GMT there instead of failing.
	 */
	public static final String TIME_ZONE_SEOUL = "Asia/Seoul";

	/**
	 * These plan-list key names carry no package prefix, so they must match exactly the names the
	 * receiving side reads.
	 */
	public static final String COMMON_PLAN_LIST_VERSION = "version";

	public static final String COMMON_PLAN_LIST_SCOPE = "scope";

	public static final String COMMON_PLAN_LIST_TYPE = "plantype";

	public static final String COMMON_PLAN_LIST_IS_FROM_HOME = "is_from_home";

	public static final String YOUTUBE_API_KEY_BASE64 = "QUj0KOU3HibURCFHsVFzP5bMBG2DJqnDSLDrsNivLgo8BnKlDWnQ";

	/**
	 * These sort-order values are plain lower-case words, and the receiving side matches them as
	 * exact strings.
	 */
	public static final String ORDER_BY_REVIEWS = "reviews";
	public static final String ORDER_BY_DATE = "date";
	public static final String ORDER_BY_SATISFACTION = "satisfaction";
	public static final String ORDER_BY_POPULAR = "popular";
	public static final String ORDER_BY_LOWPRICE = "lowprice";
	public static final String TMON_ACTION_LANDING_PUSH = "tmon_action_landing_push";

	/**
	 * Most extra keys carry the package name as a prefix so they stay distinct from extras other
	 * components put in the same Intent. A few keys, such as supportZoom or sns_result, are bare,
	 * so the sender and the reader must use these exact strings.
	 */
	public static final String EXTRA_TITLE = "com.veltevik.TITLE";
	public static final String EXTRA_WEB_URL = "com.veltevik.WEB_URL";
	public static final String EXTRA_LOGIN_REQUIRED = "com.veltevik.LOGIN_REQUIRED";
	public static final String EXTRA_IS_MREDIRECT = "com.veltevik.IS_MREDIRECT";
	public static final String EXTRA_IS_REDIRECT = "com.veltevik.IS_REDIRECT";
	public static final String EXTRA_VENDOR_TEL = "com.veltevik.VENDOR_TEL";
	public static final String EXTRA_UPLOAD_URL = "com.veltevik.UPLOAD_URL";
	public static final String EXTRA_UPLOAD_CALLBACK = "com.veltevik.UPLOAD_CALLBACK";
    public static final String EXTRA_SUPPORT_ZOOM = "supportZoom";
    public static final String EXTRA_OVERRIDING_PENDING_TRANSITION = "overriding_pending_transition";
    public static final String EXTRA_LBS_TERMS_FIRST = "lbs_terms_first";
    public static final String EXTRA_CLOSE_SCRIPT = "com.veltevik.EXTRA_CLOSE_SCRIPT";
	public static final String EXTRA_CS_PHONE_NUMBER = "cs_phone_number";
	public static final String EXTRA_SHOW_ALARM = "com.veltevik.EXTRA_SHOW_ALARM";
	public static final String EXTRA_FORCE_REFRESH = "com.veltevik.FORCE_REFRESH";
	public static final String EXTRA_CALLAPP_PARAM = "com.veltevik.EXTRA_CALLAPP_PARAM";
	public static final String EXTRA_VIDEO_PARAM = "com.veltevik.EXTRA_VIDEO_PARAM";
	public static final String EXTRA_SHOW_CART = "com.veltevik.EXTRA_SHOW_CART";
	public static final String EXTRA_VENDOR_NAME = "com.veltevik.VENDOR_NAME";
	public static final String EXTRA_MENU_ALIAS = "com.veltevik.EXTRA_MENU_ALIAS";
	public static final String EXTRA_IS_WITH_US = "com.veltevik.EXTRA_IS_WITH_US";
	public static final String EXTRA_SNS_RESULT = "sns_result";
	public static final String EXTRA_IS_API_INITIALIZED = "com.veltevik.EXTRA_IS_API_INITIALIZED";
	public static final String EXTRA_USE_TPIN_FILTER = "com.veltevik.EXTRA_USE_TPIN_FILTER";

	public static final String EXTRA_API_PATH_PREFIX = "com.veltevik.API_PATH_PREFIX";
	public static final String EXTRA_API_HOST_NAME = "com.veltevik.API_HOSTNAME";
	public static final String EXTRA_PUSH_MODE_APP_RUNNING = "com.veltevik.EXTRA_PUSH_MODE_APP_RUNNING";
	public static final String EXTRA_SHOW_TRACKING_API = "com.veltevik.SHOW_TRACKING_API";
	public static final String EXTRA_DEBUG = "com.veltevik.DEBUG";

	public static final String SAVE_STATE_LISTINDEX = "com.veltevik.save_state.listindex";
	public static final String EXTRA_SHOW_HOLDERNAME = "com.veltevik.SHOW_HOLDERNAME";
	public static final String TMON_EXTRA_DISPLAY_PID = "com.veltevik.SHOW_DISPLAY_PID";
	public static final String TMON_EXTRA_GATEWAY_TYPE = "com.veltevik.GATEWAY_TYPE";
    public static final String TMON_EXTRA_CHAT_HOST_TYPE = "com.veltevik.CHAT_HOST_TYPE";

    /**
     * These request codes go to startActivityForResult, and onActivityResult tells the requests
     * apart only by the number. Any two codes one activity can receive must therefore differ.
     */
    public static final int REQUEST_NONE_TRANSIT = 99;
	public static final int REQUEST_CART = 4;
	public static final int REQUEST_PAYMENT = 2;
	public static final int REQUEST_DEAL = 1;
	public static final int REQUEST_CHAT = 7;
	public static final int REQUEST_LOGIN_FOR_CHAT = 8;
	public static final int REQUEST_CONTACT = 2018;
	public static final int REQUEST_GALLERY = 2015;
	public static final int REQUEST_WEB_GALLERY = 2016;
	public static final int REQUEST_WEB_GALLERY_SAMSUNG = 2017;
	public static final int REQUEST_UPLOAD = 2019;
	
	/**
	 * These codes are passed to setResult. None equals Activity.RESULT_OK (-1), RESULT_CANCELED
	 * (0) or RESULT_FIRST_USER (1), so they can be told apart from the platform's own results.
	 */
	public static final int RESULT_GO_URL = 2;
	public static final int RESULT_CLOSE = 4;
	public static final int RESULT_LOGOUT = 5;
	public static final int RESULT_REFRESH = 7;
	public static final int RESULT_PARENT_REFRESH = 8;
	public static final int RESULT_PARENT_MOVE_REFRESH = 9;
	public static final int RESULT_RELOAD = 10;
	public static final int RESULT_GO_HOME = 11;

	/**
	 * These are further request codes matched in onActivityResult. Their values are spread across
	 * several ranges (112–130, 210–217, 1180–1199, 9111–9112, 11110–11138), so a new code has to
	 * be checked against all of them, not only its neighbours.
	 */
	public static final int ACTIVITY_LOGIN_BY_BUY_NOW = 113;
	public static final int ACTIVITY_LOGIN_BY_WISHLIST = 112;
	public static final int ACTIVITY_LOGIN_FOR_ADD_TO_CART = 129;
	public static final int ACTIVITY_LOGIN_FOR_CS_CENTER = 130;
	public static final int ACTIVITY_LOGIN_FOR_REFRESH = 114;
	public static final int ACTIVITY_LOGIN_FOR_SETTINGS = 115;
	public static final int ACTIVITY_LOGIN_FOR_BANK_TRANSFER = 128;
	public static final int ACTIVITY_LOGIN_FOR_BUY = 127;
	public static final int ACTIVITY_WEBVIEW_BY_FOOTER = 119;
    public static final int ACTIVITY_HOME_HALF_EVENT = 121;
	public static final int ACTIVITY_RESULT_CODE_FOR_TAB_CHANGED = 9111;
	public static final int ACTIVITY_RESULT_CODE_FOR_DRAWER_CHANGED = 9112;
	public static final int ACTIVITY_MYTMON_FOR_CHILD_VIEW_POPUP = 212;
	public static final int ACTIVITY_MYTMON_FOR_CHILD_VIEW = 210;
	public static final int ACTIVITY_MYTMON_FOR_CHILD_VIEW_MEMBER = 214;
	public static final int ACTIVITY_MYTMON_FOR_CHILD_VIEW_TALK = 215;
	public static final int ACTIVITY_ALARMLIST_FOR_NOTICE_RESALE = 216;
	public static final int ACTIVITY_REQUEST_CODE_APP_SETTING = 11134;
	public static final int ACTIVITY_REQUEST_CODE_TOUR_FIT_WEB = 11135; 
	public static final int ACTIVITY_REQUEST_BRAND_FILTER = 11136;
	public static final int ACTIVITY_REQUEST_MY_REVIEW = 11137;
	public static final int ACTIVITY_REQUEST_RESULT_REFRESH = 11138;

	public static final int ACTIVITY_RESULT_PHOTO_REVIEW_REFRESH = 11112;
	public static final int ACTIVITY_RESULT_ADULT_NOT_CERTIFICATED = 11110;
	public static final int ACTIVITY_RESULT_ADULT_CERTIFICATED = 11111;
	public static final int ACTIVITY_WEB_PAGER_REQUEST_CODE = 11133;
	public static final int ACTIVITY_ADULT_CERTIFICATE_ON_REVIEW = 1180;
	public static final int ACTIVITY_ADULT_CERTIFICATE_ON_BUY = 1181;
	public static final int ACTIVITY_ADULT_CERTIFICATE_ON_ADD_TO_CART = 1182;
	public static final int ACTIVITY_LOGIN_FOR_ADULT_CERTIFICATE_ON_REVIEW = 1190;
	public static final int ACTIVITY_LOCATION_SETTINGS = 1192;
	public static final int ACTIVITY_LOGIN_FOR_EVENT_USE = 1193;
	public static final int ACTIVITY_LOGIN_FOR_MART = 1194;
	public static final int ACTIVITY_LOGIN_FOR_BUY_NEW_MEMEBER_EVENT = 1195;
	public static final int ACTIVITY_LOGIN_FOR_PUSH_ALARM = 1196;
	public static final int ACTIVITY_LOGIN_FOR_CALLAPP_WEBVIEW_DO_AFTER_LOGIN = 1197;
	public static final int ACTIVITY_LOGIN_FOR_MY_REVIEW = 217;
	/**
	 * openNetworkErrorPage(Context, boolean) uses this code, so the calling activity sees the
	 * error page's result under 1198.
	 */
	public static final int ACTIVITY_RETRY_ON_NETWORK_ERROR_PAGE = 1198;
	public static final int ACTIVITY_LOGIN_FAIL_FOR_SUPERMART_POPUP   = 1199;
	/**
	 * NotificationManager replaces a notification posted again with the same id. Three distinct
	 * ids therefore let up to three of these notifications show at the same time.
	 */
	public static final int NOTIFICATION_ID2 = 25446240;
	public static final int NOTIFICATION_ID3 = 35446240;
	public static final int NOTIFICATION_ID = 15446240;
	public static final String WEBVIEW_TYPE_CONTROL_WEBVIEW = "webview";

	/**
	 * These launch extras share one prefix and together describe where a launch should land; each
	 * one is read by its own key.
	 */
	public static final String EXTRA_LAUNCH_TYPE = "com.veltevik.EXTRA_LAUNCH_TYPE";
	public static final String EXTRA_LAUNCH_SUB_TYPE = "com.veltevik.EXTRA_LAUNCH_SUB_TYPE";
	public static final String EXTRA_LAUNCH_GROUP_TYPE = "com.veltevik.EXTRA_LAUNCH_GROUP_TYPE";
	public static final String EXTRA_LAUNCH_TARGET = "com.veltevik.EXTRA_LAUNCH_TARGET";
	public static final String EXTRA_LAUNCH_ID = "com.veltevik.EXTRA_LAUNCH_ID";
	public static final String EXTRA_LAUNCH_TITLE = "com.veltevik.EXTRA_LAUNCH_TITLE";
	public static final String EXTRA_LAUNCH_FOCUS_DEAL_SRL = "com.veltevik.EXTRA_LAUNCH_FOCUS_DEAL_SRL";
	public static final String EXTRA_LAUNCH_CATEGORY_SRL = "com.veltevik.EXTRA_LAUNCH_CATEGORY_SRL";
	public static final String EXTRA_LAUNCH_PARAM = "com.veltevik.EXTRA_LAUNCH_PARAM";
	public static final String EXTRA_LAUNCH_PATH = "com.veltevik.EXTRA_LAUNCH_PATH";
	public static final String EXTRA_LAUNCH_BASE = "com.veltevik.EXTRA_LAUNCH_BASE";
	public static final String EXTRA_LAUNCH_FROM_TYPE = "com.veltevik.EXTRA_LAUNCH_FROM_TYPE";

	public static final String EXTRA_IS_FROM_PUSH_MESSAGE = "com.veltevik.EXTRA_IS_FROM_PUSH_MESSAGE";
	public static final String EXTRA_IS_SHOW_TABBAR = "com.veltevik.EXTRA_IS_SHOW_TABBAR";
	public static final String EXTRA_IS_FROM_CALLAPP_WEBVIEW_DO_AFTER_LOGIN = "com.veltevik.EXTRA_IS_FROM_CALLAPP_WEBVIEW_DO_AFTER_LOGIN";
	public static final String EXTRA_IS_SHOW_TITLE_BAR = "com.veltevik.EXTRA_IS_SHOW_TITLE_BAR";
	public static final String EXTRA_IS_SHOW_BACK_BUTTON = "com.veltevik.EXTRA_IS_SHOW_BACK_BUTTON";
	public static final String EXTRA_IS_BUY_OUTLINK = "com.veltevik.EXTRA_IS_BUY_OUTLINK";
	public static final String EXTRA_NO_SEE_EVENT = "com.veltevik.EXTRA_NO_SEE_EVENT";
	public static final String EXTRA_DEAL_LIST_TYPE = "com.veltevik.DEAL_LIST_TYPE";
	public static final String EXTRA_IS_MODAL = "com.veltevik.EXTRA_IS_MODAL";

	public static final String EXTRA_LAUNCH_OPTION_DEAL_NO = "com.veltevik.EXTRA_LAUNCH_OPTION_DEAL_NO";
	public static final String EXTRA_PUSH_SECOND_LANDING = "com.veltevik.EXTRA_PUSH_SECOND_LANDING";

	public static final String EXTRA_FULL_FRAME = "com.veltevik.EXTRA_FULL_FRAME";
	public static final String EXTRA_CAN_GO_BACK = "com.veltevik.CAN_GO_BACK";
	public static final String EXTRA_EVENT_URI = "com.veltevik.EVENT_URI";
	public static final String EXTRA_C2DM_FROM_MYTMON = "com.veltevik.EXTRA_C2DM_FROM_MYTMON";
	public static final String EXTRA_C2DM_MESSAGE = "com.veltevik.EXTRA_C2DM_MESSAGE";
	public static final String EXTRA_C2DM_RSV = "com.veltevik.EXTRA_C2DM_RSV";
	public static final String EXTRA_BUY_TYPE = "com.veltevik.BUY_TYPE";
	public static final String EXTRA_BUY_TITLE = "com.veltevik.BUY_TITLE";
	public static final String EXTRA_BUY_URL = "com.veltevik.BUY_URL";
	public static final String EXTRA_CART_KEY = "com.veltevik.CART_KEY";
	public static final String EXTRA_SHOULD_MOVE_MAIN_AFTER_FINISH = "com.veltevik.EXTRA_SHOULD_MOVE_MAIN_AFTER_FINISH";


	public static final String EXTRA_PUSH_ID = "com.veltevik.EXTRA_PUSH_ID";
	public static final String EXTRA_EXTRACT_PUSH_KEY = "com.veltevik.EXTRACT_PUSH_KEY";
	public static final String EXTRA_RESULT_REF_BUNDLE = "com.veltevik.EXTRA_RESULT_REF_BUNDLE";
    public static final String EXTRA_REQUEST_CODE = "com.veltevik.EXTRA_REQUEST_CODE";
	public static final String EXTRA_POPUP_INFO = "com.veltevik.EXTRA_POPUP_INFO";
    public static final String EXTRA_POPUP_INFO_LIST = "com.veltevik.EXTRA_POPUP_INFO_LIST";
    public static final String EXTRA_POPUP_INFO_LIST_EMPTY = "com.veltevik.EXTRA_POPUP_INFO_LIST_EMPTY";
	public static final String EXTRA_REFRESH_PARENT = "com.veltevik.EXTRA_REFRESH_PARENT";

	public static final String EXTRA_NEWS_EVENTS = "com.veltevik.EXTRA_NEWS_EVENTS";
	public static final String EXTRA_CONTENT_ID = "com.veltevik.EXTRA_CONTENT_ID";

    public static final String EXTRA_DEAL_TITLE = "com.veltevik.DEAL_TITLE";
    public static final String EXTRA_DEAL_ID = "com.veltevik.DEAL_ID";
    public static final String EXTRA_DEAL_REFERENCE = "com.veltevik.DEAL_REFERENCE";
    public static final String EXTRA_DEAL_URL = "com.veltevik.DEAL_URL";
    public static final String EXTRA_DEAL_SUB_TYPE = "com.veltevik.DEAL_SUB_TYPE";

	public static final String EXTRA_NO = "com.veltevik.NO";

	public static final String EXTRA_CATEGORY = "com.veltevik.CATEGORY";
	public static final String EXTRA_SUB_CATEGORY = "com.veltevik.SUB_CATEGORY";
    public static final String EXTRA_PARENT_CATEGORY = "com.veltevik.PARENT_CATEGORY";
	public static final String EXTRA_SORT_TYPE = "com.veltevik.EXTRA_SORT_TYPE";

	public static final String EXTRA_LATITUDE = "com.veltevik.LATITUDE";
	public static final String EXTRA_LONGITUDE = "com.veltevik.LONGITUDE";

	public static final String EXTRA_OUTLET_BEST_TAB_TITLE1 = "com.veltevik.EXTRA_OUTLET_BEST_TAB_TITLE1";
	public static final String EXTRA_OUTLET_BEST_TAB_TITLE2 = "com.veltevik.EXTRA_OUTLET_BEST_TAB_TITLE2";

	public static final String EXTRA_CATEGORY_FILTER_LIST = "com.veltevik.CATEGORY_FILTER_LIST";

	public static final String EXTRA_FILTERS = "com.veltevik.EXTRA_FILTERS";
    public static final String EXTRA_OPTIONAL_SERIAL = "com.veltevik.EXTRA_OPTIONAL_SERIAL";
	public static final String EXTRA_PINCH_ZOOM_FORCE_ENABLE = "com.veltevik.PINCH_ZOOM_FORCE_ENABLE";
	public static final String EXTRA_EVENT_ID = "com.veltevik.EVENT_ID";
    public static final String EXTRA_DATE = "com.veltevik.DATE";
	public static final String EXTRA_LOCATION = "com.veltevik.LOCATION";
	public static final String EXTRA_IS_NOW = "com.veltevik.NOW";
	public static final String EXTRA_IS_HISTORY = "com.veltevik.EXTRA_IS_HISTORY";
	public static final String EXTRA_IS_MULTI = "com.veltevik.MULTI";
	public static final String EXTRA_TOUR_WISH_DEAL_ID_KEY = "tour_wish_deal_id_key";
	public static final String EXTRA_PLANNING_ID = "com.veltevik.EXTRA_PLANNING_ID";
	public static final String EXTRA_SECOND_CATEGORY_SRL = "com.veltevik.SECOND_CATEGORY_SRL";
	public static final String EXTRA_THIRD_CATEGORY_SRL = "com.veltevik.THIRD_CATEGORY_SRL";
	public static final String EXTRA_MYTMON_ID = "com.veltevik.MYTMON_ID";
	public static final String EXTRA_CATEGORY_MOBILE_TEXT = "com.veltevik.CATEGORY_MOBILE_TEXT";
	public static final String EXTRA_CATEGORY_ID = "com.veltevik.CATEGORY_ID";
	public static final String EXTRA_LIST_VIEW_TYPE = "com.veltevik.EXTRA_LIST_VIEW_TYPE";
	public static final String EXTRA_VIEW_TYPE = "com.veltevik.VIEW_TYPE";
	public static final String EXTRA_NEW_CATEGORY_SERIAL = "category_srl";

	public static final String EXTRA_FOCUS_DEAL_ID = "com.veltevik.FOCUS_DEAL_ID";
	public static final String EXTRA_FOR_DETAIL_VIEW_FROM_DEAL_DETAIL = "com.veltevik.DETAIL_VIEW_FROM_DEAL_DETAIL";
	public static final String EXTRA_PARTNER_SRL = "com.veltevik.PARTNER_SRL";
	public static final String EXTRA_PARTNER_NAME = "com.veltevik.PARTNER_NAME";

	public static final String EXTRA_BUNDLE_DELIVERY_EMERGENCY_STATE = "com.veltevik.EXTRA_IS_EMERGENCY_STATE";
	public static final String EXTRA_BUNDLE_DELIVERY_PARTNER_NO = "com.veltevik.EXTRA_BUNDLE_PARTNER_NO";
	public static final String EXTRA_BUNDLE_DELIVERY_TEMPLATE_NO = "com.veltevik.EXTRA_BUNDLE_TEMPLATE_NO";

	public static final String EXTRA_LOAD_OVERVIEW_MODE = "loadOverviewMode";
	public static final String EXTRA_IS_CAN_LOGOUT = "com.veltevik.IS_CAN_LOGOUT";

	public static final String EXTRA_WEBVIEW_CLOSE_WHEN_OTHER_ACTIVITY_STARTS = "com.veltevik.WEBVIEW_CLOSE_WHEN_OTHER_ACTIVITY_STARTS";
	public static final String EXTRA_KEYBOARD_RESIZE = "com.veltevik.EXTRA_KEYBOARD_RESIZE";
	public static final String EXTRA_OPT_DEAL_ID = "com.veltevik.EXTRA_OPT_DEAL_ID";
	public static final String EXTRA_STORE_ID = "com.veltevik.EXTRA_STORE_ID";
    public static final String EXTRA_CALLBACK_SCRIPTNAME = "com.veltevik.EXTRA_CALLBACK_SCRIPTNAME";
	public static final String EXTRA_NEED_HISTORY_LAYOUT = "com.veltevik.EXTRA_NEED_HISTORY_LAYOUT";
	public static final String EXTRA_MART_CATEGORY_HAS_CHILD = "com.veltevik.EXTRA_MART_CATEGORY_HAS_CHILD";
	public static final String EXTRA_OUTLET_SELECTED_FILTERS = "com.veltevik.EXTRA_OUTLET_SELECTED_FILTERS";

	public static final String EXTRA_PHOTO_REVIEW_2_DEPTH_CATEGORY = "com.veltevik_EXTRA_PHOTO_REVIEW_2_DEPTH_CATEGORY";
	public static final String EXTRA_PLAN_ITG_SEPARATOR_SEQ_ID = "com.veltevik.EXTRA_PLAN_ITG_SEPARATOR_SEQ_ID";

	public static final String EXTRA_PLAN_ITG_SEARCH_KEYWORD = "com.veltevik.EXTRA_PLAN_ITG_SEARCH_KEYWORD";

    /**
     * These debug switches are plain mutable statics that default to false. They are not volatile,
     * so a change made on one thread is not guaranteed to be seen at once on another.
     */
    public static boolean DEBUG = false;
    public static boolean SHOW_VIEW_HOLDER_NAME = false;
    public static boolean SHOW_TRACKING_API_VIEW = false;
    public static boolean SHOW_KEYWORD_ALARM_POPUP = false;
    public static boolean API_DEBUG = false;
    /**
     * The JSON mapper uses this pattern for every Date it writes or reads, so changing it changes
     * the wire format of all dates. It sets no time zone, so SimpleDateFormat applies the JVM's
     * default zone.
     */
    public static final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	/**
	 * volatile is what makes the double-checked locking in getJsonMapper work: without it another
	 * thread could see a non-null reference before the mapper's configuration writes are visible.
	 */
	public static volatile ObjectMapper mapper = null;

	public static final float COMMON_BANNER_SIZE_RATIO = 0.33f;

    /**
     * getTmon creates this object on first use. Its only instance field is sessionId, so setting
     * instance back to null also drops the current session id.
     */
    public static Tmon instance = null;

    /**
     * The first call creates the instance and every later call returns that same object, until
     * something assigns instance again.
     */
    public static Tmon getTmon() {
        if(instance == null) {
            instance = new Tmon();
        }
        return instance;
    }
    /**
     * A null or empty value means no session has started yet; getSessionId fills it in on demand.
     */
    public String sessionId;

    /**
     * This creates a random UUID string (36 characters, in the 8-4-4-4-12 hex pattern) the first
     * time it is called, or after a reset, and returns that same string on every call after that.
     * TextUtils.isEmpty treats null and "" alike, so either state triggers a new id.
     */
    public static String getSessionId() {
        if(TextUtils.isEmpty(getTmon().sessionId)) {
            getTmon().sessionId = UUID.randomUUID().toString().toLowerCase();
        }
        return getTmon().sessionId;
    }

    /**
     * This only clears the id and does not create a new one. The next getSessionId call generates
     * a fresh UUID.
     */
    public static void resetSessionId(){
        getTmon().sessionId = null;
    }

    /** The device's permanent id, as the settings keep it. */
    public static String getPermanentId() {
        // This reads through Preferences on every call, and nothing here caches it, unlike
        // footerInfo.
        return com.veltevik.preferences.Preferences.getPermanentId();
    }

    // 마지막 선택 메뉴
	public static String TABBAR_SELECTED_LAST_STATE = TmonMenuType.HOME.getAlias();

	public static String CS_TIME_MSG = null;

	/**
	 * These flags are AtomicBoolean so that compareAndSet can test and set them in one step when
	 * callers on different threads race. openNetworkErrorPage relies on this for
	 * IS_OPENED_NETWORK_ERROR_PAGE.
	 */
	public static AtomicBoolean IS_STARTED_CHAT = new AtomicBoolean(false);
    public static AtomicBoolean IS_APP_RUNNING = new AtomicBoolean(false);
    public static AtomicBoolean IS_APP_RUNNING_FOR_PUSH = new AtomicBoolean(false);

    public static boolean turnOnGeoFencingForDebugging = false;

    /**
     * openNetworkErrorPage(Context, boolean) sets this to true. Nothing in this class sets it back
     * to false, so until other code does, later calls through that overload open nothing.
     */
    public static AtomicBoolean IS_OPENED_NETWORK_ERROR_PAGE = new AtomicBoolean(false);
	public static AtomicBoolean IS_NETWORK_ERROR_RETRY = new AtomicBoolean(false);
	public static AtomicBoolean IS_NETWORK_ERROR_FINISH = new AtomicBoolean(false);
	
    /**
     * The count starts at -1, a value a real count never takes, so an unset count can be told
     * apart from an empty cart (0).
     */
    public static AtomicInteger CART_COUNT = new AtomicInteger(-1);
    public static AtomicBoolean IS_CART_CHANGED = new AtomicBoolean(false);
    
    public static String USER_NAME = null;
    public static String USER_GENDER = null;
    public static String USER_NICKNAME = null;
    public static String VIP_GRADE = null;
    public static String VIP_GRADE_NAME = null;
	public static boolean IS_SUPER_SAVE_USER = false;
    public static boolean SUPPORT_CHAT = false;
    public static String UI_TYPE_LOCAL = null;
	public static boolean IS_HOMELIST_BY_TABMENU = false;
    public static String USER_AGE = null;
    public static String USER_REGDATE = null;
    public static String USER_MNO_HASH = null;
    public static String USER_ALLOW_EMAIL_YN = null;
    public static String USER_ALLOW_SMS_YN = null;
    public static String MEMBER_MSG = null;
    public static boolean IS_SHOWN_MEMBERSHIP_TOAST = false;
    public static String NORMAL_CS_TEL = null;
    /** The most products the cart holds, as its full message tells. */
    public static final int CART_COUNT_LIMIT = 1000;
    /**
     * Unlike CART_COUNT, this starts at 0, so "not yet loaded" and "no coupons" look the same.
     */
    public static AtomicInteger COUPON_COUNT = new AtomicInteger(0);
    public static int BACK_CHECK = 0;
    public static String BEST_FILTER_CURRENT = null;
    public static String BEST_SHORT_CUT_TEMP_TITLE = null;
    public static String MART_TAB_CURRENT = null;
    public static String GA_PREV_TABMENU = null;
    public static boolean IS_FROM_EAN_DEAL_DETAIL = false;
    public static AtomicBoolean IS_DIRECT_LINK = new AtomicBoolean(false);
    public static AtomicBoolean IS_SHORTCUT_LINK = new AtomicBoolean(false);
    public static AtomicBoolean IS_FIRST_SEARCH_TRACKING = new AtomicBoolean(false);
    public static AtomicBoolean IS_SEARCHBAR_TOUCHED_EVER = new AtomicBoolean(false);
    public static AtomicBoolean IS_LOCATION_GET = new AtomicBoolean(false);
    
    /**
     * The list stays null until it is assigned elsewhere, so readers have to check for null before
     * iterating.
     */
    public static List<RecommendSearchKeyword> RECOMMEND_SEARCH_KEYWORD_LIST = null;

	/**
	 * The mapper is built the first time it is needed and shared afterwards. Unknown JSON
	 * properties are ignored instead of throwing, so a response with an extra field still maps
	 * onto the known fields. Enums are written and read through toString() rather than name(), so
	 * an enum whose toString returns "popular" round-trips as "popular". Dates use the shared
	 * format above.
	 */
	public static ObjectMapper getJsonMapper() {
		if(mapper == null) {
			synchronized(Tmon.class) {
				if(mapper == null) {
					// The mapper is configured in a local variable and assigned to the field only
					// at the end. A thread that passes the outer null check therefore never sees a
					// half-configured mapper.
					ObjectMapper m = new ObjectMapper();
					m.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
					m.enable(DeserializationFeature.READ_ENUMS_USING_TO_STRING);
					m.enable(SerializationFeature.WRITE_ENUMS_USING_TO_STRING);
					m.setDateFormat(format);
					mapper = m;
				}
			}
		}
		return mapper;
	}
	public static int homeTabPagerPosition = 0;
	public static boolean isShowNewBadge = false;
	public static boolean isShowMytmonGift = false;
	public static FooterInfo footerInfo = null;
	/**
	 * The first call loads the value from Preferences and later calls return the cached object. If
	 * Preferences gives null, the next call tries again, and setting footerInfo to null forces a
	 * fresh read.
	 */
	public static FooterInfo getFooterInfo() {
		if(footerInfo == null) {
			footerInfo = Preferences.getFooterInfo();
		}
		return footerInfo;
	}

	/**
	 * A null context is ignored. An Activity context takes the startActivityForResult path so that
	 * its result comes back to that activity; any other context, such as an Application or
	 * Service, is started with FLAG_ACTIVITY_NEW_TASK.
	 */
	public static void openNetworkErrorPage(Context context) {
		if(context == null) {
			return;
		}
		if(Log.DEBUG) {
			Log.d("context : " + context);
		}
		openNetworkErrorPage(context, context instanceof Activity);
	}

	/**
	 * This opens the same error screen with ERROR_TYPE "HomeDataError". It uses the String
	 * overload, so the single-entry flag is not consulted.
	 */
	public static void openHomeDataErrorPage(Context context) {
		openNetworkErrorPage(context, "HomeDataError");
	}

	public static void openCategoryDataErrorPage(Context context) {
		openNetworkErrorPage(context, "CategoryDataError");
	}

	/** The older form, which named the page's buttons ("RETRY|WEB|EXIT"); the page shows its own. */
	public static void openHomeDataErrorPage(Context context, String buttons) {
		openHomeDataErrorPage(context);
	}

	/** The older form, which named the page's buttons ("RETRY|WEB|EXIT"); the page shows its own. */
	public static void openCategoryDataErrorPage(Context context, String buttons) {
		openCategoryDataErrorPage(context);
	}

	/**
	 * This overload never touches IS_OPENED_NETWORK_ERROR_PAGE, so every call starts the page. It
	 * uses startActivity, not startActivityForResult, so no result code returns to the caller.
	 */
	public static void openNetworkErrorPage(Context context, String errorType) { // errorType HomeDataError , CategoryDataError
		if(context == null) {
			return;
		}
		if(Log.DEBUG) {
			Log.d("context : " + context + ", errorType : " + errorType);
		}
		Intent i = new Intent(context.getApplicationContext(), NetworkErrorActivity.class);
		// CLEAR_TOP removes the activities above an existing error page. With SINGLE_TOP, an
		// instance already on top receives the new ERROR_TYPE through onNewIntent instead of being
		// recreated.
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
		i.putExtra("ERROR_TYPE", errorType);
		// Android refuses to start an activity from a non-Activity context unless
		// FLAG_ACTIVITY_NEW_TASK is set.
		if(!(context instanceof Activity)) {
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(i);
	}

	/**
	 * When isActivity is true, the context is cast to Activity, so callers must pass true only
	 * when it really is one. The page opens with ERROR_TYPE "NetworkError".
	 */
	public static void openNetworkErrorPage(Context context, boolean isActivity) {
		if(context == null) {
			return;
		}
		if(Log.DEBUG) {
			Log.d("context : " + context + ", isActivity : " + isActivity);
		}
		// 중복 진입을 제한한다.
		if(IS_OPENED_NETWORK_ERROR_PAGE.compareAndSet(false, true)) {
			// compareAndSet lets exactly one caller flip the flag from false to true. Every call
			// after that skips this block until the flag is cleared, so repeated failures do not
			// stack several error pages.
			Intent i = new Intent(context.getApplicationContext(), NetworkErrorActivity.class);
			// setFlags replaces all flags on the intent, while the String overload uses addFlags;
			// on a freshly created intent both give the same result.
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
			i.putExtra("ERROR_TYPE", "NetworkError");
			// Without an Activity there is no one to receive a result, so the page is started in a
			// new task. An Activity instead gets the result under
			// ACTIVITY_RETRY_ON_NETWORK_ERROR_PAGE.
			if(isActivity == false) {
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(i);
			} else {
				((Activity)context).startActivityForResult(i, ACTIVITY_RETRY_ON_NETWORK_ERROR_PAGE);
			}
		}

	}

	/**
	 * The context is logged before the null check, so a null context is still logged and then
	 * ignored. The restart itself is handed to UIUtils.restartApp, with SplashActivity as the
	 * screen to start from.
	 */
	public static void reRunApplication(Context context) {
		if(Log.DEBUG) {
			Log.d("context : " + context);
		}
		if(context == null) {
			return;
		}
		UIUtils.restartApp(context, SplashActivity.class);
	}

	public static String getSecureRunAppState(Uri referrer, Intent intent) {
		if(TextUtils.isEmpty(referrer.toString())) {
			return "";
		}

		StringBuilder builder = new StringBuilder();
		String from = referrer.toString();
		boolean isTrustedPackage = false;
		// A trusted entry matches when it appears anywhere in the referrer text, not only as the
		// whole package name; the entry "launcher" accepts any referrer that contains that word.
		// The loop stops at the first match.
		for(String trustedPackage : trustedPackages) {
			if(from.contains(trustedPackage)) {
				isTrustedPackage = true;
				break;
			}
		}

		if(isTrustedPackage == false) {
			// The separator lines are appended without a trailing newline, so the text that
			// follows each one continues on the same line.
			builder.append(FirebaseExperienceHelper.getExperienceTraceLog());
			builder.append("\n");
			builder.append("start app from to : ").append(from).append("\n");
			builder.append("----------------------");
			builder.append("authority : ").append(referrer.getAuthority()).append("\n");
			builder.append("referrer in scheme : ").append(referrer.getScheme()).append("\n");
			if(intent != null) {
				builder.append("----------------------");
				builder.append("intent data : " + intent.toString()).append("\n");
				// getExtras() can return null when the intent carries no extras, so the bundle is
				// printed only when it is present.
				if(intent.getExtras() != null) {
					builder.append("intent data : " + intent.getExtras().toString()).append("\n");
				}
			}
			builder.append("----------------------");
		}
		return builder.toString();
	}

	/**
	 * The array is public and mutable, so anything that changes it changes the result of
	 * getSecureRunAppState. Its entries are substrings to look for in the referrer's full text.
	 */
	public static String[] trustedPackages = {
			// List the trusted app packages here
			"com.veltevik",
			"launcher",
			"com.android.chrome",
			"com.kakao",
			"com.lge",
			"com.samsung",
			"com.sonymobile",
			"com.sonyericsson",
			"com.miui",
			"com.google",
			"com.instagram.android",
			"com.nhn.android",
			"net.daum.android",
			"com.facebook.katana",
			"com.twitter.android",
			"jp.naver.line.android",
			"com.android.vending",
	};

	/**
	 * String.valueOf turns a null args into "null", which is not empty, so null args appends
	 * "__null". For example, ("home", 3) gives "home__3", and ("home", "") gives "home". message
	 * must not be null, because the StringBuilder is built from it.
	 */
	public static String makeRefMessage(String message, Object args) {
		StringBuilder sb = new StringBuilder(message);
		if(TextUtils.isEmpty(String.valueOf(args)) == false) {
			sb.append("__").append(args);
		}
		return sb.toString();
	}

}
