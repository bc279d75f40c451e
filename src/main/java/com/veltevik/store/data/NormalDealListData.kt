/*
 * Holds one page of a deal listing read from JSON: paging counters, a next-page flag and that
 * page's DealItem entries.
 */
package com.veltevik.store.data

import com.fasterxml.jackson.annotation.JsonProperty
import com.veltevik.common.data.DealItem

/**
 * Each property is filled from the JSON key named in its annotation.
 */
data class NormalDealListData(
        @JsonProperty("totalCount")
        val totalCount: Long,
        @JsonProperty("pageIndex")
        val pageIndex: Long,
        @JsonProperty("itemCount")
        val itemCount: Long,
        @JsonProperty("hasNextPage")
        val hasNextPage: Boolean,
        @JsonProperty("items")
        val items: ArrayList<DealItem>,
        @JsonProperty("pageSize")
        val pageSize: Long
)
