/*
 * Reads a count response along with its HTTP code and status text.
 */
package com.veltevik.subscription.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Extra JSON keys are skipped, and count comes from the "data" key.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class MySubscriptionCountData(
    @JsonProperty("data")
    val count: Int,
    @JsonProperty("httpCode")
    val httpCode: Int,
    @JsonProperty("httpStatus")
    val httpStatus: String,
)
