/*
 * Describes a GET request to the gateway for one member's subscription list, sending mNo as a
 * parameter and turning the response text into MytmonSubscriptionListData with the supplied
 * Jackson ObjectMapper.
 */
package com.veltevik.mytmon.subscription

import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.GetApi

class MytmonSubscriptionListApi(private val mNo: String) : GetApi<MytmonSubscriptionListData>(ApiType.GATEWAY) {

    init {
        addParams("mNo", mNo)
    }

    override fun getApiScope(): String {
        return "/subsapi/api/subs/mytmon/subslist"
    }

    @Throws(JsonProcessingException::class)
    override fun getResponse(response: String?, mapper: ObjectMapper): MytmonSubscriptionListData {
        // Parse failures are not caught here; they propagate as the declared
        // JsonProcessingException.
        return mapper.readValue(response, MytmonSubscriptionListData::class.java)
    }
}
