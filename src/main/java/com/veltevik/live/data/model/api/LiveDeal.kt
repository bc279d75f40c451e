/*
 * Wraps the response's "data" array as a nullable list of TimeStoreTvonData and ignores unknown
 * JSON properties.
 */
package com.veltevik.live.data.model.api

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.veltevik.home.timestore.data.tvon.TimeStoreTvonData

@JsonIgnoreProperties(ignoreUnknown = true)
data class LiveDeal(
    @JsonProperty("data")
    var data: List<TimeStoreTvonData>? = null,
) {

}
