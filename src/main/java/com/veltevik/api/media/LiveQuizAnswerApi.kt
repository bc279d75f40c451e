/*
 * Sends a live quiz answer as a gateway POST whose body is a JSON-serialized QuizAnswerRequest.
 * Callers use send(quizId, answerId, timestamp) from QuizAnswerSender. That method fills the
 * request from its arguments and the stored user id and nickname, then calls the base send, so
 * getBody can pick the request up.
 */
package com.veltevik.api.media

import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.PostApi
import com.veltevik.common.data.HttpRespDTO
import com.veltevik.live.data.model.api.QuizAnswerRequest
import com.veltevik.live.quiz.QuizAnswerSender
import com.veltevik.preferences.UserPreference
import com.veltevik.tmoncommon.Tmon

class LiveQuizAnswerApi : PostApi<HttpRespDTO>(ApiType.GATEWAY), QuizAnswerSender {
    var quizAnswerRequest: QuizAnswerRequest? = null

    override fun getBodyContentType(): Int {
        return 1
    }

    override fun getBody(): ByteArray {
        // While quizAnswerRequest is still null, the base class body is used instead of JSON.
        return quizAnswerRequest?.let {
            Tmon.getJsonMapper().writeValueAsBytes(it)
        } ?: super.getBody()
    }

    override fun send(quizId: Long, answerId: Long, timestamp: Long) {
        quizAnswerRequest = QuizAnswerRequest(quizNo = quizId, answerNo = answerId, memberId = UserPreference.getUserId(), nickname = Tmon.USER_NICKNAME, answeredTime = timestamp)
        send()
    }


    override fun getResponse(response: String, mapper: ObjectMapper): HttpRespDTO {
        return mapper.readValue(response, HttpRespDTO::class.java)
    }

    override fun getApiScope(): String {
        return "mediaapi/api/v1/quiz/answer"
    }
}
