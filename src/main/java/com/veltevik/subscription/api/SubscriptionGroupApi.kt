/*
 * Builds a parameterless gateway GET for the subscription category list. Both the scope and the
 * empty query string are fixed, and Jackson turns the response into SubscriptionGroupData.
 */
package com.veltevik.subscription.api

import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.GetApi
import com.veltevik.subscription.data.SubscriptionGroupData

class SubscriptionGroupApi : GetApi<SubscriptionGroupData>(
    ApiType.GATEWAY) {

    override fun getApiScope(): String {
        return "/subsapi/api/subs/catlist"
    }

    override fun getQueryParams(): String {
        return ""
    }

    @Throws(JsonProcessingException::class)
    override fun getResponse(response: String?, mapper: ObjectMapper): SubscriptionGroupData {
        return mapper.readValue(response, SubscriptionGroupData::class.java)
    }
}
