package com.veltevik.chat.refac.repository

import com.veltevik.chat.refac.AppExecutors
import com.veltevik.chat.refac.network.TmonChatApi
import javax.inject.Inject

/** 상담톡 저장소들의 바탕: 상담톡 API와 스레드. */
open class Repository {
    @Inject
    lateinit var api: TmonChatApi

    @Inject
    lateinit var executor: AppExecutors
}
