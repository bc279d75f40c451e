package com.veltevik.chat.event

/** 상담톡 화면들이 앱의 사건을 받으려고 등록하는 곳. */
class ChatEventHandler {
    private val listeners = ArrayList<ChatEventListener>()

    fun addEventLisener(listener: ChatEventListener) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun removeEventListener(listener: ChatEventListener) {
        listeners.remove(listener)
    }
}
