package com.veltevik.api

import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.GetApi
import com.veltevik.common.api.utils.Parser

/**
 * The text the app shows for bundled delivery (deals shipped together); the answer's "data" text.
 */
class GetBundleDeliveryTextApi : GetApi<String?>(ApiType.GATEWAY) {
    override fun getApiScope(): String = "dealapi/api/bundle-delivery/text"

    override fun getResponse(response: String?, mapper: ObjectMapper?): String? =
        Parser.parseJsonObject(response).data?.let { mapper?.readTree(it)?.asText() }
}
