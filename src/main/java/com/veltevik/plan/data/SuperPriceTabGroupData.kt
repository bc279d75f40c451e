/*
 * Jackson reads the JSON key seqNo into the list property data and ignores unknown keys.
 */
package com.veltevik.plan.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class SuperPriceTabGroupData(
    @JsonProperty("seqNo") val data: List<SuperPriceTabGroup>
)
