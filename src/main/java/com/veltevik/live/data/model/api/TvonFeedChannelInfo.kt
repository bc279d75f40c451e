/*
 * Describes a channel owner's profile, with every property nullable and defaulting to null.
 * followYn and profileStatisticsInfo are var, so they can be reassigned after parsing, unlike the
 * rest.
 */
package com.veltevik.live.data.model.api

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class TvonFeedChannelInfo(
    @JsonProperty("ownerSeqno")
    val ownerSeqno: Long? = null,
    @JsonProperty("profileId")
    val profileId: String? = null,
    @JsonProperty("profileName")
    val profileName: String? = null,
    @JsonProperty("profileImageUrl")
    val profileImageUrl: String? = null,
    @JsonProperty("profileDesc")
    val profileDesc: String? = null,
    @JsonProperty("sendbirdId")
    val sendbirdId: String? = null,
    @JsonProperty("followYn")
    var followYn: String?=null,
    @JsonProperty("profileStatisticsInfo")
    var profileStatisticsInfo: ProfileInfo.StatisticsInfo?=null,
    @JsonProperty("use")
    val use: Boolean?=null,

)
