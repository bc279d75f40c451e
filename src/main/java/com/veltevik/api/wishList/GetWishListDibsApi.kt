/*
 * Fetches dibs detail items from the gateway with offset 0 and interest true set up front; the
 * setters add contentType, limit and offset, so they must run before the request goes out.
 */
package com.veltevik.api.wishList

import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.GetApi
import com.veltevik.common.api.utils.IParseData
import com.veltevik.common.api.utils.Parser
import com.veltevik.wishlist.data.DibsItemList
import java.io.IOException

class GetWishListDibsApi : GetApi<DibsItemList>(ApiType.GATEWAY) {

    init {
        addParams("offset","0")
        addParams("interest", "true")
    }

    override fun getApiScope(): String {
        return "dealsvcapi/api/dibs/detail"
    }

    fun setContentsType(type: String) {
        addParams("contentType", type)
    }

    fun setLimit(limit: String) {
        addParams("limit", limit)
    }

    fun setPageOffset(offset: String) {
        addParams("offset", offset)
    }

    @Throws(IOException::class)
    override fun getResponse(response: String?, mapper: ObjectMapper?): DibsItemList? {
        // Jackson reads only the data part of what Parser.parseJsonWithStatus returns, and with a
        // null mapper the result is null.
        val data: IParseData = Parser.parseJsonWithStatus(response)
        return mapper?.readValue(data.data, DibsItemList::class.java)
    }
}
