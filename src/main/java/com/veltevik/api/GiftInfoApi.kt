package com.veltevik.api

import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.GetApi
import com.veltevik.type.GiftInfo

/**
 * The member's gifts: the serial of the latest gift and how many are not yet confirmed.
 */
class GiftInfoApi(userNo: Int) : GetApi<GiftInfo>(ApiType.GATEWAY) {
    init {
        addParams("memberNo", userNo)
    }

    override fun getApiScope(): String = "orderapi/api/gift/info"

    override fun getResponse(response: String?, mapper: ObjectMapper?): GiftInfo? =
        response?.let { mapper?.readValue(it, GiftInfo::class.java) }
}
