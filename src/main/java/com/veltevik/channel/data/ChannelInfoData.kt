/*
 * Maps a channel's business contact and description JSON record, keeping every text field a
 * nullable String.
 */
package com.veltevik.channel.data

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * dvryPont and prdtPont default to 0 when the class is constructed without them.
 */
data class ChannelInfoData(
    @JsonProperty("bizEmail")
    val bizEmail: String?,
    @JsonProperty("bizNo")
    val bizNo: String?,
    @JsonProperty("chnlDesc")
    val chnlDesc: String?,
    @JsonProperty("dvryPont")
    val dvryPont: Int = 0,
    @JsonProperty("partnerNm")
    val partnerNm: String?,
    @JsonProperty("prdtPont")
    val prdtPont: Int = 0,
    @JsonProperty("telNo")
    val telNo: String?
)
