/*
 * Maps one subscription record from JSON onto a data class; each @JsonProperty names the wire key,
 * so wlcm_blnc and subs_blnc bind to camelCase properties.
 */
package com.veltevik.subscription.data

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Only the four String fields accept null; the numeric fields have no default value.
 */
data class MySubsDto(
    @JsonProperty("subsNo")
    val subsNo: Long,
    @JsonProperty("subsPayUnitNo")
    val subsPayUnitNo: Long,
    @JsonProperty("wlcm_blnc")
    val wlcmBlnc: Int,
    @JsonProperty("subs_blnc")
    val subsBlnc: Int,
    @JsonProperty("status")
    val status: String?,
    @JsonProperty("statusVwNm")
    val statusVwNm: String?,
    @JsonProperty("pridFee")
    val pridFee: Long,
    @JsonProperty("payWay")
    val payWay: String?,
    @JsonProperty("subsStart")
    val subsStart: String?,
    @JsonProperty("subsPrid")
    val subsPrid: Int,
    @JsonProperty("mno")
    val mno: Long,
)
