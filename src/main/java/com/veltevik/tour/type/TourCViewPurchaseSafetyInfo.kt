package com.veltevik.tour.type

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * The buyer-safety notice of a tour deal; a pair of <link> markers in the text links to the url.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class TourCViewPurchaseSafetyInfo(
    val text: String? = null,
    val url: String? = null,
)
