/*
 * Defines the push type strings carried in push messages and groups them in two ways. The lists
 * give the members of each push-settings category, and PushTypeHelper's category map wires each
 * list to a settings key. The sets sort types into marketing, system and feature-tag kinds.
 * Several types, such as quiz, martDelivery and keywordDeal, belong to no category list, so no
 * category in PushTypeHelper expands to them.
 */
package com.veltevik.push.type

object PushType {
    const val MOBILE_VOD = "mobileVod"
    /**
     * Grouped in dailyList rather than the live list, yet PushTypeHelper.isLive still treats it as
     * live.
     */
    const val LIVE_COMMERCIAL = "mobileLiveCommercial"
    /**
     * In no category list; isLive matches it ignoring case.
     */
    const val LIVE_CHANNEL = "mobileLiveChannel"
    /**
     * Also the prefix of mobileLiveChannel and mobileLiveCommercial, but the shown comparisons use
     * equality, not prefix matching.
     */
    const val LIVE = "mobileLive"
    const val ATTENDANCE_CHECK = "atdAlarm"//출석체크
    const val GIVE_COUPON = "giveCoupon"
    const val PAY_POINT = "point"
    const val MY_POINT = "myPoint"//MY TMON POINT
    const val MANNER = "manner"
    const val QUIZ = "quiz"
    const val NONE = "none"
    const val SEARCH = "search"
    const val URL_NAVI = "urlNavi"
    const val MART_LIST = "martlist"
    const val MEMBERSHIP = "membership"
    const val STORE = "goStore"
    const val AT_STORE = "atStore"

    /**
     * One of the three types for which shouldShowPushDisagreementDesc returns false.
     */
    const val TIMESTORE_PLAN = "timestorePlan"
    const val INTEGRATED_PLAN = "goIntegratedPlan"
    /**
     * Forms a settings category of its own in PushTypeHelper.
     */
    const val DEAL_OPEN_ALARM = "dealOpenAlarm"
    const val DIRECT_CATEGORY = "directCategory"
    const val PERSON_DEAL = "personDeal"
    const val SUPER_DRAW_LIST = "superDrawList" // 추첨리스트
    const val QNA = "qna"
    const val REVIEW = "review"
    /**
     * The chat category is always written as Y in the detail config JSON, and PushMainActivity
     * skips PushMessageHelper's launch fields for this type.
     */
    const val CHAT = "chat"
    const val DELIVERY = "delivery"
    /**
     * Both a member of dailyList and the key of that category; second landings of this type are
     * the only ones given referrer info.
     */
    const val DAILY_DEAL = "dailyDeal"
    const val DELIVERY_ORDER = "deliveryOrder"
    /**
     * Also the prefix of cartD3 and cartClose. Where code matches with startsWith, such as in
     * PushMainActivity and getIndicatorTitle, those types are handled like cart.
     */
    const val CART = "cart"
    /**
     * Belongs to wishCloseList, not dailyList, even though it starts with the cart prefix.
     */
    const val CART_CLOSE = "cartClose"
    const val WISH_CLOSE = "wishClose"
    const val POPUP = "popup"
    const val ALARM = "alarm"
    // 마트 배송
    const val MART_DELIVERY = "martDelivery"
    const val STAMP = "stamp"
    const val KEYWORD_DEAL = "keywordDeal"
    const val KEYWORD_DEAL_LIST = "keywordList"

    const val CARTD3 = "cartD3"

    const val BUY_LIST = "buyList"
    const val COLLECTION = "collection"

    const val LAUNCH = "launch"

    const val CURATION = "curation"

    const val EXPIRE_COUPON = "expireCoupon"

    const val HOME = "home"

    // 홈 탭
    const val HOME_TAB = "homeTab"

    const val TALK = "talk"
    const val D2C_CHANNEL = "D2CChannel"
    const val TMON_WORLD = "tmonWorld"

    /**
     * Lists the types switched by the dailyDeal setting. The private marketing set below holds
     * these same 23 types, the system set holds delivery, chat, live and similar types, and the
     * feature-tag set holds only the two keyword types.
     */
    val dailyList = listOf(
        POPUP,
        URL_NAVI,
        PERSON_DEAL,
        LAUNCH,
        DAILY_DEAL,
        HOME,
        HOME_TAB,
        CART,
        CARTD3,
        MEMBERSHIP,
        COLLECTION,
        CURATION,
        MART_LIST,
        INTEGRATED_PLAN,
        EXPIRE_COUPON,
        MY_POINT,
        SEARCH,
        AT_STORE,
        STAMP,
        DIRECT_CATEGORY,
        LIVE_COMMERCIAL,
        D2C_CHANNEL,
        SUPER_DRAW_LIST
    )

    // 혜택 및 포인트
    val benefitList = listOf(
        GIVE_COUPON,
        PAY_POINT
    )

    // 배송
    val deliveryList = listOf(
        DELIVERY,
        DELIVERY_ORDER
    )

    // 톡 및 qna
    val talkQnaList = listOf(
        QNA,
        TALK
    )

    // 장위시
    val wishCloseList = listOf(WISH_CLOSE, CART_CLOSE)

    // 라이브
    val liveList = listOf(LIVE, MOBILE_VOD)

    // 사용후기
    val reviewList = listOf(REVIEW)

    // 채팅
    val chatList = listOf(CHAT)

    // 티몬월드
    val tmonWorldList = listOf(
        TMON_WORLD
    )

    // 마케팅 성
    private val notificationType1Set: Set<String> = HashSet(
        listOf(
            LAUNCH,
            DAILY_DEAL,
            INTEGRATED_PLAN,
            EXPIRE_COUPON,
            HOME,
            HOME_TAB,
            CART,
            CARTD3,
            PERSON_DEAL,
            POPUP,
            MEMBERSHIP,
            COLLECTION,
            CURATION,
            MART_LIST,
            URL_NAVI,
            MY_POINT,
            SEARCH,
            AT_STORE,
            STAMP,
            DIRECT_CATEGORY,
            LIVE_COMMERCIAL,
            D2C_CHANNEL,
            SUPER_DRAW_LIST
        )
    )

    // 시스템성
    val sNotificationType2Set: Set<String> = HashSet(
        listOf(
            DELIVERY,
            MART_DELIVERY,
            DELIVERY_ORDER,
            QNA,
            TALK,
            PAY_POINT,
            CART_CLOSE,
            WISH_CLOSE,
            LIVE,
            LIVE_CHANNEL,
            MOBILE_VOD,
            REVIEW,
            CHAT,
            ATTENDANCE_CHECK,  // 출석체크
            MANNER, QUIZ, TIMESTORE_PLAN,  // 타임스토어 알림
            DEAL_OPEN_ALARM,
            TMON_WORLD
        )
    )

    // 기능태그
    val sNotificationType3Set: Set<String> = HashSet(
        listOf(
            KEYWORD_DEAL,  // 키워드알림
            KEYWORD_DEAL_LIST
        )
    )
}
