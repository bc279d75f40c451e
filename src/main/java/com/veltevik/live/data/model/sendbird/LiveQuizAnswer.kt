/*
 * Holds one quiz choice with its number, text and sort position, parsed by Jackson with -1, an
 * empty string and 0 as the defaults for missing fields.
 */
package com.veltevik.live.data.model.sendbird

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class LiveQuizAnswer(
    @JsonProperty("answerNo")
    val answerNo: Long = -1,
    @JsonProperty("text")
    val text: String = "",
    @JsonProperty("sortOrder")
    val sortOrder: Int = 0
) {
    /**
     * Compares all three fields, so two choices with the same number but different text or sort
     * order are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LiveQuizAnswer) return false

        if (answerNo != other.answerNo) return false
        if (text != other.text) return false
        if (sortOrder != other.sortOrder) return false

        return true
    }

    override fun hashCode(): Int {
        var result = answerNo.hashCode()
        result = 31 * result + text.hashCode()
        result = 31 * result + sortOrder.hashCode()
        return result
    }
}
