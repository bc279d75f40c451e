package com.veltevik.chat.refac.repository

import javax.inject.Inject
import javax.inject.Singleton

/** 셀프 문의에서 문의할 딜을 고르는 목록(구매, 장바구니, 최근 본 상품)의 저장소. */
@Singleton
class DealListRepository @Inject constructor() : Repository()
