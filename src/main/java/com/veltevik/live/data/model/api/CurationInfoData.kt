/*
 * Jackson-mapped curated VOD collection, holding its title, type, sort order, resource info, and
 * its VOD items with their count.
 */
package com.veltevik.live.data.model.api

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown JSON keys are ignored, and every property is nullable, so readers must handle absent
 * values.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class CurationInfoData(
    @JsonProperty("vodCollectionNo") val vodCollectionNo: Int? = 0,
    @JsonProperty("collectionTitle") val collectionTitle: String? = null,
    @JsonProperty("type") val type: String? = null,
    @JsonProperty("sortOrder") val sortOrder: Int? = 0,
    @JsonProperty("useYn") val useYn: String? = null,
    @JsonProperty("resourceInfo") val resourceInfo: ResourceInfo? = null,
    @JsonProperty("vodList") val vodList: List<VodContent>? = null,
    @JsonProperty("vodCount") val vodCount: Int? = 0
)
