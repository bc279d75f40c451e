/*
 * Holds the page names used in analytics page logs. Most are slash-separated paths from a top
 * section down to a screen, such as home, tvon, mytmon or a store section. The travel names
 * instead join their parts with underscores. Values containing %s are templates that need one
 * argument before use. These strings are constants only and do no work themselves.
 */
package com.veltevik.analytics.analyst.ta

object TmonAnalystPageName {

    const val TVON_FEED_TAB = "home/tvon탭"
    const val TVON_FEED = "tvon/tvon피드"
    const val TVON_CHANNEL = "tvon/tvon피드/채널리스트"
    const val TVON_REPLAY_VOD = "tvon/tvon피드/보고또보는TVON"
    const val LIVE_SCHEDULE_TAB = "home/tvon탭/tvon"
    const val LIVE_SCHEDULE = "tvon/tvon피드/방송편성표"
    const val LIVE_DETAIL = "tvon/라이브편성표/라이브상세"
    /**
     * Template whose placeholder takes one value naming the live player screen.
     */
    const val LIVE_PLAYER = "tvon/라이브플레이어/%s"
    const val SHORTS_PLAYER_VIDEO = "tshorts/vod플레이어/영상"
    const val LIVE_COMMERCE_VIDEO = "tvon/커머스비디오플레이어"
    const val LIVE_TVON_COLLECTION = "tvon/컬렉션"

    /**
     * Single-word lowercase names follow, without a section prefix.
     */
    const val PREFERENCE = "preference"
    const val LOGIN = "login"

    const val SPLASH = "splash"

    // TAB - Category
    const val CATEGORY = "category"

    const val CATEGORY_MENU = "category_menu"
    const val CATEGORY_SEARCH = "category_search"
    const val CATEGORY_DEALLIST = "deallist"

    // ALARM
    const val ALARM = "Alarm"

    /**
     * Sits apart from the home and tab paths and carries no section prefix.
     */
    const val PROMOTION_POPUP = "promotion_popup"

    // MyTMON
    const val MY_TMON_HOME = "mytmon/home"
    const val MY_TMON_FOLLOW = "mytmon/following"

    // 슈퍼마트
    const val SUPERMART_HOME = "슈퍼마트/홈"
    const val SUPERMART_PLAN_LIST = "슈퍼마트/기획전목록"
    const val SUPERMART_FAVORITE_BUY = "슈퍼마트/이전구매상품"
    const val SUPERMART_SUPER_PRICE = "슈퍼마트/슈퍼프라이스딜리스트"

    const val SUBSCRIPTION_DETAIL = "구독상세"
    const val SUBSCRIPTION_MAIN = "구독메인"
    // 검색
    const val SEARCH = "/search"

    // 여행
    const val TOUR_HOME = "여행_서브홈"
    const val TOUR_PLAN_HOME = "여행_기획전모음"
    const val TOUR_LOCAL_HOME = "여행_국내여행"
    const val TOUR_DOMESTIC_HOTEL_HOME = "여행_국내호텔"

    const val TOUR_DOMESTIC_HOTEL_SEARCH = "여행_국내호텔_검색"
    const val TOUR_OVERSEA_ACTIVITY_HOME = "여행_현지투어"

    const val TOUR_OVERSEA_ACTIVITY_SEARCH = "여행_현지투어_검색"
    const val TOUR_OVERSEA_HOTEL_HOME = "여행_해외호텔"
    const val TOUR_OVERSEA_HOTEL_SEARCH = "여행_해외호텔_검색"
    const val TOUR_JEJU_HOME = "여행_제주"
    const val TOUR_PACKAGE_FREETRIP_HOME = "여행_해외패키지"

    const val TOUR_PENSION_HOME = "여행_펜션"
    const val TOUR_PENSION_SEARCH = "여행_펜션_검색"

    const val TOUR_RENTCAR_HOME = "여행_렌터카"
    const val TOUR_FLIGHT_HOME = "여행_항공권"


    const val TIME_STORE = "타임"
    const val BRAND_NEW = "신규상품"
    const val AUTO_STORE = "자동화_매장기획전"
    const val PARTNERS = "제휴몰"
    const val LOTTE_BEST = "롯데백화점탭/best"
    const val LOTTE_EVENT = "롯데백화점탭/event"

    const val CHANNEL_DEAL_SEARCH = "검색 화면"

    const val HOME_PLAN = "기획전"
    const val HOME_TOUR = "home/여행"
    const val HOME_OUTLET_STORE = "home/아울렛/점포별보기"
    const val HOME_OUTLET_PRODUCT = "home/아울렛/상품별보기"
    /**
     * This and HOME_SUPER_PRICE each take one argument for the page within that home section.
     */
    const val HOME_HONEY_PRICE = "home/꿀딜/%s"
    const val HOME_SUPER_PRICE = "home/슈퍼특가/%s"
    const val SUPERMART_TAB = "home/슈퍼마트탭"
    const val HOME_BRAND_MALL_TAB = "home/브랜드탭"
    const val LOTTE_BEST_TAB = "home/롯데백화점탭/베스트"
    const val LOTTE_MD_TAB = "home/롯데백화점탭/MD추천"
    /**
     * Takes one argument for the sub-tab of the fashion and beauty tab.
     */
    const val FASHION_BEAUTY_TAB = "home/패션뷰티탭/%s"

    // special 탭
    const val HOME_SPECIAL_TAB = "home/%s탭"

    /**
     * Short codes instead of paths; the second one is used for the plan search screen.
     */
    const val INTEGRATED_PLAN = "plan"
    const val INTEGRATED_PLAN_SEARCH = "plan_scd"

    // Home Recommend Tab Specific Page
    const val HOME_RECOMMEND_TAB_PHOTO_REVIEW_LIST = "포토리뷰/목록"
    const val HOME_RECOMMEND_TAB_PHOTO_REVIEW_DETAIL = "포토리뷰/상세"
    const val HOME_RECOMMEND_TAB_COLLECTION = "컬렉션"

    // etc
    const val SPECIAL_PRICE = "타임/특가"
}
