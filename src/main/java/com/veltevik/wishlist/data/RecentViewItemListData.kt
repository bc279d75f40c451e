/*
 * Wraps the recently viewed item list together with the HTTP status and code that come with it.
 */
package com.veltevik.wishlist.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * JSON fields not declared here are ignored, and httpCode is read as a String.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class RecentViewItemListData(
    @JsonProperty("httpStatus")
    val httpStatus: String? = null,
    @JsonProperty("httpCode")
    val httpCode: String? = null,
    @JsonProperty("data")
    val data: RecentViewItemList
)
