package com.veltevik.api

import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.PostApi
import com.veltevik.tmoncommon.types.Result

/**
 * Removes one of the member's alarm keywords (its serial), or all of them (flag "all"), or the
 * alarm on a deal.
 */
class PostAlarmUnsetApi : PostApi<Result>(ApiType.PHP) {

    fun setRequestSerial(srl: Int) {
        addParams("srl", srl)
    }

    /** Removes the member's alarm on this deal instead. */
    fun setDealId(dealId: Int) {
        addParams("deal_srl", dealId)
    }

    fun setFlag(flag: String) {
        addParams("flag", flag)
    }

    override fun getApiScope(): String = "malarm/alimiUnset"

    override fun getResponse(response: String?, mapper: ObjectMapper?): Result? =
        response?.let { mapper?.readValue(it, Result::class.java) }
}
