/*
 * Room table of avatars keyed by avatarId. Each avatar can be linked to one session through
 * sessionId.
 */
package com.veltevik.chat.refac.db.entity

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index

@Entity(primaryKeys = ["avatarId"],
    foreignKeys = [ForeignKey(
        entity = SessionEntity::class,
        parentColumns = ["sessionId"],
        childColumns = ["sessionId"],
        onDelete = ForeignKey.SET_NULL,
        onUpdate = ForeignKey.CASCADE
    )],
    indices = [Index(value = ["sessionId"])]
)
data class AvatarEntity(
    var avatarId : Int,
    var avatarName : String
) {
    /**
     * Declared in the body, so copy, equals and toString ignore it. Deleting the session sets it
     * to null, and renumbering the session updates it.
     */
    var sessionId: Int? = null
}
