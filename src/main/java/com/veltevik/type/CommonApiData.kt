/*
 * Generic response envelope: HTTP status text, numeric code and a payload of type T.
 */
package com.veltevik.type

import com.fasterxml.jackson.annotation.JsonProperty

data class CommonApiData<T>(
    @JsonProperty("httpStatus")
    val httpStatus: String,
    @JsonProperty("httpCode")
    val httpCode: Int,
    @JsonProperty("data")
    val data: T
)
