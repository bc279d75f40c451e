/*
 * Room database at schema version 1. DBModule builds it, and ChatRepository reaches the tables
 * only through the two DAO getters.
 */
package com.veltevik.chat.refac.db

import androidx.room.Database
import androidx.room.RoomDatabase
import com.veltevik.chat.refac.db.dao.MessageDao
import com.veltevik.chat.refac.db.dao.SessionWithMessageDao
import com.veltevik.chat.refac.db.entity.AvatarEntity
import com.veltevik.chat.refac.db.entity.MessageEntity
import com.veltevik.chat.refac.db.entity.SessionEntity

/** 상담톡 대화의 저장소: 세션, 메시지, 상담원 아바타. */
@Database(entities = [SessionEntity::class, MessageEntity::class, AvatarEntity::class], version = 1, exportSchema = false)
abstract class ChatDatabase : RoomDatabase() {
    abstract fun messageDao(): MessageDao

    /**
     * Reads each session together with its messages.
     */
    abstract fun sessionWithMessageDao(): SessionWithMessageDao
}
