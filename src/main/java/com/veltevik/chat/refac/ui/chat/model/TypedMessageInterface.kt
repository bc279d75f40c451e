package com.veltevik.chat.refac.ui.chat.model

/** 대화 목록이 말풍선을 고르고 구분할 때 쓰는 값. */
interface TypedMessageInterface {
    fun type(): MessageType

    fun key(): Int
}
