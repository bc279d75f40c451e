package com.veltevik.chat.event

/** 상담 평가(설문) 페이지가 닫혔다: isResult 는 평가를 제출했는지. */
class SubmitSurveyEvent(val isResult: Boolean) : ChatEvent()
