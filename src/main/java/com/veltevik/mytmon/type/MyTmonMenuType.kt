/*
 * Lists the MyTmon menu entries, each with a string tag and an integer type code. The codes skip
 * some values, so look an entry up by type or tag rather than by ordinal.
 */
package com.veltevik.mytmon.type

enum class MyTmonMenuType(val tag: String, val type: Int) {
    MENU_COUPON("menu_coupon", 1),
    MENU_POINT("menu_point", 2),
    MENU_BUY_LIST("menu_buy_list", 3),
    MENU_CANCEL_LIST("menu_cancel_list", 4),
    MENU_WISH_LIST("menu_wish_list", 5),
    MENU_TALK_REPLY("menu_talk_refly", 7),
    MENU_FAQ("menu_faq", 13),
    MENU_QNA("menu_qna", 14),
    MENU_NOTICE("menu_notice", 16),
    MENU_TMONPAY_BANK_TRANSFER("menu_tmonpay_bank_transfer", 17),
    MENU_MODIFY_USER_INFO("menu_modify_user_info", 18),
    MENU_COLLECT_ROULETTE("menu_collect_roulette", 19),
    MENU_MY_INTERESTED_ITEM("menu_my_interested_item", 20),
    MENU_SUGGEST("menu_suggest", 21),
    MENU_STAMP_MISSION("menu_stamp_mission", 22),
    MENU_TICKET_LIST("menu_ticket_list", 23);
}
