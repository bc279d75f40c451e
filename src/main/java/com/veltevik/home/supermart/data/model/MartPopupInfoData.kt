/*
 * Maps a response whose "data" array holds popup details, skipping unknown keys.
 */
package com.veltevik.home.supermart.data.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.veltevik.common.data.HttpRespDTO

@JsonIgnoreProperties(ignoreUnknown = true)
data class MartPopupInfoData (
    @JsonProperty("data") val data: List<MartPopupDetailData>?=null
) : HttpRespDTO()
