package com.veltevik.live.data.model.sendbird

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/** A quiz question pushed to the live; shown dimmed over the player until answered or closed. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class QuizPopup(
    @JsonProperty("startTime")
    private val start: Long?,
    @JsonProperty("endTime")
    private val end: Long?,
    @JsonProperty("contents")
    val contents: LiveQuiz?
) : LivePopup(start, end, QUIZ) {

    /** quizNo 7 starting at 1000 gives "7_1000". */
    override val key: String = "${contents?.quizNo}_$startTime"

    override fun equals(other: LivePopup): Boolean =
        super.equals(other) && other is QuizPopup && key == other.key

    override val isDimmed: Boolean get() = true

    override fun isShouldShow(timestamp: Long): Boolean =
        super.isShouldShow(timestamp) && contents?.visible == true
}
