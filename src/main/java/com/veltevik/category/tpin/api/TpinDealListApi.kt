/*
 * Builds a gateway POST for a category's deal list. The path combines the category number with the
 * deal type's type string, and the JSON body is the filter bytes given at construction. Sort
 * order, page and page size are added as query parameters by setters that return nothing, so each
 * must be called separately. The reply's data field is mapped to a TpinDealList.
 */
package com.veltevik.category.tpin.api

import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.category.tpin.data.SortType
import com.veltevik.category.tpin.data.model.data.TpinDealList
import com.veltevik.category.tpin.data.presenter.DealListPresenter
import com.veltevik.common.api.base.PostApi
import com.veltevik.common.api.utils.Parser
import com.veltevik.tmoncommon.util.Log
import java.util.Locale

class TpinDealListApi(
    val catNo: Long,
    val dealType: DealListPresenter.TpinDealType,
    val filter: ByteArray?
) : PostApi<TpinDealList>(ApiType.GATEWAY) {

    private val pathFormat = "categorylistapi/api/category/%d/%s"

    private val pageParam = "page"
    private val pageSizeParam = "pageSize"
    val sortByParam = "sortBy"

    private var body : ByteArray? = filter

    override fun getBody(): ByteArray? {
        // Returns the filter bytes as given; in debug builds the array is logged first.
        return body.also { if (Log.DEBUG) Log.d("raw : $it") }
    }

    /**
     * For example, catNo 12 with a dealType whose type is "deal" gives
     * categorylistapi/api/category/12/deal.
     */
    override fun getApiScope(): String = String.format(pathFormat, catNo, dealType.type)

    // JSON body
    override fun getBodyContentType(): Int = 1

    fun setSortBy(order : SortType){
        order.run {
            addQueryParams(sortByParam, type.uppercase(Locale.getDefault()))
        }
    }

    fun setPage(page: Int) {
        addQueryParams(pageParam, page)
    }


    fun setPageSize(pageSize: Int) {
        addQueryParams(pageSizeParam, pageSize)
    }

    override fun getResponse(
        response: String?,
        mapper: ObjectMapper?
    ): TpinDealList? {
        val data = Parser.parseJsonObject(response).data
        // For OPTION_DEAL, only the first occurrence of the text "items" in the data is renamed to
        // "groupItems" before mapping. Every other deal type is mapped unchanged.
        val json = if (dealType == DealListPresenter.TpinDealType.OPTION_DEAL) data?.replaceFirst("items", "groupItems") else data
        return mapper!!.readValue(json, TpinDealList::class.java)
    }

}
