/*
 * Jackson binds only the channelInfoList array, without the hasNext flag that AllChannel carries.
 */
package com.veltevik.live.data.model.api

import com.fasterxml.jackson.annotation.JsonProperty

data class ChannelInfoList(
    @JsonProperty("channelInfoList") val channelInfoList: List<TvonFeedChannelInfo>
)
