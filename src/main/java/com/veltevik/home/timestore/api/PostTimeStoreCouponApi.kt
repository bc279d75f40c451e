/*
 * Sends a POST request to the gateway that asks for a coupon by its serial. The answer carries the
 * exceptionCode that the fragment checks.
 */
package com.veltevik.home.timestore.api

import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.PostApi
import com.veltevik.home.timestore.data.TimeStoreCouponResponse

/**
 * Downloads a time store coupon (its serial) to the logged-in member.
 */
class PostTimeStoreCouponApi(couponSrl: Long) : PostApi<TimeStoreCouponResponse>(ApiType.GATEWAY) {
    init {
        // The serial is always sent, since a Long cannot be null.
        addParams("couponSrl", couponSrl)
    }

    override fun getResponse(response: String?, mapper: ObjectMapper?): TimeStoreCouponResponse? =
        response?.let { mapper?.readValue(it, TimeStoreCouponResponse::class.java) }

    override fun getApiScope(): String = "tabapi/api/timestore/coupon"
}
