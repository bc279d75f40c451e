/*
 * Fetches recently viewed content details from the gateway with offset 0, limit 100 and interest
 * true; contentType and recentViewKey are set through the methods before sending, and Jackson
 * reads only the data part that Parser.parseJsonWithStatus returns.
 */
package com.veltevik.api.wishList

import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiConfiguration
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.GetApi
import com.veltevik.common.api.utils.IParseData
import com.veltevik.common.api.utils.Parser
import com.veltevik.wishlist.data.RecentViewItemList
import java.io.IOException

class GetWishListRecentViewApi : GetApi<RecentViewItemList>(ApiType.GATEWAY) {
    init {
        addParams("offset","0")
        addParams("limit", "100")
        addParams("interest", "true")
    }
    override fun getApiScope(): String {
        return "dealsvcapi/api/recentView/get/contents/detail"
    }

    /**
     * permanentId is read from ApiConfiguration when this is called, not at construction.
     */
    fun addPermanentId() {
        addParams("recentViewKey", ApiConfiguration.getInstance().apiConfig.permanentId)
    }

    /**
     * Drops recentViewKey so that a reused request no longer sends it.
     */
    fun removePermanentId() {
        removeParam("recentViewKey")
    }

    fun setContentsType(type: String) {
        addParams("contentType", type)
    }

    @Throws(IOException::class)
    override fun getResponse(response: String?, mapper: ObjectMapper?): RecentViewItemList? {
        val data: IParseData = Parser.parseJsonWithStatus(response)
        return mapper?.readValue(data.data, RecentViewItemList::class.java)
    }
}
