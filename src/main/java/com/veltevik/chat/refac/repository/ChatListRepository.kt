package com.veltevik.chat.refac.repository

import javax.inject.Inject
import javax.inject.Singleton

/** 대화 목록 화면의 상태. */
@Singleton
class ChatListRepository @Inject constructor() : Repository()
