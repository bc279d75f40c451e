/*
 * Asks the gateway to remove recently viewed contents, sending the removal list and optionally
 * recentViewKey taken from permanentId; Jackson reads the whole body as NoResponse.
 */
package com.veltevik.api.wishList

import com.fasterxml.jackson.databind.ObjectMapper
import com.veltevik.api.config.ApiConfiguration
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.GetApi
import com.veltevik.type.NoResponse
import java.io.IOException

class GetWishListRemoveRecentViewContents : GetApi<NoResponse>(ApiType.GATEWAY) {

    override fun getApiScope(): String {
        return "dealsvcapi/api/recentView/remove/contents"
    }

    /**
     * delParam is passed as one string under removeRecentViewContentsList, with no splitting or
     * encoding here.
     */
    fun addDelParam(delParam: String) {
        addParams("removeRecentViewContentsList", delParam)
    }

    fun addPermanentId() {
        addParams("recentViewKey", ApiConfiguration.getInstance().apiConfig.permanentId)
    }

    fun removePermanentId() {
        removeParam("recentViewKey")
    }

    @Throws(IOException::class)
    override fun getResponse(response: String?, mapper: ObjectMapper?): NoResponse? {
        // Unlike the recent-view fetch, Parser is not applied first.
        return mapper?.readValue(response, NoResponse::class.java)
    }
}
