package com.veltevik.home.timestore.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Answer to a time store coupon download: its exception code is one of TimeStoreCouponCode.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class TimeStoreCouponResponse {
    @JsonProperty("exceptionCode")
    private var resultCode: String? = null

    fun getExceptionCode(): String? = resultCode
}
