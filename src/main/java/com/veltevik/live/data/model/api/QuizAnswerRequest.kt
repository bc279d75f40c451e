/*
 * Jackson turns QuizAnswerRequest into the JSON body for a quiz answer.
 */
package com.veltevik.live.data.model.api

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * With NON_NULL, null fields are left out of the JSON. For example, if answeredTime is null, the
 * "answeredTime" key is not written at all.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
data class QuizAnswerRequest(
    @JsonProperty("quizNo")
    val quizNo: Long?,
    @JsonProperty("answerNo")
    val answerNo: Long?,
    @JsonProperty("memberId")
    val memberId: String?,
    @JsonProperty("nickname")
    val nickname: String?,
    @JsonProperty("answeredTime")
    val answeredTime: Long?
)
