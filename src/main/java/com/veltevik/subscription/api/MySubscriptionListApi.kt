/*
 * Builds a gateway GET for the subscriptions of the given member, who is identified by mNo in the
 * scope's query string. getQueryParams stays empty, and Jackson turns the response into
 * SubscriptionListData.
 */
package com.veltevik.subscription.api

import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.GetApi
import com.veltevik.subscription.data.SubscriptionListData

class MySubscriptionListApi(
    private val mNo: String
) : GetApi<SubscriptionListData>(
    ApiType
        .GATEWAY) {

    override fun getApiScope(): String {
        return "/subsapi/api/subs/mysubslist?mNo=$mNo"
    }

    override fun getQueryParams(): String {
        return ""
    }

    @Throws(JsonProcessingException::class)
    override fun getResponse(response: String?, mapper: ObjectMapper): SubscriptionListData {
        return mapper.readValue(response, SubscriptionListData::class.java)
    }
}
