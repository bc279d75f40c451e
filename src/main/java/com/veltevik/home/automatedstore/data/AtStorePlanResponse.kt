/*
 * Wraps a plan reply whose data array holds the carousels.
 */
package com.veltevik.home.automatedstore.data

import com.fasterxml.jackson.annotation.JsonProperty

data class AtStorePlanResponse(
        @JsonProperty("data")
        val data: List<AtStorePlanData>? = null
)
