package com.veltevik.api

import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.PostApi
import com.veltevik.tmoncommon.types.Result

/**
 * Registers the chosen hot keywords for the member: their serials and the deal serials they came
 * with, each joined by commas in the same order.
 */
class PostAlarmSetApi(keywordSrls: String, addDealSrls: String) : PostApi<Result>(ApiType.PHP) {
    init {
        addParams("keyword_srl", keywordSrls)
        addParams("add_deal_srl", addDealSrls)
    }

    override fun getApiScope(): String = "malarm/alimiSet"

    override fun getResponse(response: String?, mapper: ObjectMapper?): Result? =
        response?.let { mapper?.readValue(it, Result::class.java) }
}
