/*
 * Jackson-mapped banner holding its number, the image URL that the banner pager loads, and a
 * launchInfo string.
 */
package com.veltevik.offlinepay.data

import com.fasterxml.jackson.annotation.JsonProperty

data class Banner(
        @JsonProperty("no")
        val no: Int,
        @JsonProperty("imageUrl")
        val imageUrl: String,
        @JsonProperty("launchInfo")
        val launchInfo: String
)
