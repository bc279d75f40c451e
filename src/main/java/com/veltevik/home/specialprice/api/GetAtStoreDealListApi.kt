/*
 * Builds a gateway GET request over HTTPS for one store's deals and parses the reply into
 * TpinDealList. Each setter adds a query parameter and returns the same instance for chaining. The
 * init block adds size 100 to every request.
 */
package com.veltevik.home.specialprice.api

import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.category.tpin.data.SortType
import com.veltevik.category.tpin.data.model.data.TpinDealList
import com.veltevik.common.api.base.Api
import com.veltevik.common.api.base.GetApi
import com.veltevik.common.api.utils.Parser

import java.util.Locale

class GetAtStoreDealListApi : GetApi<TpinDealList>(ApiType.GATEWAY) {

    private val scopePath = "categorylistapi/api/automated/stores/deals"

    init {
        addParams("size", 100)
    }

    fun setPage(page: Int): GetAtStoreDealListApi = apply {
        addParams("page", page)
    }

    fun setSortingType(order: SortType): GetAtStoreDealListApi = apply {
        // The sort type is sent upper-cased using the device's default locale.
        addParams("sortType", order.type.uppercase(Locale.getDefault()))
    }

    fun setStoreId(storeId: String?): GetAtStoreDealListApi = apply {
        addParams("storeId", storeId)
    }

    @Throws(JsonProcessingException::class)
    override fun getResponse(response: String?, objectMapper: ObjectMapper?) =
        Parser.parseJsonObject(response).data?.let {
            objectMapper?.readValue(it, TpinDealList::class.java)
        } ?: objectMapper?.readValue(response, TpinDealList::class.java)

    override fun getApiScope(): String {
        return scopePath
    }

    override fun getApiVersion(): String? {
        return null
    }

    override fun getProtocol(): Api.Protocol {
        return Api.Protocol.HTTPS
    }


}
