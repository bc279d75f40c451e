/*
 * Builds a keyword search over strategy-filtered deals: the page size is fixed at construction,
 * and chainable setters add type, page, keyword and store id query parameters, each returning the
 * same instance. The reply is mapped into TpinDealList from an inner data payload when one is
 * present, otherwise from the whole body.
 */
package com.veltevik.home.automatedstore.api

import android.text.TextUtils
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.category.tpin.data.model.data.TpinDealList
import com.veltevik.common.api.base.Api
import com.veltevik.common.api.base.GetApi
import com.veltevik.common.api.utils.Parser

class GetStartegySearchDealListApi : GetApi<TpinDealList>(ApiType.GATEWAY) {
    private val apiScope = "categorylistapi/api/strategy/filter/search/keyword"

    init {
        // Every request asks for 100 deals per page.
        addParams("size", 100)
    }

    fun setFlterType(type: String): GetStartegySearchDealListApi {
        addParams("type", type)
        return this
    }

    fun setPage(page : Int): GetStartegySearchDealListApi {
        addParams("page", page)
        return this
    }

    @Throws(JsonProcessingException::class)
    override fun getResponse(response: String?, mapper: ObjectMapper?): TpinDealList? {
        Parser.parseJsonObject(response)?.data?.let { data ->
            mapper?.readValue<TpinDealList>(data, TpinDealList::class.java)?.let { return it }
        }
        return mapper?.readValue<TpinDealList>(response, TpinDealList::class.java)
    }

    override fun getApiScope(): String {
        return apiScope
    }

    override fun getProtocol(): Api.Protocol {
        return Api.Protocol.HTTPS
    }

    /**
     * Null or empty keywords add no parameter; others are trimmed first, so input made only of
     * spaces is sent as an empty value.
     */
    fun setKeyword(keyword: String?): GetStartegySearchDealListApi {
        if (!TextUtils.isEmpty(keyword))
            addParams("keyword", keyword?.trim())

        return this
    }

    /**
     * Null or empty store ids are skipped, leaving storeId out of the query entirely.
     */
    fun setStoreId(storeId: String?): GetStartegySearchDealListApi {
        if (!TextUtils.isEmpty(storeId))
            addParams("storeId", storeId)

        return this
    }


}
