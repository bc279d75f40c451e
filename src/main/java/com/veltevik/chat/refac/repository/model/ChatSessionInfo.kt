package com.veltevik.chat.refac.repository.model

/** 현재 상담 세션의 상태: 열려 있는지, 무응답으로 닫혔는지, 자동 답변 단계가 필요한지. */
data class ChatSessionInfo(
    val openSession: Boolean?,
    val noResponseClosed: Boolean?,
    val needAutoResponseStep: Boolean?,
    /** 고객 등급: "I"는 슈퍼세이브 회원. */
    val customerStatus: String?,
)
