package com.veltevik.chat

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/** 상담톡 푸시의 rsv에 담겨 오는 값: 읽지 않은 메시지 수와 상담원 아바타. */
@JsonIgnoreProperties(ignoreUnknown = true)
class ChatPushData {
    var unreadCount: String? = null
    var iconType: String? = null
}
