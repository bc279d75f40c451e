package com.veltevik.common.data

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The status part that every gateway API response carries beside its data.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
open class HttpRespDTO {
    @JsonProperty("httpStatus")
    var httpStatus: String? = null

    @JsonProperty("httpCode")
    var httpCode: Int = 0

    /** An answer with HTTP code 200, as the gateway API answers a successful call. */
    @get:JsonIgnore
    val isResponseOk: Boolean
        get() = httpCode == 200
}
