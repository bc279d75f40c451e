/*
 * Holds one banner row from JSON: a required large banner, an optional small banner and a mixed
 * flag.
 */
package com.veltevik.outlet.data

import com.fasterxml.jackson.annotation.JsonProperty

data class OutletBigBannerData(
    @JsonProperty("bigBanner")
    val bigBanner: OutletBannerDetailData,
    // 작은 배너는 null로 넘어올 수 있습니다.
    @JsonProperty("smallBanner")
    val smallBanner: OutletBannerDetailData?,
    @JsonProperty("mixed")
    val mixed: Boolean
)
