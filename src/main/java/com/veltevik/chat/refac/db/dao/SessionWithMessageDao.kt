/*
 * Sessions with their messages; @Transaction makes the session query and the message query read
 * one consistent state.
 */
package com.veltevik.chat.refac.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.veltevik.chat.refac.db.mixed.SessionWithMessage
import io.reactivex.Maybe

@Dao
interface SessionWithMessageDao {
    @Transaction
    @Query("SELECT * FROM SessionEntity")
    fun findAll(): Maybe<List<SessionWithMessage>>

    /**
     * Completes empty when no session has that id.
     */
    @Transaction
    @Query("SELECT * FROM SessionEntity WHERE sessionId = :sessionId")
    fun findById(sessionId: Int): Maybe<SessionWithMessage>
}
