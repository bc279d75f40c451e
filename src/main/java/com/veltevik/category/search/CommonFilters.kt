/*
 * Jackson model for a nullable list of filters read from "filterList".
 */
package com.veltevik.category.search

import com.fasterxml.jackson.annotation.JsonProperty

data class CommonFilters(
    @JsonProperty("filterList")
    val list: List<SearchResultFilter>?
)
