package com.veltevik.chat.refac.ui.chat.model

/**
 * 대화 목록의 말풍선 종류. value는 MessageEntity.type에 저장되는 값이다.
 */
enum class MessageType(val value: String) {
    UNKNOWN("unknown"),
    TEXT("text"),
    SELF_INQUIRE_RESULT_BTNS("self_inquire_result_btns"),
    GUIDE("guide"),
    PRODUCT("product")
}
