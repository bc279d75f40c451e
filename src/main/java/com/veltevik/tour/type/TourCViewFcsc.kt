/*
 * Jackson-mapped wrapper for purchase safety info, null when "purchaseSafetyInfo" is absent.
 */
package com.veltevik.tour.type

import com.fasterxml.jackson.annotation.JsonProperty

data class TourCViewFcsc(
    @JsonProperty("purchaseSafetyInfo") val purchaseSafetyInfo: TourCViewPurchaseSafetyInfo? = null,
)
