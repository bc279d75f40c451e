package com.veltevik.chat.refac.repository

import javax.inject.Inject
import javax.inject.Singleton

/** 셀프 문의: 문의 유형, 자동 답변. */
@Singleton
class InquireRepository @Inject constructor() : Repository()
