/*
 * Holds an answer-reveal popup that Jackson builds from startTime, endTime and contents. It passes
 * the raw times and the ANSWER type to LivePopup and narrows that class's showing and equality
 * rules.
 */
package com.veltevik.live.data.model.sendbird

import com.fasterxml.jackson.annotation.JsonProperty

data class AnswerPopup(
    @JsonProperty("startTime")
    private val start: Long?,
    @JsonProperty("endTime")
    private val end: Long?,
    @JsonProperty("contents")
    val contents: LiveQuiz?
) : LivePopup(start, end, ANSWER) {

    override val minExposureTimeMs: Long
        get() = 2000L
    /**
     * Joins the quiz number and the derived start time; for example, quizNo 7 with startTime 1000
     * gives "7_1000", and a null contents puts "null" before the underscore.
     */
    override val key: String = "${contents?.quizNo}_$startTime"

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (other !is AnswerPopup)
            return false

        if (start != other.start)
            return false
        if (end != other.end)
            return false
        if (contents != other.contents)
            return false
        return true
    }

    override fun equals(other: LivePopup): Boolean {
        return super.equals(other) &&
                other is AnswerPopup && key == other.key
    }

    override fun hashCode(): Int {
        var result = start.hashCode()
        result = 31 * result + end.hashCode()
        result = 31 * result + contents.hashCode()
        return result
    }

    private var dimmed = false
    override val isDimmed: Boolean get() = dimmed

    /**
     * Shows only while at least 2000 ms remain before endTime and the quiz has two or three
     * choices; a null contents always fails.
     */
    override fun isShouldShow(timestamp: Long): Boolean {
        return super.isShouldShow(timestamp) && contents?.isValid() == true
    }
}
