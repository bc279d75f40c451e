package com.veltevik.type;

/**
 * 마이티몬 메뉴 타입.
 */
public enum MyTmonMenuType {

    /** 이용권 조회. */
    MENU_TICKET("menu_ticket", 0),
    /** 쿠폰 조회. */
    MENU_COUPON("menu_coupon", 1),
    /** 적립금 조회. */
    MENU_POINT("menu_point", 2),
    /** 구매상품 조회. */
    MENU_BUY_LIST("menu_buy_list", 3),
    /** 교환/반품/환불 조회. */
    MENU_CANCEL_LIST("menu_cancel_list", 4),
    /** 찜한 상품 조회. */
    MENU_WISH_LIST("menu_wish_list", 5),
    /** 설정. */
    MENU_SETTINGS("menu_settings", 6),
    /** 상품후기/상품질문. */
    MENU_TALK_REPLY("menu_talk_refly", 7),
    /** VIP BENEFIT. */
    MENU_VIP_INFO("menu_vip_info", 8),
    /** 알림내역 조회. */
    MENU_ALARM_LIST("menu_alarm_list", 9),
    /** 최근 본 상품. */
    MENU_RECENT_LIST("menu_recent_list", 11),
    /** T 마켓페이 결제내역 */
    MENU_TMONPAY("menu_tmonpay", 12),
    /** 자주묻는 질문. */
    MENU_FAQ("menu_faq", 13),
    /** 1:1 문의. */
    MENU_QNA("menu_qna", 14),
    /** 고객 센터 전화. */
    MENU_PHONE("menu_phone", 15),
    /** 공지사항 */
    MENU_NOTICE("menu_notice", 16);


    /** 메뉴 tag. */
    private String tag;

    /** 메뉴 type. 정렬 순서. */
    private int type;

    /**
     * 생성자.
     *
     * @param t tag
     * @param p type
     */
    MyTmonMenuType(String t, int p) {
        // tag is the menu's string key and type its sort position. Positions need not be
        // contiguous: 10 is skipped, so MENU_RECENT_LIST (11) sorts right after MENU_ALARM_LIST
        // (9).
        tag = t;
        type = p;
    }

    public String getTag() {
        return tag;
    }

    public int getType() {
        return type;
    }
}
