/*
 * Wraps the banner API response: HTTP status text and code, plus a list of big-banner entries that
 * may be null.
 */
package com.veltevik.outlet.data

import com.fasterxml.jackson.annotation.JsonProperty

data class OutletBannerMainData(
    @JsonProperty("httpStatus")
    val httpStatus: String,
    @JsonProperty("httpCode")
    val httpCode: Int,
    @JsonProperty("data")
    val data: List<OutletBigBannerData>?
)
