/*
 * Builds an HTTPS gateway GET for one page of a category's deals under strategy filters, parsed
 * into a TpinDealList. The category number sits in the path, and the page size is fixed at 100 on
 * construction. Chainable setters, each returning this through apply, add further query parameters
 * before the request is sent. Responses are read from the envelope's data field, or from the whole
 * body when that yields nothing.
 */
package com.veltevik.category.tpin.api

import android.text.TextUtils
import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.category.tpin.data.SortType
import com.veltevik.category.tpin.data.model.data.TpinDealList
import com.veltevik.common.api.base.Api
import com.veltevik.common.api.base.GetApi
import com.veltevik.common.api.utils.Parser
import java.util.Locale

class GetStrategyDealListApi (
    categoryNo: Long
) : GetApi<TpinDealList>(ApiType.GATEWAY) {

    val scopePath = "categorylistapi/api/strategy/filter/$categoryNo/deals"
    override fun getProtocol(): Api.Protocol = Api.Protocol.HTTPS


    init {
        addParams("size", 100)
    }

    fun setSeparatorNo(separatorNo: Int?) = apply {
        // A value of -1 skips the parameter. A null value still passes this check and is handed to
        // addParams.
        if (separatorNo == -1) return@apply
        addParams("separatorNo", separatorNo)
    }

    fun setPage(page: Int) = apply {
        addParams("page", page)
    }

    fun setFlterType(type: String) = apply {
        addParams("type", type)
    }

    fun setStoreId(storeId : String?) = apply {
        // A null or empty store id adds no parameter.
        if(!TextUtils.isEmpty(storeId)) {
            addParams("storeId", storeId)
        }
    }

    fun setSortingType(order: SortType) = apply {
        // The sort type string is sent upper-cased using the device's default locale.
        order.type.uppercase(Locale.getDefault()).also {
            addParams("sortType", it)
        }
    }

    fun setStrategyFilterNo(strategyFilterNo : String) = apply {
        addParams("strategyFilterNo", strategyFilterNo)
    }

    fun setPhotoReview(isPhotoReview : Boolean) = apply {
        addParams("isPhotoReview", isPhotoReview)
    }

    override fun getApiScope(): String {
        return scopePath
    }

    override fun getApiVersion(): String? {
        return null
    }

    override fun getResponse(
        response: String?,
        mapper: ObjectMapper?
    ): TpinDealList? {
        // Maps the data field when present and otherwise falls back to mapping the full response
        // text.
        val json = Parser.parseJsonObject(response).data?.let { mapper?.readValue(it, TpinDealList::class.java) }
        return json ?: mapper?.readValue(response, TpinDealList::class.java)
    }
}
