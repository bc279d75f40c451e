/*
 * Holds one page of curation video entries as Jackson reads it from JSON, together with the paging
 * counters around it. Each entry carries its video, file and playback details plus a nested
 * ResourceInfo. The page also keeps a flag saying whether it reaches the end of the list. Unknown
 * top-level JSON keys are ignored rather than rejected.
 */
package com.veltevik.live.data.model.api

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * firstIndex is the only paging field typed as non-null Int, so unlike the others it can never
 * hold null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class CurationContentPage(
    @param:JsonProperty("content") val content: List<Content>? = listOf(),
    @param:JsonProperty("pageIndex") val pageIndex: Int? = 0,
    @param:JsonProperty("firstIndex") val firstIndex: Int = 0,
    @param:JsonProperty("lastIndex") val lastIndex: Int? = 0,
    @param:JsonProperty("totalCount") val totalCount: Int? = 0,
    @param:JsonProperty("listSize") val listSize: Int? = 0,
    @param:JsonProperty("totalPage") val totalPage: Int? = 0
) {
    /**
     * likeYn is the only var here, so it can be changed in place after parsing, while every other
     * field stays fixed once built.
     */
    data class Content(
        @param:JsonProperty("vodNo") val vodNo: Int? = 0,
        @param:JsonProperty("mediaNo") val mediaNo: Int? = 0,
        @param:JsonProperty("vodTitle") val vodTitle: String? = null,
        @param:JsonProperty("sortOrder") val sortOrder: String? = null,
        @param:JsonProperty("useYn") val useYn: String? = null,
        @param:JsonProperty("fileNm") val fileNm: String? = null,
        @param:JsonProperty("inputRepoPath") val inputRepoPath: String? = null,
        @param:JsonProperty("outputRepoPath") val outputRepoPath: String? = null,
        @param:JsonProperty("width") val width: Int? = 0,
        @param:JsonProperty("height") val height: Int? = 0,
        @param:JsonProperty("playbackTime") val playbackTime: Long? = 0L,
        @param:JsonProperty("videoUrl") val videoUrl: String? = null,
        @param:JsonProperty("viewCnt") val viewCnt: Int? = 0,
        @param:JsonProperty("likeYn") var likeYn: String? = null,
        @param:JsonProperty("resourceInfo") val resourceInfo: ResourceInfo? = null
    )

    /**
     * Computed once at construction and kept out of equals, toString and copy. For example,
     * lastIndex 20 with totalCount 20 gives true, and 10 with 20 gives false. An explicit JSON
     * null in either field counts as 0.
     */
    var isLastItem: Boolean = (lastIndex ?: 0) >= (totalCount ?: 0)
}
