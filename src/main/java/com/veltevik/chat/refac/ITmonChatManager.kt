package com.veltevik.chat.refac

/**
 * 상담톡 화면이 앱 쪽에 맡기는 일. 앱의 TmonChatManager가 이를 구현한다.
 */
interface ITmonChatManager {
    /** 상담톡 서버가 앱 업데이트를 요구할 때, 그 안내를 띄운다. */
    fun handleChatUpdateDialogRequest(message: String?)
}
