/*
 * Holds a quiz question with its choices and the correct answer, read by Jackson with defaults for
 * missing fields and with unknown fields ignored. The selection and visibility flags are declared
 * outside the constructor and can change. Equality and hashing compare only the parsed fields.
 */
package com.veltevik.live.data.model.sendbird

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class LiveQuiz(
    @JsonProperty("quizNo")
    val quizNo: Long = -1,
    @JsonProperty("type")
    val type: String = "",
    @JsonProperty("question")
    val question: String = "",
    @JsonProperty("choices")
    val answers: List<LiveQuizAnswer> = emptyList(),
    @JsonProperty("answer")
    val answer: LiveQuizAnswer?
) {
    /**
     * Maps the choices to their texts in list order, building a new list on each read.
     */
    val answersTexts: List<String>
        get() = answers.map {
            it.text
        }
    var selectedAnswerNo: Long? = null

    var visible: Boolean = true

    /**
     * Uses a half-open range, so two or three choices pass, while zero, one, or four or more fail.
     */
    fun isValid() = answers.size in 2..<4

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LiveQuiz) return false

        if (quizNo != other.quizNo) return false
        if (type != other.type) return false
        if (question != other.question) return false
        if (answers != other.answers) return false
        if (answer != other.answer) return false

        return true
    }

    override fun hashCode(): Int {
        var result = quizNo.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + question.hashCode()
        result = 31 * result + answers.hashCode()
        result = 31 * result + answer.hashCode()
        return result
    }
}
