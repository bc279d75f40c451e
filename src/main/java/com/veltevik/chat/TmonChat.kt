package com.veltevik.chat

import android.content.Context
import com.veltevik.chat.event.ChatEventHandler

/**
 * 상담톡 모듈의 바탕: 앱의 Context와, 화면들 사이에서 쓰는 값.
 */
class TmonChat private constructor() {
    private var context: Context? = null

    fun init(context: Context) {
        this.context = context.applicationContext
    }

    fun getContext(): Context? = context

    /** 앱의 사건(설문 제출 ...)을 상담 화면들에 알리는 곳. */
    val eventHandler = ChatEventHandler()

    companion object {
        /** launch bundle의 값: 셀프 문의 화면을 먼저 보일지. */
        const val IS_SHOW_INQUIRE_VIEW = "is_show_inquire_view"

        private val instance = TmonChat()

        @JvmStatic
        fun getInstance(): TmonChat = instance
    }
}
