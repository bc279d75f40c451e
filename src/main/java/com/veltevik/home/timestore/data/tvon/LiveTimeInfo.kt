/*
 * Holds a live session's start and end, read from JSON both as date strings and as Long
 * millisecond values, with unknown keys ignored.
 */
package com.veltevik.home.timestore.data.tvon

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class LiveTimeInfo(
    @JsonProperty("endDt") var endDt: String?,
    @JsonProperty("endMillis") var endMillis: Long,
    @JsonProperty("startDt") var startDt: String?,
    @JsonProperty("startMillis") var startMillis: Long
)
