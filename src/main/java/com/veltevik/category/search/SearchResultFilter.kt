/*
 * Jackson model of one filter: number from "filterNo", name from "filterNm".
 */
package com.veltevik.category.search

import com.fasterxml.jackson.annotation.JsonProperty

data class SearchResultFilter(
    @JsonProperty("filterNo")
    val id: Long,
    @JsonProperty("filterNm")
    val name: String
)
