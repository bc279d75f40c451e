/*
 * Carries a user's segment, image path, message and member name, all as optional strings that
 * default to null. JSON fields not declared here are skipped.
 */
package com.veltevik.wishlist.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class UserSegmentInfo(
    @JsonProperty("segment")
    val segment: String? = null,
    @JsonProperty("imgPath")
    val imgPath: String? = null,
    @JsonProperty("message")
    val message: String? = null,
    @JsonProperty("memberName")
    val memberName: String? = null
)
