/*
 * Wraps navigation info with the HTTP code and status of the response.
 */
package com.veltevik.wishlist.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * JSON fields not declared here are ignored, and httpCode is read as an Int.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class WishListNavigationInfoData(
    @JsonProperty("data")
    val data: WishListNavigationInfo,
    @JsonProperty("httpCode")
    val httpCode: Int?,
    @JsonProperty("httpStatus")
    val httpStatus: String?
)
