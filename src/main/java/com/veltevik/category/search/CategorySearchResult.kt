/*
 * Holds one page of category search results mapped from JSON: deal items, optional common filters,
 * a next-page flag and a total count.
 */
package com.veltevik.category.search

import com.fasterxml.jackson.annotation.JsonProperty
import com.veltevik.common.data.DealItem

data class CategorySearchResult(
    @JsonProperty("items")
    val items: List<DealItem>,
    @JsonProperty("commonFilters")
    val filters: List<CommonFilters>?,
    @JsonProperty("hasNextPage")
    val hasNextPage: Boolean,
    @JsonProperty("totalCount")
    val totalCount: Long
)
