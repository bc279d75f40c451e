/*
 * Requests deals with dibs info for one category from the gateway, passing categoryNo as the only
 * parameter set here.
 */
package com.veltevik.api.wishList

import com.fasterxml.jackson.databind.ObjectMapper
import com.google.gson.Gson
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.GetApi
import com.veltevik.wishlist.data.DealsWithDibsInfo

class GetDealsWithDibsInfoApi(val categoryNo: String): GetApi<DealsWithDibsInfo>(ApiType.GATEWAY){
    init {
        addParams("categoryNo", categoryNo)
    }

    override fun getApiScope(): String {
        return "dealsvcapi/api/tab/dealsWithDibsInfo"
    }

    override fun getResponse(response: String?, mapper: ObjectMapper?): DealsWithDibsInfo {
        // Gson parses the whole body, and the mapper argument goes unused.
        return Gson().fromJson(response, DealsWithDibsInfo::class.java)
    }

}
