package com.veltevik.wishlist.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Whether the user wished an item, and how many wishes it has (formatCount as shown, e.g. "1.2만").
 * The rows change it in place when the user toggles the heart.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class DibsInfo(
    @JsonProperty("alreadyDibsItem") var alreadyDibsItem: Boolean = false,
    @JsonProperty("count") var count: Int = 0,
    @JsonProperty("formatCount") var formatCount: String? = null
)
