/*
 * Keeps chat sessions and messages in ChatDatabase and publishes them. Each add or update runs on
 * the diskIO thread, then reloads every session with its messages and posts the whole list to
 * chatDbMessageLiveData, so observers always receive the full set. Separately, requestSessionInfo
 * fetches the server's session state into sessionInfoLiveData, which getCustomerStatus reads.
 */
package com.veltevik.chat.refac.repository

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.veltevik.chat.refac.AppExecutors
import com.veltevik.chat.refac.db.ChatDatabase
import com.veltevik.chat.refac.db.entity.MessageEntity
import com.veltevik.chat.refac.db.mixed.SessionWithMessage
import com.veltevik.chat.refac.repository.model.ChatSessionInfo
import com.veltevik.chat.refac.repository.model.Resource
import com.veltevik.chat.refac.repository.model.Status
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** 상담톡 대화: 세션과 메시지를 DB(ChatDatabase)에 두고 화면에 알린다. */
@Singleton
class ChatRepository @Inject constructor(
    private val db: ChatDatabase,
    private val executors: AppExecutors
) : Repository() {
    /** 지금 화면에 보이는 세션. 새 메시지는 이 세션에 저장된다. */
    var currentSessionId = 0

    private val chatDbMessageLiveData = MutableLiveData<List<SessionWithMessage>>()

    fun getChatDbMessageLiveData(): LiveData<List<SessionWithMessage>> = chatDbMessageLiveData

    fun loadChatMessages() {
        executors.diskIO().execute {
            // blockingGet gives null when the Maybe completes empty, and orEmpty turns that into
            // an empty list.
            chatDbMessageLiveData.postValue(db.sessionWithMessageDao().findAll().blockingGet().orEmpty())
        }
    }

    fun addChatMessage(vararg messages: MessageEntity) {
        // Read on the caller's thread, so a later change to currentSessionId does not move
        // messages that are already queued.
        val sessionId = currentSessionId
        executors.diskIO().execute {
            // 메시지는 세션을 가리키므로(외래 키), 세션이 없으면 먼저 만든다.
            db.openHelper.writableDatabase.insert("SessionEntity", SQLiteDatabase.CONFLICT_IGNORE,
                ContentValues().apply { put("sessionId", sessionId) })
            // Overwrites any sessionId the caller set, so every message goes to the captured
            // session.
            messages.forEach { it.sessionId = sessionId }
            db.messageDao().insert(*messages).blockingGet()
            // loadChatMessages queues another diskIO task, which runs after this one finishes.
            loadChatMessages()
        }
    }

    fun updateChatMessage(vararg messages: MessageEntity) {
        executors.diskIO().execute {
            db.messageDao().update(*messages).blockingGet()
            loadChatMessages()
        }
    }

    private val sessionInfoLiveData = MutableLiveData<Resource<ChatSessionInfo>?>()

    fun getSessionInfoLiveData(): LiveData<Resource<ChatSessionInfo>?> = sessionInfoLiveData

    /** 지난 상담 세션의 상태를 묻는다(열려 있는지, 어떻게 닫혔는지, 고객 등급). */
    fun requestSessionInfo() {
        CoroutineScope(api.coroutineDispatcher).launch {
            sessionInfoLiveData.postValue(runCatching { api.get<ChatSessionInfo>("/api/session/info") }.fold(
                { Resource(Status.SUCCESS, it) }, { Resource(Status.ERROR, null, it.message) }))
        }
    }

    /**
     * Null until a request succeeds, and again after one fails, because an ERROR carries no data.
     */
    fun getCustomerStatus(): String? = sessionInfoLiveData.value?.data?.customerStatus
}
