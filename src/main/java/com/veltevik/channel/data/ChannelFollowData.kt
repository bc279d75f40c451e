/*
 * Maps a channel follow response from JSON and presents it through ChannelFollow, so callers read
 * the follow state and count without the raw key names.
 */
package com.veltevik.channel.data

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.veltevik.channel.util.BooleanConverter

/**
 * followYn passes through BooleanConverter while being read, and rslt is the only property
 * declared non-null.
 */
data class ChannelFollowData(
    @JsonProperty("chnlEn") val chnlEn: String?,
    @JsonProperty("chnlNo") val chnlNo: Long?,
    @JsonProperty("followCnt") val followCnt: Long?,
    @JsonDeserialize(converter = BooleanConverter::class)
    @JsonProperty("followYn") val followYn: Boolean?,
    @JsonProperty("mno") val mno: Long?,
    @JsonProperty("rslt") val rslt: String,
    @JsonProperty("rsltDesc") val rsltDesc: String?,
): ChannelFollow {
    /**
     * Both overrides return the stored fields unchanged, so a null stays null.
     */
    override val isFollowing: Boolean?
        get() = followYn
    override val followCount: Long?
        get() = followCnt
}
