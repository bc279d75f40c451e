/*
 * Requests the weekBest variant of dealsWithDibsInfo for one category; it differs from
 * GetForYouSPDealsWithDibsInfoApi only in path, sending categoryNo and letting Gson parse the
 * whole body into DealsWithDibsInfo.
 */
package com.veltevik.api.wishList

import com.fasterxml.jackson.databind.ObjectMapper
import com.google.gson.Gson
import com.veltevik.api.config.ApiType
import com.veltevik.common.api.base.GetApi
import com.veltevik.wishlist.data.DealsWithDibsInfo

class GetForYouWBDealsWithDibsInfoApi(val categoryNo: String): GetApi<DealsWithDibsInfo>(ApiType.GATEWAY){
    init {
        addParams("categoryNo", categoryNo)
    }

    override fun getApiScope(): String {
        return "dealsvcapi/api/tab/dealsWithDibsInfo/weekBest"
    }

    override fun getResponse(response: String?, mapper: ObjectMapper?): DealsWithDibsInfo {
        // No status wrapper is stripped first.
        return Gson().fromJson(response, DealsWithDibsInfo::class.java)
    }

}
