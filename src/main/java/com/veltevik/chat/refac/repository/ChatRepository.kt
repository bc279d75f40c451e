package com.veltevik.chat.refac.repository

import com.veltevik.chat.refac.AppExecutors
import com.veltevik.chat.refac.db.ChatDatabase
import javax.inject.Inject
import javax.inject.Singleton

/** 상담톡 대화: 세션과 메시지를 DB(ChatDatabase)에 두고 화면에 알린다. */
@Singleton
class ChatRepository @Inject constructor(
    private val db: ChatDatabase,
    private val executors: AppExecutors
) : Repository()
