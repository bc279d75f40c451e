/*
 * Nickname change response; the JSON "data" value is read as a Boolean success flag, false when
 * absent.
 */
package com.veltevik.type

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class MemberNicknameChange {
    @JsonProperty("httpCode")
    var httpCode = 0

    @JsonProperty("httpStatus")
    var httpStatus: String? = null

    @JsonProperty("data")
    var isSuccess: Boolean = false
}
