/*
 * Holds a delivery count summary mapped from JSON keys of the same names; with no values supplied,
 * every count starts at zero and the notice is empty.
 */
package com.veltevik.mytmon.data

import com.fasterxml.jackson.annotation.JsonProperty

data class DeliveryStatusCount(
    @JsonProperty("total")
    val total: Int = 0,
    @JsonProperty("D1")
    val D1: Int = 0,
    @JsonProperty("D2")
    val D2: Int = 0,
    @JsonProperty("D3")
    val D3: Int = 0,
    @JsonProperty("D4")
    val D4: Int = 0,
    @JsonProperty("D5")
    val D5: Int = 0,
    @JsonProperty("notice")
    val notice: String = ""
)
