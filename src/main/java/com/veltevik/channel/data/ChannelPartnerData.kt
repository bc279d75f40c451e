/*
 * Maps a JSON record that links one channel number to one partner number, using Long fields.
 */
package com.veltevik.channel.data

import com.fasterxml.jackson.annotation.JsonProperty

data class ChannelPartnerData(
    @JsonProperty("chnlPartnerNo")
    val chnlPartnerNo: Long,
    @JsonProperty("chnlNo")
    val chnlNo: Long,
    @JsonProperty("partnerNo")
    val partnerNo: Long
)
