/*
 * Message table access for ChatRepository, which calls these methods on its disk thread and waits
 * on each result with blockingGet.
 */
package com.veltevik.chat.refac.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.veltevik.chat.refac.db.entity.MessageEntity
import io.reactivex.Maybe
import io.reactivex.Single

@Dao
interface MessageDao {
    /**
     * Returns the new row ids in argument order; an insert fails when its sessionId has no session
     * row.
     */
    @Insert
    fun insert(vararg messageEntity: MessageEntity): Single<List<Long>>

    @Delete
    fun delete(vararg messageEntity: MessageEntity): Single<Int>

    /**
     * Rows are matched by their primary key id, and the Single gives the number of rows changed.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun update(vararg messageEntity: MessageEntity): Single<Int>

    @Query("DELETE FROM MessageEntity")
    fun deleteAll(): Single<Int>

    @Query("SELECT * FROM MessageEntity WHERE sessionId=:sessionId")
    fun findMessagesBySessionId(sessionId: Int): Maybe<List<MessageEntity>>
}
