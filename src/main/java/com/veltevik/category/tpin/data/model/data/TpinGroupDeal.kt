package com.veltevik.category.tpin.data.model.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * A group of deals sold as one (price comparison): the deals in the group, the first listed.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class TpinGroupDeal {
    @JvmField
    @JsonProperty("items")
    var deals: List<TpinDeal>? = null
}
