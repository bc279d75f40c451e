/*
 * Holds one recommended collection and its VOD list as read by Jackson from the JSON keys of the
 * same names; every field is nullable and defaults to null when absent.
 */
package com.veltevik.live.data.model.api

import com.fasterxml.jackson.annotation.JsonProperty

data class Recommendation(
    @JsonProperty("vodCollectionNo") val vodCollectionNo: Long? = null,
    @JsonProperty("collectionTitle") val collectionTitle: String? = null,
    @JsonProperty("type") val type: String? = null,
    @JsonProperty("sortOrder") val sortOrder: Long? = null,
    @JsonProperty("useYn") val useYn: String? = null,
    @JsonProperty("resourceInfo") val resourceInfo: ResourceInfo? = null,
    @JsonProperty("vodList") val vodList: List<VodContent>? = null
)
