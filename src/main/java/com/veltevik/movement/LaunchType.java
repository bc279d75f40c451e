/*
 * Holds each launch type's wire string. create() turns an incoming string into a constant in two
 * passes: an exact match first, then a case-insensitive match against either the wire string or
 * the constant name. A correctly spelled value therefore always wins over a constant that matches
 * it only when case is ignored.
 */
package com.veltevik.movement;

import android.text.TextUtils;

/**
 * The launch types of links, pushes and banners (launch_type), each with the value it has on the
 * wire. Mover.Builder turns a type into the mover of its screen.
 */
public enum LaunchType {
    /**
     * NONE stands for an absent value, kept apart from NULL, which stands for an unrecognized one.
     */
    NONE("none"),
    HOME("home"),
    DEAL_OPEN_ALARM("dealOpenAlarm"),
    DAILY_DEAL("dailyDeal"),
    DAILY_PAGE("dailyPage"),
    WEB_VIEW("webView"),
    DELIVERY("delivery"),
    FAQ("faq"),
    CART("cart"),
    POPUP("popup"),
    MART_LIST("martList"),
    DIRECT_CATEGORY("directCategory"),
    BUY_LIST("buyList"),
    REVIEW("review"),
    MEMBERSHIP("membership"),
    QNA("qna"),
    COLLECTION("collection"),
    INFLUENCER("influencer"),
    INFLUENCER_COLLECTION("influencerCollection"),
    PHOTO_REVIEW_BANNER("photoReviewBanner"),
    MEDIA_COLLECTION("mediaCollection"),
    CURATION("curation"),
    WISH_CLOSE("wishClose"),
    TALK("talk"),
    EXPIRE_COUPON("expireCoupon"),
    SEARCH_KEYWORD("searchKeyword"),
    SEARCH_HOME("searchHome"),
    PLAN("plan"),
    URL("url"),
    TMON_WORLD("tmonWorld"),
    DELIVERY_STATUS("deliveryStatus"),
    TICKET("ticket"),
    CONTROL_WEB_VIEW("controlWebView"),
    CHAT("chat"),
    PAY_POINT("payPoint"),
    EXPIRE_POINT("expirePoint"),
    WISH_LIST_DIBS("wishListDibs"),
    /**
     * URLNAVI and URL_NAVI differ only by case: the exact pass gives "urlnavi" to URLNAVI and
     * "urlNavi" to URL_NAVI, while other casings such as "URLNAVI" reach URLNAVI in the second
     * pass because it is declared first.
     */
    URLNAVI("urlnavi"),
    URL_NAVI("urlNavi"),
    QUIZ("quiz"),
    ATTENDANCE_CHECK("attendanceCheck"),
    LOTTE_BEST("lotteBest"),
    LOTTE_DEPARTMENT_PLAN("lotteDepartmentPlan"),
    LOTTE_CATEGORY("lotteCategory"),
    SUPER_MART("superMart"),
    SUPER_MART_SUPERPICK("superMartSuperpick"),
    SUPER_MART_CART_CATEGORY("superMartCartCategory"),
    SUPER_MART_FAVORITE_BUY("superMartFavoriteBuy"),
    MART_PLAN_LIST("martPlanList"),
    PLAN_INTEGRATION("planIntegration"),
    PLAN_TIMESTORE("planTimestore"),
    PARTNER_SHOP_BUNDLE_DELIVERY("partnerShopBundleDelivery"),
    STORE("store"),
    LIVE_CAST("liveCast"),
    SOHO("soho"),
    VIDEO("video"),
    DEAL_LIST("dealList"),
    TOUR_BIZ_SUB_HOME("tourBizSubHome"),
    LIVE_SCHEDULE("liveSchedule"),
    TOUR_BIZ_CATEGORY("tourBizCategory"),
    TOUR_FIT("tourFit"),
    TOUR_SEARCH_AIRLINE_TICKET("tourSearchAirlineTicket"),
    TVON_FEED("tvonFeed"),
    LIVE_DETAIL("liveDetail"),
    CREATOR_PROFILE("creatorProfile"),
    CANCEL_REFUND("cancelRefund"),
    MYTMON_WEB_PAGE("mytmonWebPage"),
    OUTLET_BEST("outletBest"),
    OUTLET_BRAND_NEW("outletBrandNew"),
    PUSH_KEYWORD_DEAL_LIST("pushKeywordDealList"),
    COUPON_BEST("couponBest"),
    AT_STORE("atStore"),
    SPECIAL_PRICE("specialPrice"),
    SKU_CATEGORY("skuCategory"),
    SUBSCRIBE_MAIN("subscribeMain"),
    SUBSCRIBE_DETAIL("subscribeDetail"),
    SUPER_DRAW("superDraw"),
    HOME_BEST("homeBest"),
    DAILY_CATEGORY_MART("dailyCategoryMart"),
    MART_DELIVERY("martDelivery"),
    WHERE_WEAR("whereWear"),
    REPLAY_VOD("replayVod"),
    REPLAY_CURATION("replayCuration"),
    TOUR_CATEGORY("tourCategory"),
    DYNAMIC_LINK("dynamicLink"),
    /**
     * Its wire string begins in capitals; "d2cChannel" still finds it through the case-insensitive
     * pass.
     */
    D2C_CHANNEL("D2CChannel"),
    /**
     * What create() returns for any string no constant matches; the string "null" also maps here
     * through its own wire value.
     */
    NULL("null");

    private final String type;

    LaunchType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    /**
     * The type whose wire value matches (else its value or name, ignoring case); NONE for an empty value and NULL
     * for an unknown one.
     */
    public static LaunchType create(String type) {
        // A null or empty string gives NONE, so create() never returns null.
        if (TextUtils.isEmpty(type)) {
            return NONE;
        }
        for (LaunchType launchType : values()) {
            if (launchType.type.equals(type)) {
                return launchType;
            }
        }
        // Runs in declaration order and returns the first hit; "url_navi" misses every wire string
        // but matches the name URL_NAVI.
        for (LaunchType launchType : values()) {
            if (launchType.type.equalsIgnoreCase(type) || launchType.name().equalsIgnoreCase(type)) {
                return launchType;
            }
        }
        return NULL;
    }

    /**
     * Same lookup as create().
     */
    public static LaunchType getLaunchType(String type) {
        return create(type);
    }
}
