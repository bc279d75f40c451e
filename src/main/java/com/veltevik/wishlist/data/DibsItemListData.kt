package com.veltevik.wishlist.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The envelope of the wished items' answer.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class DibsItemListData(
    @JsonProperty("httpStatus")
    val httpStatus: String? = null,
    @JsonProperty("httpCode")
    val httpCode: String? = null,
    @JsonProperty("data")
    val data: DibsItemList? = null
)
