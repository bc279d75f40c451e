package com.veltevik.chat.event

/** 앱이 상담톡 화면들에 알리는 사건. */
open class ChatEvent
