/*
 * Pairs the user's segment details with the list of navigation entries.
 */
package com.veltevik.wishlist.data

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The JSON key navigationInfoList fills the navigationInfo property.
 */
data class WishListNavigationInfo(
    @JsonProperty("userSegmentInfo")
    val userSegmentInfo: UserSegmentInfo,
    @JsonProperty("navigationInfoList")
    val navigationInfo: List<NavigationInfo>
)
