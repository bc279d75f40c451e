/*
 * Holds a non-null list of followed-channel info entries and a nullable hasNext flag.
 */
package com.veltevik.live.data.model.api

import com.fasterxml.jackson.annotation.JsonProperty

data class FollowChannel(// 팔로우 채널 목록
    @JsonProperty("channelInfoList") val channelInfoList: List<TvonFeedChannelInfo>,
    @JsonProperty("hasNext") val hasNext: Boolean?,
)
