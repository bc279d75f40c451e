/*
 * Wraps a single nullable string that Jackson reads from the JSON key data.
 */
package com.veltevik.home.timestore.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class TvonLiveAlarmInfo(
    @JsonProperty("data") var data: String?,
)
