/*
 * Holds one quiz's progress (key, quiz number, chosen answer, visibility) and converts it to and
 * from JSON with Jackson, ignoring unknown fields when reading.
 */
package com.veltevik.live.data.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.live.data.model.sendbird.QuizPopup
import java.io.IOException

/**
 * 퀴즈 진행 객체
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class LiveQuizProgress(
    @JsonProperty("key")
    var key: String = "",
    @JsonProperty("quizNo")
    var quizNo: Long? = null,
    @JsonProperty("answerNo")
    var answerNo: Long? = null,
    @JsonProperty("isVisible")
    var isVisible: Boolean = true
) {
    /**
     * Returns JSON, so the string form can be read back by newInstance(json).
     */
    override fun toString(): String {
        return ObjectMapper().writeValueAsString(this)
    }

    companion object {
        /**
         * If the popup has no contents, both numbers stay null and isVisible defaults to true.
         */
        fun newInstance(popup: QuizPopup) = LiveQuizProgress(
            key = popup.key,
            quizNo = popup.contents?.quizNo,
            answerNo = popup.contents?.selectedAnswerNo,
            isVisible = popup.contents?.visible ?: true
        )

        /**
         * Throws if the text is not valid JSON for this shape.
         */
        @Throws(IOException::class)
        fun newInstance(json: String): LiveQuizProgress {
            return ObjectMapper().readValue(json, LiveQuizProgress::class.java)
        }
    }
}
