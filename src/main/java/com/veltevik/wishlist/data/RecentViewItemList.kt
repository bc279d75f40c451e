/*
 * Holds recently viewed items with their total and filtered counts; the counts default to 0 and
 * the list to null.
 */
package com.veltevik.wishlist.data

import com.fasterxml.jackson.annotation.JsonProperty

data class RecentViewItemList(
    @JsonProperty("totalCount")
    val totalCount: Int? = 0,
    @JsonProperty("filteredTotalCount")
    val filteredTotalCount: Int? = 0,
    @JsonProperty("recentViewContentsList")
    val recentViewContentsList: List<RecentViewItem>? = null
)
