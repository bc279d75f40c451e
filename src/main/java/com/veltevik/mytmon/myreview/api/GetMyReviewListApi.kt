/*
 * GET request to the gateway for the user's written reviews, filterable by review term and type,
 * optionally carrying deal info, and paged by offset and page. Jackson parses the JSON body into
 * MyReviewResponse.
 */
package com.veltevik.mytmon.myreview.api

import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.GetApi
import com.veltevik.mytmon.myreview.api.response.MyReviewResponse

class GetMyReviewListApi : GetApi<MyReviewResponse>(ApiType.GATEWAY) {
    private val apiPath: String = "boardapi/api/review/my/list"

    fun setOffset(offset: Int) {
        addParams("offset", offset)
    }

    fun setPage(page:Int) {
        addParams("page", if(page < 1) 1 else page)
    }

    /**
     * The period string is passed through unchecked under the name reviewTerm.
     */
    fun setReviewPeriod(period:String){
        addParams("reviewTerm", period)
    }

    fun setReviewType(type:String){
        addParams("reviewType", type)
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
