/*
 * Jackson reads the banner list from the data field of the response and skips unknown fields.
 */
package com.veltevik.home.lotte.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.veltevik.common.data.HttpRespDTO
import com.veltevik.type.CommonBanner

/**
 * The department store tab's promotion banners.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class LotteDepBannerData : HttpRespDTO() {
    /**
     * Stays null when the response has no data field.
     */
    @JsonProperty("data")
    var data: List<CommonBanner>? = null
}
