/*
 * Holds one page of profile content that Jackson reads from JSON. The JSON key liveList maps to
 * contents, and the nested PageInfo carries the paging counts.
 */
package com.veltevik.live.data.model.api

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class ProfileContentPage(
    @JsonProperty("pageInfo") val pageInfo: PageInfo? = null,
    @JsonProperty("liveList") val contents: List<ProfileContent> = emptyList()
) {
    /**
     * Unknown keys are skipped here as well, and each count is nullable so that a missing value
     * reads as null.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class PageInfo(
        @JsonProperty("totalCount") val totalCount: Int? = null,
        @JsonProperty("totalPage") val totalPage: Int? = null,
        @JsonProperty("listSize") val listSize: Int? = null,
        @JsonProperty("pageIndex") val pageIndex: Int? = null
    )
}
