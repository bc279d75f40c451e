package com.veltevik.chat.chatservice

/** 상담 서버의 응답을 화면에 넘기는 쪽: 지난 대화(session_history JSON)를 받는다. */
interface ChatInterface {
    fun onHistoryList(history: String)
}
