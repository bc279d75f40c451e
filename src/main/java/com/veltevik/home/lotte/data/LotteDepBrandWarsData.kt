package com.veltevik.home.lotte.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.veltevik.common.data.HttpRespDTO
import com.veltevik.type.CommonBanner

/**
 * The department store tab's brand wars: its title and its brands.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class LotteDepBrandWarsData : HttpRespDTO() {
    @JsonProperty("title")
    var title: String? = null

    @JsonProperty("data")
    var data: List<CommonBanner>? = null
}
