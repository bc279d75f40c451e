/*
 * Jackson maps the best response into a title and the deal list under data, skipping unknown
 * fields.
 */
package com.veltevik.home.lotte.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.veltevik.common.data.DealItem
import com.veltevik.common.data.HttpRespDTO

/**
 * The department store tab's best 20 deals under their title.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class LotteDepBestData : HttpRespDTO() {
    @JsonProperty("title")
    var title: String? = null

    /**
     * A mutable list that stays null when data is absent.
     */
    @JsonProperty("data")
    var data: MutableList<DealItem>? = null
}
