/*
 * Builds a gateway GET for a member's subscription count. The member number is already in the
 * scope's query string, so getQueryParams adds nothing. Jackson maps the body onto
 * MySubscriptionCountData and throws JsonProcessingException when it doesn't fit.
 */
package com.veltevik.subscription.api

import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.GetApi
import com.veltevik.subscription.data.MySubscriptionCountData

class MySubscriptionCountApi(
    private val mNo: String
) : GetApi<MySubscriptionCountData>(
    ApiType
        .GATEWAY) {

    override fun getApiScope(): String {
        return "/subsapi/api/subs/mysubscount?mNo=$mNo"
    }

    override fun getQueryParams(): String {
        return ""
    }

    @Throws(JsonProcessingException::class)
    override fun getResponse(response: String?, mapper: ObjectMapper): MySubscriptionCountData {
        return mapper.readValue(response, MySubscriptionCountData::class.java)
    }
}
