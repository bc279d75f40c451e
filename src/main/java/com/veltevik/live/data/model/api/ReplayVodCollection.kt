/*
 * Describes one replay video collection as read from JSON by Jackson: its number, title, type,
 * sort order, use flag, cover resource and contained videos. Unknown JSON fields are ignored at
 * both levels, and every field is nullable with Kotlin defaults of zero, null or an empty list.
 */
package com.veltevik.live.data.model.api

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class ReplayVodCollection(
    @JsonProperty("vodCollectionNo")
    val vodCollectionNo: Int? = 0,

    @JsonProperty("collectionTitle")
    val collectionTitle: String? = null,

    @JsonProperty("type")
    val type: String? = null,

    @JsonProperty("sortOrder")
    val sortOrder: Int? = 0,

    @JsonProperty("useYn")
    val useYn: String? = null,

    @JsonProperty("resourceInfo")
    val resourceInfo: ResourceInfo? = null,

    @JsonProperty("vodList")
    val vodList: List<ReplayVodContent>? = ArrayList<ReplayVodContent>()
) {
    /**
     * ResourceInfo describes a stored file: original and stored names, size, pixel width and
     * height, path, resource type and URL.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class ResourceInfo(
        @JsonProperty("orgFileName")
        val orgFileName: String? = null,

        @JsonProperty("fileName")
        val fileName: String? = null,

        @JsonProperty("fileSize")
        val fileSize: Int? = 0,

        @JsonProperty("width")
        val width: Int? = 0,

        @JsonProperty("height")
        val height: Int? = 0,

        @JsonProperty("filePath")
        val filePath: String? = null,

        @JsonProperty("resourceType")
        val resourceType: String? = null,

        @JsonProperty("fileUrl")
        val fileUrl: String? = null
    )
}
