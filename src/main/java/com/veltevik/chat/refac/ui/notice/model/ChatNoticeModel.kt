/*
 * Carries one chat notice's sequence number, title and content.
 */
package com.veltevik.chat.refac.ui.notice.model

data class ChatNoticeModel(
    val clientNoticeSeqno: Long?,
    val title: String?,
    val content: String?
) {
    /**
     * Body properties are left out of equals, hashCode, toString and copy, so copies reset both
     * flags to false.
     */
    var isClosedNotice = false
    var isBadResponse = false
}
