/*
 * Result shape with one embedded session row.
 */
package com.veltevik.chat.refac.db.mixed

import androidx.room.Embedded
import androidx.room.Relation
import com.veltevik.chat.refac.db.entity.MessageEntity
import com.veltevik.chat.refac.db.entity.SessionEntity

/** 상담 세션 하나와 그 메시지들. */
data class SessionWithMessage(
    @Embedded val session: SessionEntity
) {
    /**
     * Filled by a second query that matches MessageEntity.sessionId; the list is empty for a
     * session with no messages.
     */
    @Relation(parentColumn = "sessionId", entityColumn = "sessionId")
    var messages: List<MessageEntity> = emptyList()
}
