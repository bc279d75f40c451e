package com.veltevik.chat.refac.repository.model

/** 상담톡 API 요청의 상태. */
enum class Status {
    LOADING,
    SUCCESS,
    ERROR
}
