package com.veltevik.category.tpin.data.model.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The heading of a ranked deal list: its left, centre and right texts (such as the ranking's
 * name and the time it was counted).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class TpinRankedDealsTitle {
    @JvmField
    @JsonProperty("leftText")
    var leftText: String? = null

    @JvmField
    @JsonProperty("centerText")
    var centerText: String? = null

    @JvmField
    @JsonProperty("rightText")
    var rightText: String? = null
}
