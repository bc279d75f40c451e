/*
 * Jackson maps one page of deals, whose page object under data holds the items and the paging
 * state.
 */
package com.veltevik.home.lotte.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.veltevik.common.data.DealItem
import com.veltevik.common.data.HttpRespDTO

/**
 * A page of the department store tab's deals.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class LotteDepDealInfoData : HttpRespDTO() {
    /**
     * Defaults to an empty page, so a response without data gives no items, page 0, item count 0
     * and no next page.
     */
    @JsonProperty("data")
    var data: Page = Page()

    @JsonIgnoreProperties(ignoreUnknown = true)
    class Page {
        @JsonProperty("items")
        var items: List<DealItem> = emptyList()

        @JsonProperty("pageIndex")
        var pageIndex: Int = 0

        @JsonProperty("hasNextPage")
        var hasNextPage: Boolean = false

        @JsonProperty("itemCount")
        var itemCount: Int = 0
    }
}
