/*
 * Holds one subscription banner mapped by Jackson from JSON, with its position fields and nested
 * objects for where a tap leads and how its image is shown.
 */
package com.veltevik.subscription.data

import com.fasterxml.jackson.annotation.JsonProperty

data class SubscriptionBannerInfo(
    @JsonProperty("itemNo") val itemNo: Int,
    @JsonProperty("landingInfo") val landingInfo: LandingInfo,
    @JsonProperty("landingType") val landingType: String?,
    @JsonProperty("order") val order: Int,
    @JsonProperty("viewInfo") val viewInfo: ViewInfo,
    @JsonProperty("viewType") val viewType: String?
) {
    data class LandingInfo(
        @JsonProperty("target") val target: String?
    )

    /**
     * All image fields are nullable, so any missing key reads as null.
     */
    data class ViewInfo(
        @JsonProperty("imageAlt") val imageAlt: String?,
        @JsonProperty("imageRatio") val imageRatio: Double?,
        @JsonProperty("imageUrl") val imageUrl: String?
    )
}
