/*
 * A winners popup keyed by quiz number and start time. Two winner popups match only when the base
 * check passes and their keys agree. Unlike a quiz popup, it shows without dimming.
 */
package com.veltevik.live.data.model.sendbird

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/** The winners of a live quiz. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class WinnerPopup(
    @JsonProperty("startTime")
    private val start: Long?,
    @JsonProperty("endTime")
    private val end: Long?,
    @JsonProperty("contents")
    val contents: LiveQuizWinners?
) : LivePopup(start, end, WINNERS) {

    /**
     * With no contents the key begins with null, so such popups match whenever their start times
     * agree.
     */
    override val key: String = "${contents?.quizNo}_$startTime"

    override fun equals(other: LivePopup): Boolean =
        super.equals(other) && other is WinnerPopup && key == other.key

    override val isDimmed: Boolean get() = false
}
