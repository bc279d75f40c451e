/*
 * Maps a channel's brand story JSON record: story and channel numbers, image, link URL, title and
 * a useYn string, none of them nullable.
 */
package com.veltevik.channel.data

import com.fasterxml.jackson.annotation.JsonProperty

data class ChannelStoryData(
    @JsonProperty("chnlStoryNo")
    val chnlStoryNo: Long,
    @JsonProperty("chnlNo")
    val chnlNo: Long,
    @JsonProperty("chnlBrndStryImg")
    val chnlBrndStryImg: String,
    @JsonProperty("chnlBrndStryUrl")
    val chnlBrndStryUrl: String,
    @JsonProperty("chnlBrndTitle")
    val chnlBrndTitle: String,
    @JsonProperty("useYn")
    val useYn: String
)
