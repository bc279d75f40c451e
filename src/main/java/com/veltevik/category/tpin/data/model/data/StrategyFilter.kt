/*
 * Holds one strategy filter read from JSON by number and name, plus a checked flag that Jackson
 * skips.
 */
package com.veltevik.category.tpin.data.model.data

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty

class StrategyFilter {
    @JsonProperty("strategyFilterNo")
    var strategyFilterNo : Long = 0

    @JsonProperty("name")
    var name: String? = ""

    @JsonIgnore
    var isChecked : Boolean = false

}
