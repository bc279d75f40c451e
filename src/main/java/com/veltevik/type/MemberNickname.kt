/*
 * Maps a reply carrying an HTTP code, a status and a nickname string.
 */
package com.veltevik.type

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
class MemberNickname {

    @JsonProperty("httpCode")
    var httpCode : Int = 0

    @JsonProperty("httpStatus")
    var httpStatus: String? = null

    /**
     * The data value itself is the nickname string.
     */
    @JsonProperty("data")
    var nickname: String? = null
}
