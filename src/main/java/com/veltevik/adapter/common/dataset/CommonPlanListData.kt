package com.veltevik.adapter.common.dataset

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.veltevik.home.recommend.data.common.CommonApiHeaderData

/**
 * A plan list answer (the super mart's or the department store's plans), in the order given.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class CommonPlanListData : CommonApiHeaderData() {
    @JsonProperty("data")
    var data: List<CommonPlanChildData>? = null
}
