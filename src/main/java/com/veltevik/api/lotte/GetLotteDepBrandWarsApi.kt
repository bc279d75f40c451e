/*
 * Describes the gateway GET request for the department store home brand wars section. It is sent
 * over HTTP with its version taken from config.apiVersion, and the response is mapped with Jackson
 * into LotteDepBrandWarsData.
 */
package com.veltevik.api.lotte

import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.Api
import com.veltevik.common.api.base.GetApi
import com.veltevik.home.lotte.data.LotteDepBrandWarsData

/**
 * 백화점 메인
 * 브랜드 워즈 API
 */
class GetLotteDepBrandWarsApi: GetApi<LotteDepBrandWarsData>(ApiType.GATEWAY) {

    override fun getProtocol(): Api.Protocol {
        return Api.Protocol.HTTP
    }

    override fun getApiScope(): String {
        return "tabapi/api/lotte/home/brandWars"
    }

    override fun getApiVersion(): String? {
        return config.apiVersion
    }

    /**
     * Reads the body directly into LotteDepBrandWarsData; with non-null parameters there is no
     * fallback, so parse errors are thrown to the caller.
     */
    override fun getResponse(response: String, mapper: ObjectMapper): LotteDepBrandWarsData {
        return mapper.readValue(response, LotteDepBrandWarsData::class.java)
    }


    companion object {
    }
}
