package com.veltevik.chat.refac.repository.model

import kotlin.reflect.KClass

/**
 * 상담톡 API 응답 하나: 상태, 받은 값(data), 에러 메시지, 그리고 어느 요청의 응답인지(type).
 * 여러 요청이 한 LiveData를 함께 쓰므로 type으로 구분한다.
 */
data class Resource<T>(
    val status: Status,
    val data: T?,
    val message: String? = null,
    val type: KClass<*>? = null
)
