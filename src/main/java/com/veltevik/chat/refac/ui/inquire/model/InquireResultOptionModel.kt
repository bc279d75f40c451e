/*
 * Pairs a result option kind with its display message; an option starts unselected unless
 * defaultSelected is passed as true.
 */
package com.veltevik.chat.refac.ui.inquire.model

data class InquireResultOptionModel(
    val type : ResultOptionType,
    val message : String,
    val defaultSelected : Boolean = false
) {
    enum class ResultOptionType {
        SOLVED,
        STILL_CURIOUS,
        CONNECT_CHAT,
        INQUIRE_AGAIN,
        INQUIRE_OTHER,
        INQUIRE_NEW,
        INQUIRE_RECONNECT,
        EXIT
    }
}
