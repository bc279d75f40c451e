package com.veltevik.home.lotte.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.veltevik.common.data.HttpRespDTO
import com.veltevik.type.CommonBanner

/**
 * The brands of the department store tab's brand wars, one banner each.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class LotteDepBrandWarsDetailData : HttpRespDTO() {
    @JsonProperty("data")
    var data: List<CommonBanner>? = null
}
