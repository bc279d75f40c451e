package com.veltevik.chat.refac.repository

import androidx.lifecycle.MutableLiveData
import javax.inject.Inject
import javax.inject.Singleton

/** 대화 목록 화면의 상태. */
@Singleton
class ChatListRepository @Inject constructor() : Repository() {
    /** 대화 목록 아래를 가리는 입력 영역의 높이만큼 목록이 띄울 여백. */
    private val chatListBottomMarginLiveData = MutableLiveData<Int>()

    fun getChatListBottomMarginLiveData(): MutableLiveData<Int> = chatListBottomMarginLiveData
}
