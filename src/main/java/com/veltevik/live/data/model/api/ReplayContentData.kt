/*
 * Jackson-bound replay response listing plain videos and video collections; unknown JSON fields
 * are skipped, and Kotlin defaults give empty lists.
 */
package com.veltevik.live.data.model.api

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class ReplayContentData(
    @JsonProperty("vodList")
    val vodList: List<ReplayVodContent>? = ArrayList<ReplayVodContent>(),

    @JsonProperty("vodCollectionList")
    val vodCollectionList: List<ReplayVodCollection>? = ArrayList<ReplayVodCollection>()
)
