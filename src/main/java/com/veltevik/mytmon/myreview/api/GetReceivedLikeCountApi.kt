/*
 * GET request to the gateway for the count of recommendations the user's reviews have received. It
 * takes no parameters, and getResponse maps the JSON body onto ReceivedLikeCountResponse with
 * Jackson.
 */
package com.veltevik.mytmon.myreview.api

import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.GetApi
import com.veltevik.mytmon.myreview.api.response.ReceivedLikeCountResponse

class GetReceivedLikeCountApi : GetApi<ReceivedLikeCountResponse>(ApiType.GATEWAY) {
    private val apiPath: String = "boardapi/api/review/my/recommendation/received/count"

    override fun getApiScope(): String = apiPath

    override fun getResponse(
        response: String,
        mapper: ObjectMapper
    ): ReceivedLikeCountResponse = mapper.readValue(response, ReceivedLikeCountResponse::class.java) as ReceivedLikeCountResponse

}
