/*
 * One page of photo review results, holding paging fields and the review items.
 */
package com.veltevik.home.photoreview.data.model

import com.fasterxml.jackson.annotation.JsonProperty
import com.veltevik.type.todaypicks.TodayPickItem

class PhotoReviewRenewalListData : TodayPickItem() {
    @JsonProperty("hasNextPage")
    var hasNextPage = false

    @JsonProperty("pageIndex")
    var pageindex = 0

    @JsonProperty("itemCount")
    var itemCount = 0

    @JsonProperty("totalCount")
    var totalCount = 0

    @JsonProperty("items")
    lateinit var list: List<PhotoReviewListData>

    /**
     * items is lateinit, so callers check this before reading list when a response may lack it.
     */
    val isListInitialized: Boolean
        get() = ::list.isInitialized
}
