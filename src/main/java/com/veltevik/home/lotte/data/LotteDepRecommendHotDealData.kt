/*
 * Jackson maps the recommended hot deals response, keeping only the deal list and skipping unknown
 * fields.
 */
package com.veltevik.home.lotte.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.veltevik.common.data.DealItem
import com.veltevik.common.data.HttpRespDTO

/**
 * The department store tab's recommended hot deals.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class LotteDepRecommendHotDealData : HttpRespDTO() {
    /**
     * Null when the response carries no data field.
     */
    @JsonProperty("data")
    var data: List<DealItem>? = null
}
