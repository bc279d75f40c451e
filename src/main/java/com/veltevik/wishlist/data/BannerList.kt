package com.veltevik.wishlist.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * One banner of a wished plan, by the platform it is made for (MOBILE_...), with its image.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class BannerList(
    @JsonProperty("bannerType") var bannerType: String? = null,
    @JsonProperty("alertImage") var alertImage: AlertImage? = null
)
