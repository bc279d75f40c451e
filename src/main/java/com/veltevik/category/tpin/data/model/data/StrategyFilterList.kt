/*
 * Wraps the list of strategy filters read from the JSON key data, which stays empty when that key
 * is missing.
 */
package com.veltevik.category.tpin.data.model.data

import com.fasterxml.jackson.annotation.JsonProperty

class StrategyFilterList {

    @JsonProperty("data")
    var filterList : List<StrategyFilter> = emptyList()
}
