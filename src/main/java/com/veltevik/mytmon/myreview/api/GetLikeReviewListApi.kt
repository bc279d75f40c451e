/*
 * GET request to the gateway for the user's own recommendation list, with offset, page and a
 * deal-info flag as request parameters; Jackson parses the JSON body into MyReviewResponse.
 */
package com.veltevik.mytmon.myreview.api

import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.GetApi
import com.veltevik.mytmon.myreview.api.response.MyReviewResponse

class GetLikeReviewListApi : GetApi<MyReviewResponse>(ApiType.GATEWAY) {
    private val apiPath: String = "boardapi/api/review/my/recommendation/list"

    fun setOffset(offset: Int) {
        addParams("offset", offset)
    }

    fun setPage(page:Int) {
        // Pages below 1 are clamped, so 0 or -2 is sent as 1.
        addParams("page", if(page < 1) 1 else page)
    }

    fun setUseDealInfo(isUse:Boolean){
        addParams("useDealInfo",isUse)
    }

    override fun getApiScope(): String = apiPath

    override fun getResponse(
        response: String,
        mapper: ObjectMapper
    ): MyReviewResponse = mapper.readValue(response, MyReviewResponse::class.java) as MyReviewResponse


}
