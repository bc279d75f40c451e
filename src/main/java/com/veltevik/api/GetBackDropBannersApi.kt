/*
 * Defines the gateway GET request for image banners at API version v2 and turns its JSON body into
 * a list of BackDropBanner.
 */
package com.veltevik.api

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.GetApi
import com.veltevik.common.api.utils.Parser
import com.veltevik.type.BackDropBanner

class GetBackDropBannersApi: GetApi<List<BackDropBanner>>(ApiType.GATEWAY){
    override fun getApiScope(): String {
        return  "recommendapi/api/app/get/image-banner"
    }

    override fun getApiVersion(): String {
        return  "v2"
    }

    /**
     * If Parser.parseJsonArray gives a result, its data is read as the list; when that result or
     * the mapped list is null, the raw response is read directly with the same type, and a null
     * mapper yields null.
     */
    override fun getResponse(response: String?, mapper: ObjectMapper?): List<BackDropBanner>? {
        return Parser.parseJsonArray(response)?.run {
            mapper?.readValue(data, typeReference)
        }?:mapper?.readValue(response, typeReference)
    }


    /**
     * Keeps the full generic type so Jackson can build List<BackDropBanner> despite type erasure.
     */
    private val typeReference = object : TypeReference<List<BackDropBanner>>() {}
}
