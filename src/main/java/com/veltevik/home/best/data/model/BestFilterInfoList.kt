package com.veltevik.home.best.data.model

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * A first-depth filter of the best tab (a request parameter) with its values; the row shows the
 * chosen value's title.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class BestFilterInfoList {
    /** The request parameter this filter sets. */
    @JsonProperty("paramKey")
    var getParamKey: String? = null

    @JsonProperty("items")
    var items: ArrayList<BestFilterData>? = null

    @JsonIgnore
    var isSelect: Boolean = false

    @JsonIgnore
    var selectedIndex: Int = 0

    @JsonIgnore
    var selectedTitle: String? = null
}
