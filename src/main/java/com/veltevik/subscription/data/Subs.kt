/*
 * Describes one subscription offering as read from JSON, with text, image and CMS fields plus a
 * nested SubsPayUnit list.
 */
package com.veltevik.subscription.data

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Only buyYn, catNo, subsNo and useYn are non-null with no default. Every other field, subsPayUnit
 * included, defaults to null, so callers must handle a missing list as well as an empty one.
 */
data class Subs(
    @JsonProperty("adTerm")
    val adTerm: String? = null,
    @JsonProperty("buyYn")
    val buyYn: String,
    @JsonProperty("caclPlcy")
    val caclPlcy: String? = null,
    @JsonProperty("catNo")
    val catNo: Long,
    @JsonProperty("cuscInfo")
    val cuscInfo: String? = null,
    @JsonProperty("etcTerm")
    val etcTerm: String? = null,
    @JsonProperty("mainImg")
    val mainImg: String? = null,
    @JsonProperty("noti")
    val noti: String? = null,
    @JsonProperty("onlyPridFeeVwYn")
    val onlyPridFeeVwYn: String? = null,
    @JsonProperty("subsDesc")
    val subsDesc: String? = null,
    @JsonProperty("subsNm")
    val subsNm: String? = null,
    @JsonProperty("subsNo")
    val subsNo: Long,
    @JsonProperty("subsPayUnit")
    val subsPayUnit: List<SubsPayUnit>? = null,
    @JsonProperty("subsRsrvNo")
    val subsRsrvNo: Long? = null,
    @JsonProperty("tbnlLongImg")
    val tbnlLongImg: String? = null,
    @JsonProperty("tbnlShrtImg")
    val tbnlShrtImg: String? = null,
    @JsonProperty("tbnlCmsUrl")
    val tbnlCmsUrl: String? = null, //CMS파일 이미지
    @JsonProperty("useCmsYn")
    val useCmsYn: String? = null, //CMS파일 사용여부
    @JsonProperty("useYn")
    val useYn: String,
    @JsonProperty("wlcmRsrvNo")
    val wlcmRsrvNo: Long? = null
)
