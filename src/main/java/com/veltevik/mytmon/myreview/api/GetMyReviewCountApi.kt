/*
 * GET request to the gateway for the user's review counts. It takes no parameters, and Jackson
 * parses the JSON body into MyReviewCountResponse, throwing on malformed or mismatched JSON.
 */
package com.veltevik.mytmon.myreview.api

import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.GetApi
import com.veltevik.mytmon.myreview.api.response.MyReviewCountResponse

class GetMyReviewCountApi : GetApi<MyReviewCountResponse>(ApiType.GATEWAY) {
    private val apiPath: String = "boardapi/api/review/my/count"

    override fun getApiScope(): String = apiPath

    override fun getResponse(
        response: String,
        mapper: ObjectMapper
    ): MyReviewCountResponse = mapper.readValue(response, MyReviewCountResponse::class.java) as MyReviewCountResponse

}
