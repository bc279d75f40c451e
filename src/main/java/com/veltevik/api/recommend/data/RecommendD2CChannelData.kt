package com.veltevik.api.recommend.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/** The view data of a brand channel card of the recommend tab (read from its viewInfo). */
@JsonIgnoreProperties(ignoreUnknown = true)
class RecommendD2CChannelData {
    @JsonProperty("title")
    var title: String? = null

    @JsonProperty("description")
    var description: String? = null

    /** The channel's English title: the channel screen's entry key and the tracked brand id. */
    @JsonProperty("channelTitleEng")
    var channelTitleEng: String? = null

    @JsonProperty("thumbnailImageUrl")
    private var thumbnailImageUrl: String? = null

    fun getThumbnailImageUrl(): String? = thumbnailImageUrl
}
