/*
 * Maps a JSON reply into a status string, a numeric code and a boolean data flag, skipping unknown
 * keys.
 */
package com.veltevik.wishlist.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Since data is non-null with a default, a missing key yields false.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class HeartManagerInfo (@JsonProperty("httpStatus") val httpStatus: String? = null
                             ,@JsonProperty("httpCode") val httpCode: Int? = null
                             ,@JsonProperty("data") val data: Boolean = false)
