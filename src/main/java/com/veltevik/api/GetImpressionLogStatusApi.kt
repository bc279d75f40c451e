package com.veltevik.api

import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.GetApi
import com.veltevik.common.api.utils.Parser

/**
 * Whether the app should send impression logs; null when the answer has no value.
 */
class GetImpressionLogStatusApi : GetApi<Boolean?>(ApiType.GATEWAY) {
    override fun getApiScope(): String = "dataapi/api/app/impression-log/status"

    override fun getResponse(response: String?, mapper: ObjectMapper?): Boolean? =
        Parser.parseJsonObject(response).data?.let { mapper?.readTree(it)?.get("enabled")?.asBoolean() }
}
