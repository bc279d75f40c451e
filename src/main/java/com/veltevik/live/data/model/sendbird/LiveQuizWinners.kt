/*
 * Holds the winners announced for one quiz number, with their user list and a message, parsed by
 * Jackson. Missing fields default to -1, an empty list and an empty string.
 */
package com.veltevik.live.data.model.sendbird

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class LiveQuizWinners(
    @JsonProperty("quizNo")
    val quizNo: Long = -1,
    @JsonProperty("users")
    val users: List<LiveQuizUser> = emptyList(),
    @JsonProperty("message")
    val message: String = "",
) {
    /**
     * List equality compares users pairwise in order by memberId and nickname, so the same winners
     * in a different order are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LiveQuizWinners) return false

        if (quizNo != other.quizNo) return false
        if (users != other.users) return false
        if (message != other.message) return false

        return true
    }

    override fun hashCode(): Int {
        var result = quizNo.hashCode()
        result = 31 * result + users.hashCode()
        result = 31 * result + message.hashCode()
        return result
    }
}
