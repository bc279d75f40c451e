/*
 * Base for timed live popups. Jackson reads the contentsType property to build a QuizPopup,
 * AnswerPopup or WinnerPopup. Each subclass supplies a key and dim state, while the base derives
 * the start and end times and decides visibility from the time left.
 */
package com.veltevik.live.data.model.sendbird

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo
import com.veltevik.live.utils.zeroIfNull

@JsonTypeInfo(
    include = JsonTypeInfo.As.PROPERTY,
    use = JsonTypeInfo.Id.NAME,
    property = "contentsType"
)
@JsonSubTypes(
    JsonSubTypes.Type(name = "QUIZ", value = QuizPopup::class),
    JsonSubTypes.Type(name = "ANSWER", value = AnswerPopup::class),
    JsonSubTypes.Type(name = "WINNER_LIST", value = WinnerPopup::class),
)
@JsonIgnoreProperties(ignoreUnknown = true)
abstract class LivePopup(
    private val startTimeRaw: Long?,
    private val endTimeRaw: Long?,
    val type: String
) {
    open val minExposureTimeMs: Long = 5000L
    abstract val key: String //uniqueKey

    open fun equals(other: LivePopup): Boolean {
        return this.type == other.type
    }

    /**
     * A LivePopup argument goes to the typed overload, so two popups of the same type count as
     * equal unless a subclass overrides that overload or this method.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is LivePopup) {
            this.equals(other)
        } else {
            super.equals(other)
        }
    }

    val startTime = startTimeRaw.zeroIfNull()
    val endTime = endTimeRaw.zeroIfNull()

    abstract val isDimmed: Boolean

    /**
     * Example: an endTime of 10000 at timestamp 6000 leaves 4000 ms, which is under the default
     * 5000, so the popup is not shown.
     */
    open fun isShouldShow(timestamp: Long): Boolean =
        (endTime - timestamp) >= minExposureTimeMs

    companion object Type {
        const val QUIZ = "QUIZ"
        const val ANSWER = "ANSWER"
        const val WINNERS = "WINNER_LIST"
    }
}
