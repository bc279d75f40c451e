package com.veltevik.home.best.data.model

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * A value of a best tab filter: its title and the value sent for it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class BestFilterData {
    @JsonProperty("title")
    var title: String? = null

    @JsonProperty("value")
    var value: String? = null

    @JsonIgnore
    var isSelect: Boolean = false
}
