/*
 * Holds the result of a coupon download request as read from JSON by Jackson, with every field
 * nullable so an absent key becomes null.
 */
package com.veltevik.channel.data

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Each property maps to the JSON key of the same name.
 */
data class ChannelCouponDownloadData constructor(
    @JsonProperty(value = "couponNo") val couponNo: Long?,
    @JsonProperty(value = "exceptionCode") val exceptionCode: Long?,
    @JsonProperty(value = "issued") val issued: Boolean?,
    @JsonProperty(value = "result") val result: Boolean?,
    @JsonProperty(value = "resultCode") val resultCode: String?,
    @JsonProperty(value = "resultMsg") val resultMsg: String?
)
