package com.veltevik.category.tpin.data.model.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The shopping tips of a category ("data").
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class TpinHoneyTipList {
    @JvmField
    @JsonProperty("data")
    var data: List<TpinHoneyTip>? = null
}
