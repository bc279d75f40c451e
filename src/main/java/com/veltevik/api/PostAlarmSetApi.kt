package com.veltevik.api

import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.PostApi
import com.veltevik.tmoncommon.types.Result

/**
 * Registers the chosen hot keywords for the member: their serials and the deal serials they came
 * with, each joined by commas in the same order.
 */
class PostAlarmSetApi private constructor() : PostApi<Result>(ApiType.PHP) {
    constructor(keywordSrls: String, addDealSrls: String) : this() {
        addParams("keyword_srl", keywordSrls)
        addParams("add_deal_srl", addDealSrls)
    }

    /** Sets the member's alarm on one deal (of its partner) instead. */
    constructor(dealId: Int, partnerSrl: Int) : this() {
        addParams("deal_srl", dealId)
        addParams("partner_srl", partnerSrl)
    }

    override fun getApiScope(): String = "malarm/alimiSet"

    override fun getResponse(response: String?, mapper: ObjectMapper?): Result? =
        response?.let { mapper?.readValue(it, Result::class.java) }
}
