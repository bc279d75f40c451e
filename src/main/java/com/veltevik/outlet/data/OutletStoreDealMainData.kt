package com.veltevik.outlet.data

import com.fasterxml.jackson.annotation.JsonProperty
import com.veltevik.common.data.DealItem

/*
    Data about Deal List
 */
data class OutletStoreDealMainData (
    @JsonProperty("totalCount")
    val totalCount : Int,
    @JsonProperty("pageIndex")
    val pageIndex : Int,
    @JsonProperty("itemCount")
    val itemCount : Int,
    @JsonProperty("hasNextPage")
    val hasNextPage : Boolean,
    @JsonProperty("items")
    val items : MutableList<DealItem>,
    @JsonProperty("pageSize")
    val pageSize : Int
)
