package com.veltevik.category.tpin.data.model.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The heading of a ranked deal list: the word the ranking is about.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class TpinRankedDealsTitle {
    @JvmField
    @JsonProperty("word")
    var word: String? = null
}
