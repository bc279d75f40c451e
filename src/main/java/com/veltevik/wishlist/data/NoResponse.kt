/*
 * Holds a reply envelope whose status, code and data are all nullable strings.
 */
package com.veltevik.wishlist.data

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unlike HeartManagerInfo, httpCode here is a String.
 */
data class NoResponse(@JsonProperty("httpStatus") val httpStatus: String? = null
                     ,@JsonProperty("httpCode") val httpCode: String? = null
                     ,@JsonProperty("data") val data: String? = null)
