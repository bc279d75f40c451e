package com.veltevik.live.data.model.api

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class ReplayVodListData(
    @JsonProperty("content") val content: List<VodContent>? = listOf(),
    @JsonProperty("pageIndex") val pageIndex: Int? = 0,
    @JsonProperty("firstIndex") val firstIndex: Int = 0,
    @JsonProperty("lastIndex") val lastIndex: Int? = 0,
    @JsonProperty("totalCount") val totalCount: Int? = 0,
    @JsonProperty("listSize") val listSize: Int? = 0,
    @JsonProperty("totalPage") val totalPage: Int? = 0
) {
    /**
     * Declared in the body, so equals, hashCode, toString and copy arguments leave it out.
     */
    var isLastItem: Boolean = false

    init {
        // Explicit nulls for lastIndex or totalCount count as 0. Example: lastIndex 40,
        // totalCount 40 gives true; both missing gives 0 >= 0, also true.
        isLastItem = (lastIndex ?: 0) >= (totalCount ?: 0)
    }
}
