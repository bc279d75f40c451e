package com.veltevik.wishlist.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The member's wished items of one tab (deals, plans, stores, partners), newest first, in the
 * shape of the recent views' items.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class DibsItemList(
    @JsonProperty("totalCount")
    val totalCount: Int? = 0,
    @JsonProperty("filteredTotalCount")
    val filteredTotalCount: Int? = 0,
    @JsonProperty("dibsContentsList")
    val dibsContentsList: List<RecentViewItem>? = null
)
