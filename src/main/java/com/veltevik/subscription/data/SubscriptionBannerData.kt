/*
 * Wraps a banner response, mapping its data payload, HTTP code and status from JSON.
 */
package com.veltevik.subscription.data

import com.fasterxml.jackson.annotation.JsonProperty

class SubscriptionBannerData(
    @JsonProperty("data") val data: SubscriptionBannerList,
    @JsonProperty("httpCode") val httpCode: Int,
    @JsonProperty("httpStatus") val httpStatus: String
){
    /**
     * The JSON key big maps to bannerList, the small list is untyped, and both ratios may be null.
     */
    data class SubscriptionBannerList(
        @JsonProperty("big") val bannerList: List<SubscriptionBannerInfo>,
        @JsonProperty("bigImageRatio") val bigImageRatio: Double?,
        @JsonProperty("small") val small: List<Any>,
        @JsonProperty("smallImageRatio") val smallImageRatio: Int?
    )
}
