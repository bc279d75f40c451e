/*
 * Holds one highlight banner entry that Jackson reads from JSON, with each field mapped to the
 * JSON key of the same name; TimeStoreItemData keeps a list of these entries.
 */
package com.veltevik.home.timestore.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown JSON keys are skipped instead of failing the read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class TimeStoreHighlightBannerContents(
    @JsonProperty("contentSeq") var contentSeq: Int,
    @JsonProperty("contentId") var contentId: String?,
    @JsonProperty("title") var title: String?,
    @JsonProperty("startDateTime") var startDateTime: String?,
    @JsonProperty("endDateTime") var endDateTime: String?,
    @JsonProperty("width") var width: Int,
    @JsonProperty("height") var height: Int,
    @JsonProperty("viewInfo") var viewInfo: TimeStoreViewInfo?,
)
