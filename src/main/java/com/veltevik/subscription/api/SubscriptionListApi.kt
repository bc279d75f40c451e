/*
 * Builds a gateway GET for one page of subscriptions filtered by member and category. All four
 * parameters are kept as strings and placed straight into the scope.
 */
package com.veltevik.subscription.api

import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.GetApi
import com.veltevik.subscription.data.SubscriptionListPagingData

class SubscriptionListApi(
    private val mNo: String,
    private val catNo: String,
    private val page: String,
    private val size: String
) : GetApi<SubscriptionListPagingData>(ApiType.GATEWAY) {

    override fun getApiScope(): String {
        // For example, mNo=1, catNo=3, page=0 and size=20 give
        // /subsapi/api/subs/subslist/page?mNo=1&catNo=3&page=0&size=20. The values are inserted as
        // given, without URL encoding.
        return "/subsapi/api/subs/subslist/page" +
            "?mNo=$mNo&catNo=$catNo&page=$page&size=$size"
    }

    override fun getQueryParams(): String {
        return ""
    }

    @Throws(JsonProcessingException::class)
    override fun getResponse(response: String?, mapper: ObjectMapper): SubscriptionListPagingData {
        return mapper.readValue(response, SubscriptionListPagingData::class.java)
    }
}
