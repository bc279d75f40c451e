/*
 * Describes the gateway GET request for the department store home banners, sent over HTTP with its
 * version taken from config.apiVersion, and maps the response with Jackson into
 * LotteDepBannerData.
 */
package com.veltevik.api.lotte

import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.Api
import com.veltevik.common.api.base.GetApi
import com.veltevik.home.lotte.data.LotteDepBannerData

/**
 * 백화점 메인
 * 배너 API
 */
class GetLotteDepBannerApi: GetApi<LotteDepBannerData>(ApiType.GATEWAY) {

    override fun getProtocol(): Api.Protocol {
        return Api.Protocol.HTTP
    }

    override fun getApiScope(): String {
        return "tabapi/api/lotte/home/banners"
    }

    override fun getApiVersion(): String? {
        return config.apiVersion
    }

    /**
     * The response and mapper here are non-null, so there is no null fallback, and a Jackson parse
     * failure propagates to the caller as an exception.
     */
    override fun getResponse(response: String, mapper: ObjectMapper): LotteDepBannerData {
        return mapper.readValue(response, LotteDepBannerData::class.java)
    }


    companion object {
    }
}
