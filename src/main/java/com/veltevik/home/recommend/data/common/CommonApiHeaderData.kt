package com.veltevik.home.recommend.data.common

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The common head of an API answer: its HTTP code (200 when it holds data) and status text.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
open class CommonApiHeaderData {
    @JsonProperty("httpCode")
    open val httpCode: Int = 0

    @JsonProperty("httpStatus")
    open val httpStatus: String? = null
}
