/*
 * Room table of chat sessions keyed by sessionId, referenced by avatars and messages.
 */
package com.veltevik.chat.refac.db.entity

import androidx.room.Entity

@Entity(primaryKeys = ["sessionId"])
data class SessionEntity(
    var sessionId: Int,
    var sessionStatus: String?,
)
