/*
 * Holds one recently viewed entry, with type and platform strings, a value, a registration date,
 * nested detail and a DibsInfo.
 */
package com.veltevik.wishlist.data

import com.fasterxml.jackson.annotation.JsonProperty

data class RecentViewItem(@JsonProperty("contentsType") val contentsType: String? = null
                          , @JsonProperty("platformType") val platformType: String? = null
                          , @JsonProperty("value") val value: String? = null
                          , @JsonProperty("registerDate") val registerDate: String? = null
                          , @JsonProperty("contents") val contents: RecentViewItemDetail? = null
                          , @JsonProperty("dibsInfo") val dibsInfo: DibsInfo? = null) {
    /**
     * Declared in the body, so equals, hashCode, copy and toString ignore it, and it stays 0 until
     * set.
     */
    var listIndex: Int = 0
}
