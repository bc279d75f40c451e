/*
 * Carries the status code, message and server time string of an API answer; a missing code reads
 * as 0 and the strings as null.
 */
package com.veltevik.tmoncommon.types

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

import kotlin.jvm.JvmField

@JsonIgnoreProperties(ignoreUnknown = true)
data class ApiResult(
    @JvmField
    @JsonProperty("code")
    var    code: Int = 0,
    @JsonProperty("message")
    var    message: String? = null,
    @JsonProperty("current_datetime")
    var    currentDateTime: String? = null,
)
