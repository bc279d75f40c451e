/*
 * Reads the response's "data" field into isLiveDeal. The value defaults to false when absent and
 * can be null when the JSON holds null.
 */
package com.veltevik.live.data.model.api

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class LiveDealInfo(
    @JsonProperty("data")
    var isLiveDeal: Boolean? = false
) {
    override fun toString(): String {
        return "LiveDealInfo(isLiveDeal=$isLiveDeal)"
    }
}
