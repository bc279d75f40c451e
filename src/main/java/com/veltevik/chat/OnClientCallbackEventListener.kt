package com.veltevik.chat

/** 앱이 상담톡의 요청(TmonChatApi.doWork)에 답을 돌려주는 곳. */
interface OnClientCallbackEventListener {
    fun onResult(obj: Any?)
}
