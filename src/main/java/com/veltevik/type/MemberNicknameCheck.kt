/*
 * Holds a nickname check response in which Jackson binds only httpCode and httpStatus; result and
 * message are kept out of JSON binding and keep their defaults unless set in code, while the
 * nested Data class maps its own result and message keys.
 */
package com.veltevik.type

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class MemberNicknameCheck {
    /**
     * Being ignored, a top-level JSON result key is dropped and this stays false until assigned.
     */
    @JsonIgnore
    var result: Boolean = false

    @JsonIgnore
    var message: String? = null

    @JsonProperty("httpCode")
    var httpCode: Int = 0

    @JsonProperty("httpStatus")
    var httpStatus: String? = null

    data class Data(
        @JsonProperty("result")
        var result: Boolean = false,
        @JsonProperty("message")
        var message: String? = null
    )
}
