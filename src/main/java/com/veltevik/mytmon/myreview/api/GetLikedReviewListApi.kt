/*
 * GET request to the gateway for the list of recommendations the user's reviews received, taking
 * offset and page parameters; Jackson parses the JSON body into MyReviewResponse.
 */
package com.veltevik.mytmon.myreview.api

import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.GetApi
import com.veltevik.mytmon.myreview.api.response.MyReviewResponse

class GetLikedReviewListApi : GetApi<MyReviewResponse>(ApiType.GATEWAY) {
    private val apiPath: String = "boardapi/api/review/my/recommendation/received/list"

    fun setOffset(offset: Int) {
        addParams("offset", offset)
    }

    fun setPage(page:Int) {
        // Page is never sent below 1; a page of 0 becomes 1.
        addParams("page", if(page < 1) 1 else page)
    }

    override fun getApiScope(): String = apiPath

    override fun getResponse(
        response: String,
        mapper: ObjectMapper
    ): MyReviewResponse = mapper.readValue(response, MyReviewResponse::class.java) as MyReviewResponse

}
