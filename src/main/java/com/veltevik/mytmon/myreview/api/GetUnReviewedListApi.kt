/*
 * GET request to the gateway for items still open for a review, paged by offset and page and
 * optionally limited to a view mode. Jackson parses the JSON into UnReviewedResponse.
 */
package com.veltevik.mytmon.myreview.api

import android.text.TextUtils

import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.GetApi
import com.veltevik.mytmon.myreview.api.response.UnReviewedResponse

class GetUnReviewedListApi : GetApi<UnReviewedResponse>(ApiType.GATEWAY) {
    private val apiPath: String = "boardapi/api/review/my/writable/list"

    fun setOffset(offset: Int) {
        addParams("offset", offset)
    }

    fun setViewType(viewType: String) {

        if (TextUtils.isEmpty(viewType)) {
            return
        }

        // Only list or count, in any letter case, is added, and it is sent exactly as given, so
        // LIST goes out as LIST; empty or other values add nothing.
        if ("list".equals(viewType, ignoreCase = true) || "count".equals(viewType, ignoreCase = true)) {
            addParams("view", viewType)
        }
    }

    fun setPage(page:Int){
        addParams("page",if(page < 1) 1 else page)
    }

    override fun getApiScope(): String = apiPath

    override fun getResponse(
        response: String,
        mapper: ObjectMapper
    ): UnReviewedResponse = mapper.readValue(response, UnReviewedResponse::class.java) as UnReviewedResponse

}
